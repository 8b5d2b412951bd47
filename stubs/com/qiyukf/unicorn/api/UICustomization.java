// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api;

public class UICustomization {
	public boolean titleCenter;
	public int screenOrientation;
	public int titleBarStyle;
	public int titleBackgroundColor;
	public boolean hideKeyboardOnEnterConsult;
	public int avatarShape;
	public String leftAvatar;
	public String rightAvatar;
}

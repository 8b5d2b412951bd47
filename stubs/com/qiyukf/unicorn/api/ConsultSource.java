// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.pop.SessionListEntrance;

import java.io.Serializable;

public class ConsultSource implements Serializable {
	public final String uri;
	public final String title;
	public final String custom;
	public String shopId;
	public ProductDetail productDetail;
	public boolean robotFirst;
	public int vipLevel;
	public long staffId;
	public long groupId;
	public SessionListEntrance sessionListEntrance;

	public ConsultSource(String uri, String title, String custom) {
		this.uri = uri;
		this.title = title;
		this.custom = custom;
	}
}

package com.cydetia.view.im.util;

public class NormalUtils {
	// Universal Image Loader 的 drawable 资源前缀
	public static final String DRAWABLE_DOUBLE_SLASH = "drawable://";
}

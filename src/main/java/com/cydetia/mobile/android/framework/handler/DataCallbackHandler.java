/*
 * Base callback whose hooks are empty; subclasses override only what they need.
 */
package com.cydetia.mobile.android.framework.handler;

/**
 * 数据请求回调：成功时先 onSuccess，无论成败最后都调用 onHandleFinal
 */
public class DataCallbackHandler<A, B, T> {
	public void onSuccess(T data) {
	}

	public void onHandleFinal() {
	}
}

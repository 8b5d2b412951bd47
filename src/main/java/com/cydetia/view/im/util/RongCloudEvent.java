package com.cydetia.view.im.util;

/**
 * SyQiYuManager.init 以此类为锁
 */
public class RongCloudEvent {
}

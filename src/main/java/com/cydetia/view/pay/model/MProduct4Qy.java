/*
 * Entry parameters for one merchant's customer-service chat, filled by Gson from JSON; only the
 * shop name and the session title can be changed after parsing.
 */
package com.cydetia.view.pay.model;

/**
 * 七鱼客服入口参数，按商户缓存为 JSON
 */
public class MProduct4Qy {
	private String shopName;// 商户名称，即会话标题栏文字
	private String sessionTitle;// 访问页面标题
	private String quKftx;// 客服头像
	private String qyMerchantUrl;// 访问页面地址
	private String qyMerchantId;// 商户ID
	/**
	 * May be a path relative to the host; the tests expect the web host to be prefixed.
	 */
	private String productUrl;
	/**
	 * The tests expect true to mark the product card as shown and always sent, and false to hide
	 * it.
	 */
	private boolean sendProduct;
	private String productDesc;
	private String productUnit;// 价格单位
	/**
	 * Joined after the unit in the product note, so a unit of $ and a price of 9.9 give $9.9; with
	 * an empty unit the tests expect a currency sign and a space instead.
	 */
	private String productPrice;
	private String productPic;
	private boolean openRobotInShuntMode;// 是否路由到机器人
	private String vipLevel;
	/**
	 * The tests expect staffId and groupId to become numeric IDs, so 11 becomes 11L.
	 */
	private String staffId;
	private String groupId;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getSessionTitle() {
		return sessionTitle;
	}

	public void setSessionTitle(String sessionTitle) {
		this.sessionTitle = sessionTitle;
	}

	public String getQuKftx() {
		return quKftx;
	}

	public String getQyMerchantUrl() {
		return qyMerchantUrl;
	}

	public String getQyMerchantId() {
		return qyMerchantId;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public boolean isSendProduct() {
		return sendProduct;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductUnit() {
		return productUnit;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public String getProductPic() {
		return productPic;
	}

	public boolean isOpenRobotInShuntMode() {
		return openRobotInShuntMode;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public String getStaffId() {
		return staffId;
	}

	public String getGroupId() {
		return groupId;
	}
}

/*
 * Wraps the Unicorn customer-service SDK behind a singleton that is created only through init and
 * only when Configuration.isSupportQiYu allows it. The constructor builds the UI and notification
 * settings, hands them to Unicorn.init together with UILImageLoader, sets the user profile when a
 * token exists, and loads the per-person list of chat entries from CacheAppData.
 * startCustomServiceChat and initWeiChongYi share that list and write it back under the key
 * "mMProduct4QyListJson" plus the person id. The nested types copy SDK sessions and statuses into
 * app-level types. They also wrap app listeners in SDK listeners and keep a map, so that
 * unregistering passes the SDK the same wrapper it got at registration.
 */
package com.cydetia.view.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.android.base.util.UUIDUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.esn.model.personInfo.MPerson;
import com.cydetia.mobile.esn.model.personInfo.MPersonAccount;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.mobile.esn.model.personInfo.MPersonComplete;
import com.cydetia.view.jatvip.R;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.net.UrlUtil;
import com.cydetia.view.other.component.skin.ThemeEngine;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.pay.model.MProduct4Qy;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.SessionStatusEnum;
import com.qiyukf.unicorn.api.pop.OnShopEventListener;
import com.qiyukf.unicorn.api.pop.POPManager;
import com.qiyukf.unicorn.api.pop.Session;
import com.qiyukf.unicorn.api.pop.SessionListEntrance;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so the only instance is the one init stores in mSyQiYuManager;
 * instance methods are reached through that static field.
 */
public class SyQiYuManager {
	/**
	 * Stays null until init runs with support enabled, and stays null for good when
	 * Configuration.isSupportQiYu is false, so callers reading it must handle null.
	 */
	public static SyQiYuManager mSyQiYuManager;
	private Context mContext;// 上下文
	/**
	 * Chat entries for the current person; starts empty and is replaced by the cached JSON list in
	 * the constructor when one exists.
	 */
	private List<MProduct4Qy> mMProduct4QyList = new ArrayList<>();// 启动客服中心参数集合
	/**
	 * The same object is given to YSFOptions before Unicorn.init; setLeftAvatar, setRightAvatar
	 * and setTitleBackgroundColor later change fields on this instance rather than building a new
	 * one.
	 */
	private UICustomization uiCustomization;// 启动客服中心参数
	private StatusBarNotificationConfig mStatusBarNotificationConfig;// 启动客服中心参数

	/**
	 * Order matters here: the SDK must be initialised with the options before initUserInfo calls
	 * Unicorn.setUserInfo, and the cached entry list is read last using the person id cached at
	 * that moment.
	 */
	private SyQiYuManager(Context context) {
		mContext = context;
		uiCustomization = new UICustomization();// 启动客服中心的参数
		uiCustomization.titleCenter = true;// 标题栏文字居中
		uiCustomization.screenOrientation = 0;// 屏幕方向设置
		uiCustomization.titleBarStyle = 1;// 设置标题栏样式
		uiCustomization.titleBackgroundColor = ThemeEngine.getInstance().getColor("titleBackGroundColor", R.color.topbar_blue);// 标题栏背景颜色
		uiCustomization.hideKeyboardOnEnterConsult = false;// 点击<进入会话>时隐藏键盘
		uiCustomization.avatarShape = 0; // 客服和用户头像形状。0：圆角矩形，1：圆形

		// Read once at construction from the cached person id; setRightAvatar is the only other
		// place that changes it.
		uiCustomization.rightAvatar = UrlUtil.getPersonAvatarUrl(DJCacheUtil.readPersonID(), "1");// 七鱼中用户头像路径

		mStatusBarNotificationConfig = new StatusBarNotificationConfig(); // 启动推送服务的参数
		mStatusBarNotificationConfig.notificationEntrance = MainActivity.class;// 开启未读消息的通知后，点击未读通知条目后跳转的 Activity 类
		mStatusBarNotificationConfig.notificationSmallIconId = R.drawable.app_logo;// Drawable id 通知的小图标资源 id
		// Resource icons are referenced by prefixing the drawable id with
		// NormalUtils.DRAWABLE_DOUBLE_SLASH; setLeftAvatar uses the same form for its fallbacks,
		// and UILImageLoader.loadImage checks for this prefix.
		mStatusBarNotificationConfig.bigIconUri = NormalUtils.DRAWABLE_DOUBLE_SLASH + R.drawable.app_logo;// 设置通知栏大图标

		// ## YSFOptions 参数对象 ##
		// statusBarNotificationConfig 通知栏表现设置
		// onMessageItemClickListener 消息被点击时的监听器
		// onShopEventListener 商户入口及会话列表入口点击的监听器
		// uiCustomization 对UI的一些自定义
		YSFOptions options = new YSFOptions();
		options.statusBarNotificationConfig = mStatusBarNotificationConfig;
		options.savePowerConfig = new SavePowerConfig();
		options.onMessageItemClickListener = new OnMessageItemClickListener() {
			@Override
			public void onURLClicked(Context context, String url) {
				// 消息中的链接点击后，用内部浏览器打开
				Intent intent = new Intent(context, WebActivity.class);
				// Links tapped inside chat messages open in WebActivity, with the fixed category
				// extra 21 and the link under "web_url".
				intent.putExtra("category", 21);
				intent.putExtra("web_url", url);
				context.startActivity(intent);
			}
		};
		options.onShopEventListener = new OnShopEventListener() {
			@Override
			public boolean onShopEntranceClick(Context context, String shopId) {
				// Returns false for the shop entrance, while the session-list handler below
				// returns true, which the comment there describes as intercepting the click.
				return false;
			}

			@Override
			public boolean onSessionListEntranceClick(Context context) {
				// 拦截会话列表入口的点击事件
				return true;
			}
		};
		options.uiCustomization = uiCustomization;

		// The app key comes from string resources, and UILImageLoader supplies every image the SDK
		// asks for.
		Unicorn.init(mContext, mContext.getResources().getString(R.string.QiYuAppKey), options, new UILImageLoader());

		// 已登录时设置七鱼用户信息
		if (StringUtil.isNotEmpty(DJCacheUtil.readToken()))
		{
			// Runs only when a token is cached, that is, when someone is logged in; the profile is
			// set later in network callbacks, not before the constructor returns.
			initUserInfo();
		}

		// The cache key is a fixed prefix plus the person id, so each person has a separate list;
		// for example, person id "42" reads "mMProduct4QyListJson42".
		String mMProduct4QyListJson = CacheAppData.read(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID());

		if (StringUtil.isNotEmpty(mMProduct4QyListJson))
			mMProduct4QyList = (List<MProduct4Qy>) JSONUtil.parseJSON(mMProduct4QyListJson, new TypeToken<List<MProduct4Qy>>() {
			}.getType());
	}

	public UICustomization getUiCustomization() {
		return uiCustomization;
	}

	public List<MProduct4Qy> getMProduct4QyList() {
		return mMProduct4QyList;
	}

	/**
	 * Seeds the list with one default entry, named from QiYuChatList with the session title
	 * QiYuChatListWCY, and persists it. This only happens for a non-empty, non-"guest" person id,
	 * app code "128", and nothing stored yet; otherwise the method does nothing.
	 */
	public void initWeiChongYi() {
		if (StringUtil.isNotEmpty(DJCacheUtil.readPersonID()) && !"guest".equals(DJCacheUtil.readPersonID())) {
			String mMProduct4QyListJson = CacheAppData.read(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID());
			// The emptiness test looks at stored JSON, not at the in-memory list, so once a list
			// has been kept for this person the seeding never repeats.
			if (Configuration.getAppCode(mContext, R.string.app_code).equals("128") && StringUtil.isEmpty(mMProduct4QyListJson) && mMProduct4QyList != null) {
				mMProduct4QyList.clear();
				MProduct4Qy mIM = new MProduct4Qy();
				mIM.setShopName(mContext.getResources().getString(R.string.QiYuChatList));
				mIM.setSessionTitle(mContext.getResources().getString(R.string.QiYuChatListWCY));
				mMProduct4QyList.add(mIM);
				CacheAppData.keep(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID(), JSONUtil.toJSON(mMProduct4QyList));
			}
		}
	}

	public static void init(Context context) {
		// Checks support and null before taking the lock, then checks null again inside it, so
		// concurrent callers create at most one instance; later calls return without doing
		// anything.
		if (Configuration.isSupportQiYu(context) && mSyQiYuManager == null) {
			synchronized (RongCloudEvent.class) {
				if (mSyQiYuManager == null) {
					mSyQiYuManager = new SyQiYuManager(context);
				}
			}
		}
	}

	/**
	 * 启动七鱼用户信息
	 */
	public void initUserInfo() {
		if (Configuration.isSupportQiYu(mContext)) {
			// Two requests run in a chain: account lookup caches the phone number under
			// "phone_num", and the profile lookup is started from onHandleFinal and ends in
			// setQiYuUserInfo.
			ServiceFactory.getPersonService(mContext).findAccounts(new DataCallbackHandler<Void, Void, List<MPersonAccount>>() {// 缓存手机号码账户
						@Override
						public void onSuccess(List<MPersonAccount> data) {
							// If several accounts have type "PHONE", each one overwrites
							// "phone_num", so the last one in the list is kept.
							for (int i = 0; i < data.size(); i++) {
								if (data.get(i).getType().equals("PHONE")) {
									DJCacheUtil.keep("phone_num", data.get(i).getUsername());
								}
							}
							super.onSuccess(data);
						}

						/**
						 * 查询个人资料后设置七鱼中的用户信息
						 */
						@Override
						public void onHandleFinal() {
							// Looks up the profile by the cached person id and community id;
							// setQiYuUserInfo runs only when the response object is non-null.
							ServiceFactory.getPersonService(SyQiYuManager.this.mContext).find(DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(), new DefaultDataCallbackHandler<Void, Void, MPersonComplete>() {
										@Override
										public void onSuccess(MPersonComplete data) {// 读取个人资料
											if (data != null) {
												setQiYuUserInfo(data);
											}
											super.onSuccess(data);
										}
									});
						}
					});
		}
	}

	/**
	 * 跳转到客服列表参数过程
	 * 
	 * @param mIM
	 * @param isChatList
	 *            true : 不需要传入title且点商品时不发送商品信息 false : 必须传入title
	 */
	public void startCustomServiceChat(MProduct4Qy mIM, boolean isChatList, boolean formPresetMenu) {
		// Does nothing unless support is on, Unicorn.isServiceAvailable() is true and mIM is
		// non-null; in every other case no chat opens and the cache is untouched.
		if (Configuration.isSupportQiYu(mContext)) {
			if (Unicorn.isServiceAvailable() && mIM != null) {
				String leftAvatar;
				// A relative avatar path is prefixed with the web host, for example "/kf/a.png"
				// becomes host + "/kf/a.png". Values starting with "http", and empty values, pass
				// unchanged, and setLeftAvatar then chooses a fallback for empty ones.
				if (StringUtil.isNotEmpty(mIM.getQuKftx()) && !mIM.getQuKftx().startsWith("http")) {
					leftAvatar = Configuration.getWebHost(mContext) + mIM.getQuKftx();
				} else {
					leftAvatar = mIM.getQuKftx();
				}
				// Goes through the static singleton rather than this; both are the same object
				// once init has run.
				SyQiYuManager.mSyQiYuManager.setLeftAvatar(leftAvatar);
				// 来源参数设置
				ConsultSource consultSource = new ConsultSource(mIM.getQyMerchantUrl(), mIM.getSessionTitle(), "custom information string");// 第一个参数是访问页面的url，第二个参数是访问页面的title
				consultSource.shopId = mIM.getQyMerchantId();// 商户ID
				// A product card is attached only when not entering from the chat list; from the
				// list, only the merchant url, title and shop id are sent.
				if (!isChatList) {
					// 发送商品信息
					ProductDetail.Builder builder = new ProductDetail.Builder();
					builder.setTitle(mIM.getSessionTitle());// 这个会显示在访客端商品标题
					// Product url and picture are always the web host followed by the entry's
					// relative path, with no "http" check as done for the avatar.
					builder.setUrl(Configuration.getWebHost(mContext) + mIM.getProductUrl());// 访客端点击后如果是跳转连接就会跳转到这个URL
					if (mIM.isSendProduct()) {
						builder.setShow(1);// 消息面板上显示发送按钮
					} else {
						builder.setShow(0);// 消息面板上不显示发送按钮
					}

					builder.setDesc(mIM.getProductDesc());
					// 设置商品价格单位
					if (StringUtil.isNotEmpty(mIM.getProductUnit())) {
						// With a unit the note is the unit followed by the price, for example unit
						// "USD " and price "9.9" give "USD 9.9"; without a unit, a fixed currency
						// prefix and a space are used.
						builder.setNote(mIM.getProductUnit() + mIM.getProductPrice());
					} else {
						builder.setNote("\uffe5 " + mIM.getProductPrice());
					}
					builder.setAlwaysSend(true);// 列表进入咨询，每次均发送商品信息
					builder.setPicture(Configuration.getWebHost(mContext) + mIM.getProductPic());
					consultSource.productDetail = builder.create();// 销售信息
				}
				consultSource.robotFirst = mIM.isOpenRobotInShuntMode();// 是否路由到机器人

				// Integer.parseInt and Long.parseLong throw NumberFormatException on non-numeric
				// text; nothing here catches it, so such a value stops the method before the chat
				// opens.
				if (StringUtil.isNotEmpty(mIM.getVipLevel())) {
					consultSource.vipLevel = Integer.parseInt(mIM.getVipLevel());
				}
				if (StringUtil.isNotEmpty(mIM.getStaffId())) {
					consultSource.staffId = Long.parseLong(mIM.getStaffId());
				}
				if (StringUtil.isNotEmpty(mIM.getGroupId())) {
					consultSource.groupId = Long.parseLong(mIM.getGroupId());
				}
				// Merges mIM into the cached list: an entry with the same non-empty merchant id is
				// replaced in place and the list is saved at once.
				boolean isHaveCache = false;
				for (int i = 0; i < mMProduct4QyList.size(); i++) {
					if (StringUtil.isNotEmpty(mIM.getQyMerchantId()) && mIM.getQyMerchantId().equals(mMProduct4QyList.get(i).getQyMerchantId())) {
						mMProduct4QyList.set(i, mIM);
						CacheAppData.keep(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID(), JSONUtil.toJSON(mMProduct4QyList));// 保存传过来的参数
						isHaveCache = true;
					}
					// 传入的参数和缓存中的参数都没有商户ID时，清空缓存列表
					else if (StringUtil.isEmpty(mIM.getQyMerchantId()) && StringUtil.isEmpty(mMProduct4QyList.get(i).getQyMerchantId())) {
						// Clearing makes size() zero, so the loop stops. Example: list [A with id
						// "1", B with no id] and mIM with no id; at i=0 neither branch matches, at
						// i=1 the list is cleared, and below mIM is added, leaving [mIM].
						mMProduct4QyList.clear();
					}
				}
				// Reached when no merchant id matched, including after a clear; the entry is
				// appended and the whole list is saved again.
				if (!isHaveCache) {
					// 微创意从配置的列表进入
					if (StringUtil.isEmpty(mIM.getQyMerchantId()) && Configuration.getAppCode(mContext, R.string.app_code).equals("128")) {
						// 微创意从首页配置进入，修改名称
						if (!formPresetMenu) {
							mIM.setShopName(mContext.getResources().getString(R.string.QiYuChatList));
						}
						// 微创意从自定义进服务进入，显示“正常回复”
						mIM.setSessionTitle(mContext.getResources().getString(R.string.QiYuChatListWCY));
					}
					mMProduct4QyList.add(mIM);
					CacheAppData.keep(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID(), JSONUtil.toJSON(mMProduct4QyList));
				}
				// The shop name is passed as the title of the SDK chat screen.
				Unicorn.openServiceActivity(mContext, mIM.getShopName(), consultSource);
			}
		}
	}

	public void startCustomServiceChat(MProduct4Qy mIM) {
		// Defaults to sending the product card and to not coming from the preset menu.
		startCustomServiceChat(mIM, false);
	}

	/**
	 * 跳转到客服列表参数过程
	 * 
	 * @param mIM
	 * @param isChatList
	 *            true : 不需要传入title且点商品时不发送商品信息 false : 必须传入title
	 */
	public void startCustomServiceChat(MProduct4Qy mIM, boolean isChatList) {
		// Defaults formPresetMenu to false, so for app code "128" entries without a merchant id
		// the shop name is overwritten.
		startCustomServiceChat(mIM, isChatList, false);
	}

	/**
	 * 启动带会话列表入口的七鱼客服
	 */
	public void startCustomServiceChatHaveEntrance() {
		// Opens a chat with fixed title strings, an empty page url, robot routing and a
		// session-list button at the top left, without touching the cached entry list.
		if (Configuration.isSupportQiYu(mContext)) {
			if (Unicorn.isServiceAvailable()) {
				ConsultSource consultSource = new ConsultSource("", "七鱼测试", "custom information string");// 第一个参数是访问页面的url，第二个参数是访问页面的title
				SessionListEntrance.Builder builder = new SessionListEntrance.Builder();
				builder.setImageResId(R.drawable.app_logo);
				builder.setPosition(SessionListEntrance.Position.TOP_LEFT);
				consultSource.sessionListEntrance = builder.build();
				consultSource.robotFirst = true; /* 是否路由到机器人 */
				Unicorn.openServiceActivity(mContext, "七鱼列表", consultSource);
			}
		}
	}

	/**
	 * Sends the SDK a JSON array of five maps: phone, email, avatar, sex and real name. It does
	 * nothing when support is off or the profile has no card.
	 */
	private void setQiYuUserInfo(MPersonComplete mPersonComplete) {
		if (Configuration.isSupportQiYu(mContext)) {
			MPersonCard mPersonCard = mPersonComplete.getCard();
			if (mPersonCard != null) {
				YSFUserInfo userInfo = new YSFUserInfo();
				userInfo.userId = DJCacheUtil.readPersonID();// 第三方传入的用户id，作为用户的唯一标识
				userInfo.authToken = DJCacheUtil.readToken();// 第三方传入的用户鉴权信息

				Map<String, Object> phone = new HashMap<String, Object>();
				phone.put("key", "mobile_phone");
				// Prefers the phone number cached by initUserInfo from the accounts list, and
				// falls back to the mobile number on the card.
				if (StringUtil.isNotEmpty(DJCacheUtil.read("phone_num"))) {
					phone.put("value", DJCacheUtil.read("phone_num"));
				} else {
					phone.put("value", mPersonCard.getMobile());
				}
				// 手机号码不隐藏
				phone.put("hidden", false);

				Map<String, Object> email = new HashMap<String, Object>();
				email.put("key", "email");
				email.put("value", mPersonCard.getEmail());

				// 头像先用随机UUID占位，转成json后再替换为头像地址
				Map<String, Object> headUUID = new HashMap<String, Object>();
				headUUID.put("key", "avatar");
				String avatarUUID = UUIDUtil.LongUUID();
				headUUID.put("value", avatarUUID);

				// sex and realName stay empty maps when the person or its basic data is missing,
				// yet are still added, so the array always has five elements. sex also gets no
				// "value" when the code is neither 1 nor 2.
				Map<String, Object> sex = new HashMap<String, Object>();
				Map<String, Object> realName = new HashMap<String, Object>();
				MPerson mPerson = mPersonComplete.getPerson();
				if (mPerson != null && mPerson.getPersonBasic() != null) {
					sex.put("index", 1);
					sex.put("key", "sex");
					sex.put("label", "性别");
					if (mPerson.getPersonBasic().getSex() != null && mPerson.getPersonBasic().getSex().intValue() == 1) {
						sex.put("value", "男");
					} else if (mPerson.getPersonBasic().getSex() != null && mPerson.getPersonBasic().getSex().intValue() == 2) {
						sex.put("value", "女");
					}

					realName.put("key", "real_name");
					realName.put("value", mPersonComplete.getPerson().getPersonBasic().getpName());
				}

				List<Map<String, Object>> pairList = new ArrayList<Map<String, Object>>();
				pairList.add(phone);
				pairList.add(email);
				pairList.add(headUUID);
				pairList.add(sex);
				pairList.add(realName);
				String json = JSONUtil.toJSON(pairList);
				String headUrl = UrlUtil.getPersonAvatarUrl(DJCacheUtil.readPersonID(), "1");

				// String replace swaps the UUID text in the serialised JSON for the URL from
				// UrlUtil, so the URL is inserted as-is rather than serialised by JSONUtil.
				json = json.replace(avatarUUID, headUrl);
				userInfo.data = json;// 用户资料，自定义的json格式数据
				Unicorn.setUserInfo(userInfo);
			}
		}
	}

	/**
	 * 设置点击通知后进入的Activity
	 * 
	 * @param activity
	 */
	public void setServiceEntranceActivity(Class<? extends Activity> activity) {
		// Changes the same StatusBarNotificationConfig that was passed to Unicorn.init; nothing
		// changes when support is off.
		if (Configuration.isSupportQiYu(mContext)) {
			mStatusBarNotificationConfig.notificationEntrance = activity;
		}
	}

	/**
	 * 设置左方头像
	 * 
	 * @param url
	 */
	public void setLeftAvatar(String url) {
		if (Configuration.isSupportQiYu(mContext)) {
			if (StringUtil.isNotEmpty(url) && (!Configuration.getAppCode(mContext, R.string.app_code).equals("128") || (Configuration.getAppCode(mContext, R.string.app_code).equals("128") && url.contains("static.example")))) {
				uiCustomization.leftAvatar = url; // 设置左方头像
			} else {
				// Fallback avatars: app code "061" gets kf_head_061, and every other code gets
				// app_logo, both in the DRAWABLE_DOUBLE_SLASH form.
				if (Configuration.getAppCode(mContext, R.string.app_code).equals("061")) {
					uiCustomization.leftAvatar = NormalUtils.DRAWABLE_DOUBLE_SLASH + R.drawable.kf_head_061;
				} else {
					uiCustomization.leftAvatar = NormalUtils.DRAWABLE_DOUBLE_SLASH + R.drawable.app_logo;
				}
			}
		}
	}

	/**
	 * 设置标题栏背景颜色
	 * 
	 * @param color
	 */
	public void setTitleBackgroundColor(int color) {
		if (Configuration.isSupportQiYu(mContext)) {
			uiCustomization.titleBackgroundColor = color;
		}
	}

	/**
	 * 设置右方头像
	 * 
	 * @param url
	 */
	public void setRightAvatar(String url) {
		if (Configuration.isSupportQiYu(mContext)) {
			uiCustomization.rightAvatar = url;
		}
	}

	/**
	 * 内部会话类型
	 */
	public static class SySession {

		private String contactId;// 会话ID
		private SySessionStatus sySessionStatus;// 会话当前的状态
		private SyMsgStatus syMsgStatus;// 该会话中的最新消息的状态
		private int unreadCount;// 该会话中的未读消息数
		private String content;// 消息内容
		private long time;// 消息发送时间

		public SySession(String contactId, SySessionStatus sySessionStatus, SyMsgStatus syMsgStatus, int unreadCount, String content, long time) {
			this.contactId = contactId;
			this.sySessionStatus = sySessionStatus;
			this.syMsgStatus = syMsgStatus;
			this.unreadCount = unreadCount;
			this.content = content;
			this.time = time;
		}

		public SySession() {

		}

		/**
		 * sdk 请使用 ｛@link getContactId｝ 获取
		 */
		public void setContactId(String contactId) {

			this.contactId = contactId;
		}

		/**
		 * sdk 请使用 ｛@link getSySessionStatus｝ 获取
		 */
		public void setSySessionStatus(Object sessionStatus) {
			// A non-SessionStatusEnum argument, including null, is only logged and the status is
			// left unchanged; enum values other than the three mapped ones also leave it
			// unchanged.
			if (!(sessionStatus instanceof SessionStatusEnum)) {
				Log.e("SyQiYuManager", "sySessionStatus 必须是 SessionStatusEnum 的实例");
			} else {
				if (sessionStatus == SessionStatusEnum.NONE)
					this.sySessionStatus = SySessionStatus.NONE;
				else if (sessionStatus == SessionStatusEnum.IN_SESSION)
					this.sySessionStatus = SySessionStatus.IN_SESSION;
				else if (sessionStatus == SessionStatusEnum.IN_QUEUE)
					this.sySessionStatus = SySessionStatus.IN_QUEUE;
			}
		}

		/**
		 * sdk 请使用 ｛@link #getSyMsgStatus｝ 获取
		 */
		public void setSyMsgStatus(Object msgStatus) {
			// Unlike setSySessionStatus, a wrong type or null throws IllegalArgumentException,
			// which would abort the list conversion in SyPOPManager.
			if (!(msgStatus instanceof MsgStatusEnum)) {
				throw new IllegalArgumentException("syMsgStatus 必须是 MsgStatusEnum 的实例");
			} else {
				if (msgStatus == MsgStatusEnum.draft)
					this.syMsgStatus = SyMsgStatus.draft;
				else if (msgStatus == MsgStatusEnum.sending)
					this.syMsgStatus = SyMsgStatus.sending;
				else if (msgStatus == MsgStatusEnum.read)
					this.syMsgStatus = SyMsgStatus.read;
				else if (msgStatus == MsgStatusEnum.unread)
					this.syMsgStatus = SyMsgStatus.unread;
				else if (msgStatus == MsgStatusEnum.success)
					this.syMsgStatus = SyMsgStatus.success;
				else if (msgStatus == MsgStatusEnum.fail)
					this.syMsgStatus = SyMsgStatus.fail;
			}
		}

		/**
		 * sdk 请使用 ｛@link #getUnreadCount｝ 获取
		 */
		public void setUnreadCount(int unreadCount) {

			this.unreadCount = unreadCount;
		}

		/**
		 * sdk 请使用 ｛@link #getContent｝ 获取
		 */
		public void setContent(String content) {

			this.content = content;
		}

		/**
		 * sdk 请使用 ｛@link #getTime｝ 获取
		 */
		public void setTime(long time) {

			this.time = time;
		}

		public String getContactId() {
			return contactId;
		}

		public SySessionStatus getSySessionStatus() {
			return sySessionStatus;
		}

		public SyMsgStatus getSyMsgStatus() {
			return syMsgStatus;
		}

		public int getUnreadCount() {
			return unreadCount;
		}

		public String getContent() {
			return content;
		}

		public long getTime() {
			return time;
		}

		/**
		 * Placeholder session with contact id "-1", null statuses, zero unread, empty content and
		 * the current time.
		 */
		public static SySession getNullSession() {
			return new SySession("-1", null, null, 0, "", System.currentTimeMillis());
		}

		/**
		 * 内部消息状态
		 */
		public static enum SyMsgStatus {

			/**
			 * 草稿
			 */
			draft(-1),
			/**
			 * 发送中
			 */
			sending(0),

			/**
			 * 发送成功
			 */
			success(1),

			/**
			 * 发送失败
			 */
			fail(2),

			/**
			 * 已读
			 */
			read(3),

			/**
			 * 未读
			 */
			unread(4),;

			private int value;

			private SyMsgStatus(int value) {
				this.value = value;
			}

			/**
			 * Linear search over the six values; an unknown number falls back to sending, so
			 * statusOfValue(7) returns sending.
			 */
			public static SyMsgStatus statusOfValue(int value) {
				for (SyMsgStatus status : values()) {
					if (status.getValue() == value) {
						return status;
					}
				}
				return SyMsgStatus.sending;
			}

			public final int getValue() {
				return value;
			}
		}

		/**
		 * 内部会话状态
		 */
		public static enum SySessionStatus {

			/**
			 * 会话未开始
			 */
			NONE(-1),

			/**
			 * 人工回答的会话进行中
			 */
			IN_SESSION(200),

			/**
			 * 人工回答的会话等待中
			 */
			IN_QUEUE(203),

			;

			private int value;

			private SySessionStatus(int value) {
				this.value = value;
			}

			public int value() {
				return value;
			}

			/**
			 * An int overload beside the enum's own valueOf(String); unknown codes map to NONE, so
			 * valueOf(201) returns NONE.
			 */
			public static SySessionStatus valueOf(int value) {
				for (SySessionStatus status : values()) {
					if (status.value() == value) {
						return status;
					}
				}

				return NONE;
			}
		}

	}

	/**
	 * Intent的Action（请注意字符串开头都有".",表示此字段串还需添加包名）和Extras的Key
	 */
	public interface SyNimIntent {
		// 接收消息的ACTION(广播)
		String ACTION_RECEIVE_MSG = ".ACTION.RECEIVE_MSG.UNICORN";

		// 自定义通知的ACTION（广播）
		String ACTION_RECEIVE_CUSTOM_NOTIFICATION = ".ACTION.RECEIVE_CUSTOM_NOTIFICATION.UNICORN";

		// 接收音视频通话请求的ACTION（广播）
		String ACTION_RECEIVE_AVCHAT_CALL_NOTIFICATION = ".ACTION.RECEIVE_AVCHAT_CALL_NOTIFICATION.UNICORN";

		// 接收RTS通知的ACTION（广播）
		String ACTION_RECEIVE_RTS_NOTIFICATION = ".ACTION.RECEIVE_RTS_NOTIFICATION.UNICORN";

		// 权限广播
		String PERMISSION_RECEIVE_MSG = ".permission.RECEIVE_MSG.UNICORN";

		// 消息广播的消息
		String EXTRA_BROADCAST_MSG = "com.netease.nim.EXTRA.BROADCAST_MSG.UNICORN";

		// 消息广播额外的数据
		String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN";

		// 文本消息的内容
		String EXTRA_NOTIFY_MSG_CONTENT = "com.qiyukf.EXTRA.MSG_CONTENT";
	}

	/**
	 * 静态类，调用可以类似 Unicorn.setUserInfo();
	 */
	public static class SyUnicorn {

		/**
		 * null is passed straight to Unicorn.setUserInfo; otherwise the three fields are copied
		 * into a new YSFUserInfo.
		 */
		public static void setUserInfo(SyYSFUserInfo userInfo) {
			if (userInfo == null) {
				Unicorn.setUserInfo(null);
			} else {
				YSFUserInfo info = new YSFUserInfo();
				info.authToken = userInfo.authToken;
				info.data = userInfo.data;
				info.userId = userInfo.userId;
				Unicorn.setUserInfo(info);
			}
		}

		/**
		 * 未读消息数量刷新监听者
		 */
		public static interface UnreadCountChangeListener {
			public void onUnreadCountChange(int count);
		}

		public static int getUnreadCount() {
			return Unicorn.getUnreadCount();
		}

		// 注销时须交回注册时的同一个包装监听器
		private static final Map<UnreadCountChangeListener, com.qiyukf.unicorn.api.UnreadCountChangeListener> mUnreadListeners = new HashMap<>();

		/**
		 * Each call builds a new wrapper. When registering, the wrapper is stored under the app
		 * listener; when unregistering, the new wrapper is dropped and the stored one is removed
		 * from the map and passed back, so the SDK sees the object it was given earlier.
		 */
		public static void addUnreadCountChangeListener(final UnreadCountChangeListener listener, boolean register) {
			com.qiyukf.unicorn.api.UnreadCountChangeListener wrapper = new com.qiyukf.unicorn.api.UnreadCountChangeListener() {

				@Override
				public void onUnreadCountChange(int count) {
					if (listener != null)
						listener.onUnreadCountChange(count);
				}
			};
			if (register) {
				mUnreadListeners.put(listener, wrapper);
			} else {
				wrapper = mUnreadListeners.remove(listener);
			}
			Unicorn.addUnreadCountChangeListener(wrapper, register);
		}
	}

	/**
	 * Plain holder for the three user fields that SyUnicorn.setUserInfo copies into the SDK's
	 * YSFUserInfo.
	 */
	public static class SyYSFUserInfo {
		public String userId;
		public String authToken;
		public String data;
	}

	/**
	 * 内部接口SyPOPManager（SessionManager）此类用于统计和维护所有的会话。
	 */
	public static class SyPOPManager {

		public interface OnSessionListChangedListener {
			/**
			 * 会话列表更新
			 * 
			 * @param mSySessionList
			 *            当前的会话列表
			 */
			void onSessionUpdate(List<SySession> mSySessionList);

			/**
			 * 会话被删除
			 * 
			 * @param contactId
			 *            被删除的会话ID
			 */
			void onSessionDelete(String contactId);
		}

		/**
		 * 获取会话列表 sessions<br>
		 * 
		 * @return
		 */
		public static List<SySession> getSessionList() {
			// Converts each SDK Session in order; a Session whose message status is not a
			// MsgStatusEnum makes setSyMsgStatus throw and ends the conversion.
			List<SySession> mSySessionList = new ArrayList<>();
			List<Session> mSessionList = POPManager.getSessionList();
			for (int i = 0; i < mSessionList.size(); i++) {
				SySession sySession = new SySession();
				Session session = mSessionList.get(i);
				sySession.setContactId(session.getContactId());
				sySession.setSySessionStatus(session.getSessionStatus());
				sySession.setSyMsgStatus(session.getMsgStatus());
				sySession.setContent(session.getContent());
				sySession.setTime(session.getTime());
				sySession.setUnreadCount(session.getUnreadCount());
				mSySessionList.add(sySession);
			}
			return mSySessionList;
		}

		/**
		 * 删除会话<br>
		 * 
		 * @param sessionId
		 *            会话ID
		 * @param clearHistory
		 *            是否同时清空历史消息
		 */
		public static void deleteSession(String sessionId, boolean clearHistory) {
			POPManager.deleteSession(sessionId, clearHistory);
		}

		// 注销时须交回注册时的同一个包装监听器
		private static final Map<OnSessionListChangedListener, com.qiyukf.unicorn.api.pop.OnSessionListChangedListener> mSessionListeners = new HashMap<>();

		/**
		 * 用于监听会话列表的变化，当会话列表的会话出现更新或者删除就会触发此通知
		 * 
		 * @param listener
		 *            监听器
		 * @param register
		 *            true：注册监听器，false：注销监听器
		 */
		public static void addOnSessionListChangedListener(final OnSessionListChangedListener listener, boolean register) {
			com.qiyukf.unicorn.api.pop.OnSessionListChangedListener wrapper = new com.qiyukf.unicorn.api.pop.OnSessionListChangedListener() {

				@Override
				public void onSessionDelete(String sessionId) {
					if (listener != null)
						listener.onSessionDelete(sessionId);
				}

				@Override
				public void onSessionUpdate(List<Session> mSessionList) {
					// Builds the list from a fresh POPManager.getSessionList() call instead of the
					// mSessionList argument, using the same conversion as getSessionList.
					if (listener != null) {
						List<SySession> mSySessionList = new ArrayList<>();
						List<Session> mSessionList2 = POPManager.getSessionList();
						for (int i = 0; i < mSessionList2.size(); i++) {
							SySession sySession = new SySession();
							Session session = mSessionList2.get(i);
							sySession.setContactId(session.getContactId());
							sySession.setSySessionStatus(session.getSessionStatus());
							sySession.setSyMsgStatus(session.getMsgStatus());
							sySession.setContent(session.getContent());
							sySession.setTime(session.getTime());
							sySession.setUnreadCount(session.getUnreadCount());
							mSySessionList.add(sySession);
						}

						listener.onSessionUpdate(mSySessionList);
					}
				}
			};
			// Same register/unregister bookkeeping as SyUnicorn.addUnreadCountChangeListener, so
			// the same wrapper instance is passed back when unregistering.
			if (register) {
				mSessionListeners.put(listener, wrapper);
			} else {
				wrapper = mSessionListeners.remove(listener);
			}
			POPManager.addOnSessionListChangedListener(wrapper, register);
		}
	}

	/**
	 * 图片异步下载类
	 */
	public static class UILImageLoader implements UnicornImageLoader {
		private static final String TAG = "UILImageLoader";

		@Override
		public Bitmap loadImageSync(String uri, int width, int height) {
			// Memory and disk caching are off for this request, RGB_565 is used, and app_logo is
			// shown while loading, on failure and for an empty uri.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.app_logo).showImageOnFail(R.drawable.app_logo).showImageForEmptyUri(R.drawable.app_logo).build();
			// 网络图片只在已缓存时同步加载，其他来源直接加载
			boolean isInCache = true;
			ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(uri);
			Bitmap bitmap = null;
			if (scheme == ImageDownloader.Scheme.HTTP || scheme == ImageDownloader.Scheme.HTTPS || scheme == ImageDownloader.Scheme.UNKNOWN) {
				List<Bitmap> bitmapList = MemoryCacheUtils.findCachedBitmapsForImageUri(uri, ImageLoader.getInstance().getMemoryCache());
				if (bitmapList.size() > 0) {
					isInCache = true;
				} else {
					File file = DiskCacheUtils.findInCache(uri, ImageLoader.getInstance().getDiskCache());
					isInCache = file != null;
				}
			}

			if (isInCache) {
				ImageSize maxImageSize = null;
				// The size limit applies only when both sizes are positive; otherwise null is
				// passed and the library picks the size.
				if (width > 0 && height > 0) {
					maxImageSize = new ImageSize(width, height);
				}

				bitmap = ImageLoader.getInstance().loadImageSync(uri, maxImageSize, options);
			}
			return bitmap;
		}

		@Override
		public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
			int img = R.drawable.app_logo;
			// An icon uri in the DRAWABLE_DOUBLE_SLASH form gets user_head_def as placeholder; any
			// other uri, including blank ones, gets app_logo.
			if (StringUtil.isNotBlank(uri) && uri.startsWith(NormalUtils.DRAWABLE_DOUBLE_SLASH)) {
				img = R.drawable.user_head_def;
			}

			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(img).showImageOnFail(img).showImageForEmptyUri(img).build();
			ImageSize maxImageSize = null;
			if (width > 0 && height > 0) {
				maxImageSize = new ImageSize(width, height);
			}

			// Empties the loader's whole disk and memory caches on every call, which also empties
			// the caches that loadImageSync checks before loading.
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			// Results reach the SDK only through its listener: the bitmap on success, or the
			// failure cause on error; both calls are skipped when listener is null.
			ImageLoader.getInstance().loadImage(uri, maxImageSize, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					if (listener != null)
						listener.onLoadComplete(loadedImage);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					super.onLoadingFailed(imageUri, view, failReason);
					if (listener != null)
						listener.onLoadFailed(failReason.getCause());
				}

			});
		}
	}
}

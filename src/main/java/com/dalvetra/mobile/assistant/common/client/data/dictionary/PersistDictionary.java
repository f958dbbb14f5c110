/*
 * Maps stored integer codes to named constants, each with a fixed Chinese-language label, for many
 * domain fields such as status, user type, storage, navigation, push, coins and app events. Each
 * enum pairs a constant with an int code and a label. Its parseCode turns a stored Integer back
 * into the constant by scanning values(), and gives null for null or unknown codes. Each enum has
 * a companion *Code class that repeats the same numbers as plain int constants, for code that
 * needs a raw int. Nothing ties the two forms together, so a code changed in one must be changed
 * in the other by hand.
 */
package com.dalvetra.mobile.assistant.common.client.data.dictionary;

/**
 * Serves only as a namespace: the nested enums and constant holders are reached as
 * PersistDictionary.X, and the outer class holds no state of its own.
 */
public class PersistDictionary {
	public enum CommonStatus {

		/**
		 * Enable is 0 and Disable is 1, so parseCode(0) returns Enable and parseCode(1) returns
		 * Disable.
		 */
		Enable(0, "正常"), Disable(1, "禁用");

		/**
		 * Stored codes within one enum must be unique for parseCode to map each code back to a
		 * single constant.
		 */
		private int code;
		/**
		 * Label text for the constant; like code, it is assigned only in the constructor, and no
		 * other code in this enum writes it.
		 */
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		/**
		 * Enum constructors are private by rule, so the declared constants are the only instances,
		 * and each keeps the pair given at its declaration.
		 */
		private CommonStatus(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		/**
		 * The test status.code == code compares an int with an Integer, so Java unboxes the
		 * argument and compares values, not object identity; parseCode(Integer.valueOf(1)) finds
		 * Disable. Null is handled first because unboxing null would throw NullPointerException.
		 * An unknown code such as 2 runs through the loop without a match and gives null.
		 */
		public static CommonStatus parseCode(Integer code) {
			if (code != null) {
				for (CommonStatus status : CommonStatus.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				// This branch and the return after the loop both give null, so from the result
				// alone a caller can't tell a null input from an unknown code.
				return null;
			}
			return null;
		}
	}

	/**
	 * 是或否
	 */
	public enum YesOrNo {

		/**
		 * No is declared first with code 0 and Yes second with 1, so here ordinal() happens to
		 * equal the code; ordinals follow declaration order and would shift if the constants were
		 * reordered, while codes would not.
		 */
		No(0, "否"), Yes(1, "是");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private YesOrNo(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		/**
		 * values() returns a fresh copy of the constants array on each call, so every lookup pays
		 * for that copy plus at most two comparisons.
		 */
		public static YesOrNo parseCode(Integer code) {
			if (code != null) {
				for (YesOrNo status : YesOrNo.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum ActiveStatus {

		/**
		 * Default is 0 and Active is 1, the same numbers as ActiveStatusCode.DEFAULT and ACTIVE.
		 */
		Default(0, "未激活"), Active(1, "已激活");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private ActiveStatus(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static ActiveStatus parseCode(Integer code) {
			if (code != null) {
				for (ActiveStatus status : ActiveStatus.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum UserType {

		/**
		 * Codes start at 1, so a stored 0 is not a user type: parseCode(0) returns null, and
		 * callers must deal with that null before calling getCode or getLocalizedName.
		 */
		Normal(1, "普通"), Admin(2, "管理员"), Super(3, "超级管理员");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private UserType(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static UserType parseCode(Integer code) {
			if (code != null) {
				for (UserType status : UserType.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum UserSex {

		/**
		 * The declaration order is Boy, Girl, Secret, but the codes are 1, 2 and 0, so ordinal()
		 * and getCode() differ: Secret has ordinal 2 and code 0. parseCode(0) checks Boy and Girl
		 * before it returns Secret.
		 */
		Boy(1, "男"), Girl(2, "女"), Secret(0, "保密");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private UserSex(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static UserSex parseCode(Integer code) {
			if (code != null) {
				for (UserSex status : UserSex.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum StorageRemoteType {

		/**
		 * Only 0 and 1 map to a constant; any other number passed to parseCode gives null.
		 */
		Local(0, "本地"), Remote(1, "云存储");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private StorageRemoteType(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static StorageRemoteType parseCode(Integer code) {
			if (code != null) {
				for (StorageRemoteType status : StorageRemoteType.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum StorageFileType {

		/**
		 * Here the label holds a lowercase file extension such as jpg or xls, so getLocalizedName
		 * returns that extension text. Codes run from 0 to 9 without gaps, so parseCode(9) is
		 * Excel and parseCode(10) is null.
		 */
		Jpeg(0, "jpg"), Png(1, "png"), Gif(2, "gif"), Apk(3, "apk"), Mp3(4,
				"mp3"), Wmv(5, "wmv"), Pdf(6, "pdf"), Text(7, "txt"), Word(8,
				"doc"), Excel(9, "xls");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private StorageFileType(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static StorageFileType parseCode(Integer code) {
			if (code != null) {
				for (StorageFileType status : StorageFileType.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum Category {

		/**
		 * Root takes code 0 and the others 1 to 3. App here is a constant of Category with code 3.
		 * It is separate from AppCategoryType.App (code 1) and AppGroupReferType.App (code 3),
		 * even where the numbers coincide.
		 */
		Root(0, "根"), Solution(1, "玩机方案"), Packet(2, "装机包"), App(3, "应用");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private Category(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static Category parseCode(Integer code) {
			if (code != null) {
				for (Category status : Category.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum UpgradePolicy {

		/**
		 * UpgradePolicy.No and YesOrNo.No share a simple name and code 0, but they belong to
		 * different enum types, so equals between them is false.
		 */
		No(0, "不更新"), Force(1, "强制更新"), Optional(2, "可选更新");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private UpgradePolicy(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static UpgradePolicy parseCode(Integer code) {
			if (code != null) {
				for (UpgradePolicy status : UpgradePolicy.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum NavigatorPosition {

		/**
		 * Codes run from 1 to 5 in declaration order, so each code is ordinal() + 1; parseCode(0)
		 * and parseCode(6) both give null.
		 */
		IndexBanner(1, "首页横幅"), IndexButton(2, "首页按钮"), AppButton(3, "应用按钮"), GameButton(
				4, "游戏按钮"), ToplistButton(5, "排行按钮");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private NavigatorPosition(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static NavigatorPosition parseCode(Integer code) {
			if (code != null) {
				for (NavigatorPosition status : NavigatorPosition.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum NavigatorTargetType {

		/**
		 * Four target kinds with codes 1 to 4; although the constant names end in Id, each
		 * constant holds only a code and a label, not an id value.
		 */
		AppId(1, "应用/游戏详情页面"), TopicId(2, "专题下的应用列表"), CategoryId(3, "分类下的列表"), NavigatorId(
				4, "导航下的应用列表");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private NavigatorTargetType(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static NavigatorTargetType parseCode(Integer code) {
			if (code != null) {
				for (NavigatorTargetType status : NavigatorTargetType.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum PushStatus {

		/**
		 * Default is 0, Success 1 and Failed 2. A status passed as 0 parses to Default, while a
		 * null input gives null rather than Default.
		 */
		Default(0, "未发送"), Success(1, "发送成功"), Failed(2, "发送失败");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private PushStatus(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static PushStatus parseCode(Integer code) {
			if (code != null) {
				for (PushStatus status : PushStatus.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum MessagePushType {

		/**
		 * Qustionnaire is the constant name as declared. Renaming it would change what name()
		 * returns and what valueOf accepts, while the code 3 that parseCode matches would stay the
		 * same.
		 */
		Promotion(1, "优惠信息"), Recommend(2, "推荐有礼"), Qustionnaire(3, "有奖调查"), CoinMall(
				4, "金币商城");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private MessagePushType(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static MessagePushType parseCode(Integer code) {
			if (code != null) {
				for (MessagePushType status : MessagePushType.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum CoinChangeType {

		/**
		 * Codes skip 5 through 9 and Exchange is 10, so only 1 to 4 and 10 map to constants;
		 * parseCode(5) through parseCode(9) return null.
		 */
		System(1, "系统赠送"), Signin(2, "签到赠送"), Download(3, "下载软件"), Profile(4,
				"完善资料"), Exchange(10, "兑换扣除");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private CoinChangeType(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static CoinChangeType parseCode(Integer code) {
			if (code != null) {
				for (CoinChangeType status : CoinChangeType.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum CoinAccountType {

		/**
		 * User is 0, Salesman 1 and Company 2, the same numbers as CoinAccountTypeCode.
		 */
		User(0, "会员"), Salesman(1, "店员"), Company(2, "公司");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private CoinAccountType(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static CoinAccountType parseCode(Integer code) {
			if (code != null) {
				for (CoinAccountType status : CoinAccountType.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	public enum AppCategoryType {

		/**
		 * App is 1 and Game is 2; parseCode(0) finds nothing and returns null.
		 */
		App(1, "应用"), Game(2, "游戏");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private AppCategoryType(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		public static AppCategoryType parseCode(Integer code) {
			if (code != null) {
				for (AppCategoryType status : AppCategoryType.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	/**
	 * Every field in these holder classes is a static final int set from a literal, which makes it
	 * a compile-time constant, so it can serve as a switch case label. The compiler copies such
	 * values into the classes that use them, so changing a number means rebuilding those callers
	 * and updating the matching enum.
	 */
	public static class CommonStatusCode {
		/**
		 * 正常
		 */
		public static final int ENABLE = 0;

		/**
		 * 禁用
		 */
		public static final int DISABLE = 1;
	}

	public static class ActiveStatusCode {
		/**
		 * 默认
		 */
		public static final int DEFAULT = 0;

		/**
		 * 已激活
		 */
		public static final int ACTIVE = 1;
	}

	/**
	 * The fields are listed in a different order from their values: SECRET is 0 though it comes
	 * last, just as UserSex declares Secret last with code 0.
	 */
	public static class UserSexCode {

		/** 男 **/
		public static final int BOY = 1;

		/** 女 **/
		public static final int GIRL = 2;

		/** 保密 **/
		public static final int SECRET = 0;
	}

	public static class UserTypeCode {
		/**
		 * 普通用户
		 */
		public static final int NORMAL = 1;

		/**
		 * 管理员
		 */
		public static final int ADMIN = 2;

		/**
		 * 超级管理员
		 */
		public static final int SUPER = 3;
	}

	/**
	 * 是或否
	 */
	public static class YesOrNoCode {
		/**
		 * 是
		 */
		public static final int YES = 1;

		/**
		 * 否
		 */
		public static final int NO = 0;
	}

	public static class UpgradePolicyCode {
		/**
		 * 不更新
		 */
		public static final int NO = 0;

		/**
		 * 强制更新
		 */
		public static final int FORCE = 1;

		/**
		 * 可选更新
		 */
		public static final int OPTIONAL = 2;
	}

	public static class StorageRemoteTypeCode {
		/**
		 * 本地
		 */
		public static final int LOCAL = 0;

		/**
		 * 云存储
		 */
		public static final int REMOTE = 1;
	}

	/**
	 * Values 0 to 9 follow the same order as StorageFileType, so each one equals both the code and
	 * the ordinal of the constant with the same name.
	 */
	public static class StorageFileTypeCode {
		/**
		 * JPEG
		 */
		public static final int JPEG = 0;

		/**
		 * PNG
		 */
		public static final int PNG = 1;

		/**
		 * GIF
		 */
		public static final int GIF = 2;

		/**
		 * APK
		 */
		public static final int APK = 3;

		/**
		 * MP3
		 */
		public static final int MP3 = 4;

		/**
		 * WMV
		 */
		public static final int WMV = 5;

		/**
		 * PDF
		 */
		public static final int PDF = 6;

		/**
		 * TEXT
		 */
		public static final int TEXT = 7;

		/**
		 * WORD
		 */
		public static final int WORD = 8;

		/**
		 * EXCEL
		 */
		public static final int EXCEL = 9;
	}

	public static class CategoryCode {
		/**
		 * 根
		 */
		public static final int ROOT = 0;

		/**
		 * 玩机方案
		 */
		public static final int SOLUTION = 1;

		/**
		 * 装机包
		 */
		public static final int PACKET = 2;

		/**
		 * 应用
		 */
		public static final int APP = 3;
	}

	public static class NavigatorPositionCode {
		/**
		 * 首页横幅
		 */
		public static final int INDEX_BANNER = 1;

		/**
		 * 首页按钮
		 */
		public static final int INDEX_BUTTON = 2;

		/**
		 * 应用按钮
		 */
		public static final int APP_BUTTON = 3;

		/**
		 * 游戏按钮
		 */
		public static final int GAME_BUTTON = 4;

		/**
		 * 排行按钮
		 */
		public static final int TOPLIST_BUTTON = 5;
	}

	public static class NavigatorTargetTypeCode {
		/**
		 * 应用/游戏详情页面
		 */
		public static final int APP_ID = 1;

		/**
		 * 专题下的应用列表
		 */
		public static final int TOPIC_ID = 2;

		/**
		 * 分类下的列表
		 */
		public static final int CATEGORY_ID = 3;

		/**
		 * 导航下的应用列表
		 */
		public static final int NAVIGATOR_ID = 4;
	}

	public static class PushStatusCode {
		/**
		 * 未发送
		 */
		public static final int DEFAULT = 0;

		/**
		 * 发送成功
		 */
		public static final int SUCCESS = 1;

		/**
		 * 发送失败
		 */
		public static final int FAILED = 2;
	}

	public static class MessagePushTypeCode {
		/**
		 * 优惠信息
		 */
		public static final int PROMOTION = 1;

		/**
		 * 推荐有礼
		 */
		public static final int RECOMMEND = 2;

		/**
		 * 有奖调查
		 */
		public static final int QUSTIONNAIRE = 3;

		/**
		 * 金币商城
		 */
		public static final int COIN_MALL = 4;
	}

	/**
	 * EXCHANGE is 10, leaving 5 to 9 unassigned, as in CoinChangeType.
	 */
	public static class CoinChangeTypeCode {
		/**
		 * 系统赠送
		 */
		public static final int SYSTEM = 1;

		/**
		 * 签到赠送
		 */
		public static final int SIGNIN = 2;

		/**
		 * 下载软件
		 */
		public static final int DOWNLOAD = 3;

		/**
		 * 完善资料
		 */
		public static final int PROFILE = 4;

		/**
		 * 兑换扣除
		 */
		public static final int EXCHANGE = 10;
	}

	public static class CoinAccountTypeCode {
		/**
		 * 会员
		 */
		public static final int USER = 0;

		/**
		 * 店员
		 */
		public static final int SALESMAN = 1;

		/**
		 * 公司
		 */
		public static final int COMPANY = 2;
	}

	public static class AppCategoryTypeCode {
		/**
		 * 应用
		 */
		public static final int APP = 1;

		/**
		 * 游戏
		 */
		public static final int GAME = 2;
	}

	/**
	 * Category and App here are constants of this enum with codes 2 and 3. They share their simple
	 * names with the Category enum and with the App constants in Category and AppCategoryType, so
	 * qualified names keep them apart.
	 */
	public enum AppGroupReferType {

		Topic(1, "专题"), Category(2, "分类"), App(3, "导航栏");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		private AppGroupReferType(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		/**
		 * The same unboxing comparison and null handling as the other parseCode methods: 1, 2 and
		 * 3 map to Topic, Category and App, and anything else gives null.
		 */
		public static AppGroupReferType parseCode(Integer code) {
			if (code != null) {
				for (AppGroupReferType status : AppGroupReferType.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	/**
	 * Mirrors AppGroupReferType, with TOPIC 1, CATEGORY 2 and APP 3.
	 */
	public static class AppGroupReferTypeCode {
		/**
		 * 专题
		 */
		public static final int TOPIC = 1;

		/**
		 * 分类
		 */
		public static final int CATEGORY = 2;

		/**
		 * 导航栏
		 */
		public static final int APP = 3;
	}

	public enum AppCollectEvent {

		/**
		 * Each event has its own code, so parseCode gives back the event that was stored.
		 */
		Download(1, "下载"), DownloadSuccess(2, "下载成功"), Setup(3, "安装"), SetupSuccess(
				4, "安装成功"), Start(5, "启动"), Update(6, "更新");

		private int code;
		private String localizedName;

		/**
		 * 获取状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * 国际化名称
		 */
		public String getLocalizedName() {
			return localizedName;
		}

		/**
		 * Stores the code that parseCode matches and the label for display. Each of the six
		 * constants calls this once, when the enum is initialised.
		 */
		private AppCollectEvent(int code, String localizedName) {
			this.code = code;
			this.localizedName = localizedName;
		}

		/**
		 * The scan walks values() for the matching code. Null or any unmatched code, such as 0 or
		 * 7, gives null.
		 */
		public static AppCollectEvent parseCode(Integer code) {
			if (code != null) {
				for (AppCollectEvent status : AppCollectEvent.values()) {
					if (status.code == code) {
						return status;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}

	/**
	 * These match the codes given to AppCollectEvent.
	 */
	public static class AppCollectEventCode {
		/**
		 * 下载
		 */
		public static final int DOWNLOAD = 1;

		/**
		 * 下载成功
		 */
		public static final int DOWNLOAD_SUCCESS = 2;

		/**
		 * 安装
		 */
		public static final int SETUP = 3;

		/**
		 * 安装成功
		 */
		public static final int SETUP_SUCCESS = 4;

		/**
		 * 启动
		 */
		public static final int START = 5;

		/**
		 * 更新
		 */
		public static final int UPDATE = 6;
	}
}

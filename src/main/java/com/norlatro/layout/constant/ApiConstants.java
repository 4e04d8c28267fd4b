/*
 * Holds the SDK's shared settings and protocol names. Non-final public static fields carry the
 * channel, screen orientation, hosts, session values and flags, and any code may read or overwrite
 * them; nothing here synchronizes them or marks them volatile. Final constants name base URLs, API
 * paths, action strings, result codes and configuration keys. gatewayUrl and apiBaseUrl read
 * Config.httpMode and Config.platform on every call, so they reflect the settings at that moment
 * and cache nothing. Each final String and int is a compile-time constant that is copied into the
 * classes using it, so changing one means recompiling those classes.
 */
package com.norlatro.layout.constant;

import com.norlatro.layout.bean.ScreenType;

public class  ApiConstants {

    /**
     * Non-final like every field down to initFlagFour, so readers see the latest assignment made
     * elsewhere rather than a value fixed at compile time.
     */
    public static String channelCode = "11";
    public static String channelTag = "deepchannel";

    public static int screenOrientation = ScreenType.SCREEN_LAND;

    /**
     * apiHost and the cached host fields below have no initializer and so start as null; readers
     * must allow for null until something assigns them.
     */
    public static String apiHost;

    public static String cachedBaseUrl;
    public static String cachedApiHost;
    public static String cachedGatewayHost;
    public static String cachedResHost;
    public static String cachedPayHost;
    public static String cachedLogHost;
    public static String cachedReportHost;
    public static String cachedFeedbackHost;
    public static String cachedAuthHost;
    public static String cachedOrderHost;
    public static String cachedUserHost;


    /**
     * Unlike the host fields, these start non-null, so string methods can be called on them before
     * any assignment; cachedCounter starts at 0 and cachedFlag at false.
     */
    public static String cachedToken = "";
    public static String cachedUserId = "";
    public static String cachedSession = "";
    public static int cachedCounter = 0;
    public static boolean cachedFlag = false;

    /**
     * Holds the four-letter text null, not a null reference, so equals against it is false for an
     * actual null and for an empty string.
     */
    public static String nullPlaceholder = "null";


    /**
     * 资源包包名
     */
    public static String resPackageName = "com.ylwl.res.common";


    /**
     * Like the session values above, these start non-null.
     */
    public static String cachedStringOne = "";
    public static String cachedStringTwo = "";
    public static String cachedStringThree = "";

    public static boolean initFlagOne = true;
    public static boolean initFlagTwo = true;
    public static boolean initFlagThree = false;
    public static boolean initFlagFour = false;


    // httpMode 为 2 时使用 http，否则使用 https
    public static String gatewayUrl() {
        //网关
        if (Config.httpMode != 2) {
            // Any httpMode other than 2, including 0 or a negative value, lands here; for example,
            // httpMode 1 returns httpsGatewayUrl. Config.platform plays no part in this choice.
            return httpsGatewayUrl;
        } else {
            return httpGatewayUrl;
        }
    }

    /**
     * Chooses in two steps: Config.platform picks a host pair, then Config.httpMode picks the
     * scheme, with 2 giving http and anything else https. Platform 4, and any value outside 1 to 3
     * and 5 to 11, falls to the default pair. Example: platform 3 with httpMode 1 returns
     * httpsPlatformThreeApiUrl, and with httpMode 2 returns httpPlatformThreeApiUrl; platform 4
     * with httpMode 2 returns httpDefaultApiUrl.
     */
    public static String apiBaseUrl() {
        // The tests run in the order 1, 3, 2, 5, 6, 7, 8, 10, 9, 11; each checks a distinct value,
        // so reordering them changes no result.
        if (Config.platform == 1) {
            if (Config.httpMode != 2) {
                return httpsPlatformOneApiUrl;
            } else {
                return httpPlatformOneApiUrl;
            }
        } else if (Config.platform == 3) {
            if (Config.httpMode != 2) {
                return httpsPlatformThreeApiUrl;
            } else {
                return httpPlatformThreeApiUrl;
            }
        } else if (Config.platform == 2) {
            if (Config.httpMode != 2) {
                return httpsPlatformTwoApiUrl;
            } else {
                return httpPlatformTwoApiUrl;
            }
        } else if (Config.platform == 5) {
            if (Config.httpMode != 2) {
                return httpsPlatformFiveApiUrl;
            } else {
                return httpPlatformFiveApiUrl;
            }
        } else if (Config.platform == 6) {
            if (Config.httpMode != 2) {
                return httpsPlatformSixApiUrl;
            } else {
                return httpPlatformSixApiUrl;
            }
        } else if (Config.platform == 7) {
            if (Config.httpMode != 2) {
                return httpsPlatformSevenApiUrl;
            } else {
                return httpPlatformSevenApiUrl;
            }
        } else if (Config.platform == 8) {
            if (Config.httpMode != 2) {
                return httpsPlatformEightApiUrl;
            } else {
                return httpPlatformEightApiUrl;
            }
        } else if (Config.platform == 10) {
            if (Config.httpMode != 2) {
                return httpsPlatformTenApiUrl;
            } else {
                return httpPlatformTenApiUrl;
            }
        } else if (Config.platform == 9) {
            if (Config.httpMode != 2) {
                return httpsPlatformNineApiUrl;
            } else {
                return httpPlatformNineApiUrl;
            }
        }else if (Config.platform == 11) {
            // 该平台只使用 http
            if (Config.httpMode != 2) {
                // An httpMode other than 2 takes the Alt constant here, and httpMode 2 takes the
                // plain one; neither is an https address.
                return httpPlatformElevenAltApiUrl;
            } else {
                return httpPlatformElevenApiUrl;
            }
        } else {
            // Reached for every platform value without its own branch above, such as 0 or 4.
            if (Config.httpMode != 2) {
                return httpsDefaultApiUrl;
            } else {
                return httpDefaultApiUrl;
            }
        }
    }


    /**
     * Each base ends in a slash and the paths further down have no leading slash, so joining
     * httpsDefaultApiUrl with loginApiPath, for example, gives exactly one separator before
     * api/login.
     */
    public static final String httpsDefaultApiUrl = "https://api.platform-default.example/";
    public static final String httpDefaultApiUrl = "http://api.platform-default.example/";

    public static final String httpsPlatformThreeApiUrl = "https://api.platform-three.example/";
    public static final String httpPlatformThreeApiUrl = "http://api.platform-three.example/";

    /**
     * The gateway pair is read by gatewayUrl, not by apiBaseUrl.
     */
    public static final String httpsGatewayUrl = "https://gw.sdk-gateway.example/";
    public static final String httpGatewayUrl = "http://gw.sdk-gateway.example/";


    public static final String httpsPlatformOneApiUrl = "https://api.platform-one.example/";
    public static final String httpPlatformOneApiUrl = "http://api.platform-one.example/";


    public static final String httpsPlatformTwoApiUrl = "https://api.platform-two.example/";
    public static final String httpPlatformTwoApiUrl = "http://api.platform-two.example/";

    public static final String httpsPlatformFiveApiUrl = "https://api.platform-five.example/";
    public static final String httpPlatformFiveApiUrl = "http://api.platform-five.example/";

    public static final String httpsPlatformSixApiUrl = "https://api.platform-six.example/";
    public static final String httpPlatformSixApiUrl = "http://api.platform-six.example/";

    public static final String httpsPlatformSevenApiUrl = "https://api.platform-seven.example/";
    public static final String httpPlatformSevenApiUrl = "http://api.platform-seven.example/";

    public static final String httpsPlatformEightApiUrl = "https://api.platform-eight.example/";
    public static final String httpPlatformEightApiUrl = "http://api.platform-eight.example/";

    public static final String httpsPlatformTenApiUrl = "https://api.platform-ten.example/";
    public static final String httpPlatformTenApiUrl = "http://api.platform-ten.example/";


    public static final String httpsPlatformNineApiUrl = "https://api.platform-nine.example/";
    public static final String httpPlatformNineApiUrl = "http://api.platform-nine.example/";

    public static final String httpPlatformElevenApiUrl = "http://api.platform-eleven.example/";
    public static final String httpPlatformElevenAltApiUrl = "http://api.platform-eleven.example/";

    /**
     * All three work-order addresses share one page; the order and customers variants add a path
     * segment after the .html name.
     */
    public static final String workOrderPageUrl = "https://cs.sdk-gateway.example/sdkWorkOrder.html";
    public static final String workOrderOrderPageUrl = "https://cs.sdk-gateway.example/sdkWorkOrder.html/order";
    public static final String workOrderCustomersPageUrl = "https://cs.sdk-gateway.example/sdkWorkOrder.html/customers";

    /**
     * A scheme prefix that includes the colon and slashes, whereas alipayRenderHost below is a
     * bare host name with no scheme or path.
     */
    public static final String weixinScheme = "weixin://";

    public static final String alipayRenderHost ="render.alipay.com";

    /**
     * Every action string in this class is distinct, so each value maps back to one field; these
     * two belong to that same set even though they sit apart from the main list.
     */
    public static final String nowTimeAction = "NOW_TIME";
    public static final String getBannedListAction = "GET_BANNED_LIST";


    public static final String apiHandlerPath = "api/v1/handler";
    public static final String loginApiPath = "api/login";
    public static final String getRoleApiPath = "api/getRole";

    /**
     * These repeat the build-order, login and getRole paths with a capital A; URL paths are
     * case-sensitive, so Api/login and api/login are different paths.
     */
    public static final String capBuildOrderApiPath = "Api/buildOrder";
    public static final String capLoginApiPath = "Api/login";
    public static final String capGetRoleApiPath = "Api/getRole";


    public static final String buildOrderApiPath = "api/buildOrder";


    public static final int sdkCodeNumber = 1895;

    /**
     * As static final ints, these result codes and the type and mode values below are compile-time
     * constants and can serve as switch case labels.
     */
    public static final int resultCodeA = 123004;
    public static final int resultCodeB = 123005;
    public static final int resultCodeC = 123006;
    public static final int resultCodeD = 123007;
    public static final int resultCodeE = 123008;
    public static final int resultCodeF = 123009;

    /**
     * Each typeN is just N, the same 1 to 11 range that apiBaseUrl tests on Config.platform, but
     * that method compares against literals and never reads these.
     */
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    public static final int typeFive = 5;
    public static final int typeSix = 6;
    public static final int typeSeven = 7;
    public static final int typeEight = 8;
    public static final int typeNine = 9;
    public static final int typeTen = 10;
    public static final int typeEleven = 11;

    /**
     * modeTwo has the value 2 that both URL methods treat as the http choice for Config.httpMode,
     * yet they test the literal 2, so editing modeTwo would not change them.
     */
    public static final int modeOne = 1;
    public static final int modeTwo = 2;

    /**
     * These are key names only, not the values they look up; the vipPara and iv_key groups each
     * have All, General and Info variants with a String_ prefix.
     */
    public static final String vipParaAllKey = "String_VIPARA_All";
    public static final String vipParaGeneralKey = "String_VIPARA_General";
    public static final String vipParaInfoKey = "String_VIPARA_Info";

    public static final String ivKeyAllKey = "String_iv_key_All";
    public static final String ivKeyGeneralKey = "String_iv_key_General";
    public static final String ivKeyInfoKey = "String_iv_key_Info";

    /**
     * These also name keys; no algorithm, cipher mode, RSA key or encoding is defined in this
     * class.
     */
    public static final String encryptAlgKey = "String_EncryptAlg";

    public static final String cipherModeKey = "String_CipherMode";

    public static final String rsaGeneralKey = "String_RSA_General";

    public static final String encodeKey = "String_Encode";



    /**
     * The auth-center appid and secret are not held here either, only the names of their keys.
     */
    public static final String authCenterAppidKey = "String_Auth_Center_Appid";
    public static final String authCenterSecretKey = "String_Auth_Center_Secretkey";

    /**
     * Most action values are the field name without Action, in upper snake case; for example,
     * reportBehaviorLoginAction is REPORT_BEHAVIOR_LOGIN. activeInfoAction breaks this with
     * ACTIVEINFO, so search by value rather than deriving it from a name.
     */
    public static final String activeAction = "ACTIVE";
    public static final String activeInfoAction = "ACTIVEINFO";
    public static final String insertGameInfoAction = "INSERT_GAME_INFO";
    // 注册
    public static final String registerAction = "REGISTER";
    public static final String checkPhoneCodeAction = "CHECK_PHONE_CODE";
    public static final String randomGiftAction = "RANDOM_GIFT";
    public static final String updateUserMainAction = "UPDATE_USER_MAIN";
    public static final String realNameAction = "REAL_NAME";
    public static final String reportBehaviorLoginAction = "REPORT_BEHAVIOR_LOGIN";
    public static final String changePhoneAction = "CHANGE_PHONE";
    public static final String bindPhoneAction = "BIND_PHONE";

    public static final String updatePwdByPhoneAction = "UPDATE_PWD_BY_PHONE";
    public static final String sendPhoneCodeAction = "SEND_PHONE_CODE";
    // 登陆
    public static final String loginAction = "LOGIN";
    public static final String userListAction = "USER_LIST";
    /**
     * REFRESH_TOKEN and CHECK_TOKEN are only names; nothing in this class updates cachedToken when
     * either is used.
     */
    public static final String refreshTokenAction = "REFRESH_TOKEN";
    public static final String authQueryAction = "AUTH_QUERY";
    //添加事件接口
    public static final String reportEventTrackingAction = "REPORT_EVENT_TRACKING";
    public static final String checkTokenAction = "CHECK_TOKEN";
    public static final String getUserRealNameAction = "GET_USER_REAL_NAME";
    public static final String getUserRechargesAction = "GET_USER_RECHARGES";
    public static final String updatePwdAction = "UPDATE_PWD";
    public static final String reportBehaviorOnlineAction = "REPORT_BEHAVIOR_ONLINE";
    //获取礼包列表 礼包详情
    public static final String getGiftListAction = "GET_GIFT_LIST";
    public static final String selGiftAction = "SEL_GIFT";
    public static final String getGiftDetailAction = "GET_GIFT_DETAIL";

    public static final String getFaqDetailAction = "GET_FAQ_DETAIL";
    public static final String addFeedbackAction = "ADD_FEEDBACK";
    public static final String getFeedbackListAction = "GET_FEEDBACK_LIST";
    public static final String getFeedbackAction = "GET_FEEDBACK";
    public static final String answerFeedbackAction = "ANSWER_FEEDBACK";
        //上报点击数据
    public static final String clickDataCollectionAction = "CLICK_DATA_COLLECTION";
    public static final String clickOlTimeCollectionAction = "CLICK_OL_TIME_COLLECTION";
    public static final String clickLocationStatisticsAction = "CLICK_LOCATION_STATISTICS";


    public static final String getUserOtherAction = "GET_USER_OTHER";

    public static final String updateUserOtherAction = "UPDATE_USER_OTHER";

    public static final String getUserInfoAction = "GET_USER_INFO";

    public static final String getMyGiftKeysAction = "GET_MY_GIFT_KEYS";

    public static final String getUserZsCoinAction = "GET_USER_ZS_COIN";

    public static final String cancellationAction = "CANCELLATION";
    public static final String verifyCancellationAction = "VERIFY_CANCELLATION";
    /**
     * CANCELLATION_AGREEMENT and CANCELLATION_PROTOCOL on the next line are different texts, so
     * one cannot stand in for the other.
     */
    public static final String cancellationAgreementAction = "CANCELLATION_AGREEMENT";
    public static final String cancellationProtocolAction = "CANCELLATION_PROTOCOL";  //注销协议
    public static final String deleteCancellationAction = "DELETE_CANCELLATION";  //取消注销

    /**
     * Likewise, these two PROTOCOL actions are distinct from USER_AGREEMENT and PRIVACY_AGREEMENT
     * further down.
     */
    public static final String userProtocolAction = "USER_PROTOCOL";
    public static final String privacyProtocolAction = "PRIVACY_PROTOCOL";

    public static final String noticeListAction = "NOTICE_LIST";
    public static final String readNoticeAction = "READ_NOTICE";

    public static final String topProclamationAction = "TOP_PROCLAMATION";

    public static final String roleListAction = "ROLE_LIST";

    public static final String queryOrderAction = "QUERY_ORDER";

    public static final String adDataAction = "AD_DATA";

    public static final String payAction = "PAY";

    public static final String phoneForUserNumAction = "PHONE_FOR_USER_NUM";  //根据手机号找注册信息

    public static final String getUserVoucherAction =  "GET_USER_VOUCHER";  //我的优惠券列表

    public static final String userUnavailableVouchersAction =  "USER_UNAVAILABLE_VOUCHERS";  //获取不可用的代金券列表

    public static final String exchangeVoucherAction =  "EXCHANGE_VOUCHER";  //兑换代金券

    public static final String floatBallDataAction =  "FLOAT_BALL_DATA";  //悬浮球资讯接口

    public static final String setRedDotDataAction =  "SET_RED_DOT_DATA";  //设置悬浮球红点展示数据

    public static final String userExchangeNoticeAction =  "USER_EXCHANGE_NOTICE";  //设置代金券通知

    public static final String customerServiceInfoAction =  "CUSTOMER_SERVICE_INFO";  //客服信息

    public static final String vaptchaVerifyAction = "VAPTCHA_VERIFY";
    // 用户协议
    public static final String userAgreementAction = "USER_AGREEMENT";
    // 隐私政策
    public static final String privacyAgreementAction = "PRIVACY_AGREEMENT";

    public static final String boxLoginAction = "BOX_LOGIN";

    public static final String roleBannedAction = "ROLE_BANNED"; //封号禁言

    public static final String hotUpdateAction = "HOT_UPDATE";  //热更新

    public static final String newsCenterAction = "NEWS_CENTER";

    public static final String preCreateOrderAction = "PRE_CREATE_ORDER";  //支付预创建订单

    public static final String dispatchCpsAction = "DISPATCH_CPS";

    /**
     * Build-order appears as this action text and as the path constants buildOrderApiPath and
     * capBuildOrderApiPath; they are independent, so editing one leaves the others unchanged.
     */
    public static final String buildOrderAction = "BUILD_ORDER";




}

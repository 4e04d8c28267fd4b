package com.torritor.sy.sdk.yw;

import java.util.HashMap;
import java.util.Map;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.torritor.sy.sdk.yw";
  public static final String BUILD_TYPE = "debug";

  public static final String SDK_VERSION = "4.6.2";

  public static final String MAVEN_AAR_VERSION = "3.2.30_beta1";

  public static final String DEFAULT_CONFIG = "configPretest";

  public static final Map<String, Map<String, String>> DEBUG_HOST_CONFIG_MAP = new HashMap<String, Map<String, String>>() {{
    put("configDebug", new HashMap<String, String>() {{
      put("CONFIG_NAME", "\u793a\u4f8b\u6d4b\u8bd5");
      put("sort", "1");
      put("AD_PATCH_SERVER", "http://adtest.sdk-test.example/");
      put("AD_SERVER", "http://apithirdtest.sdk-test.example/");
      put("CLOUD_APP_SERVER", "http://platform-cloud-test.sdk-test.example/");
      put("LOG_SERVER", "http://h5test.sdk-test.example/");
      put("SY_IPV6_SERVER", "https://h5-v6.sdk-two.example/");
      put("SY_SERVER", "http://h5test.sdk-test.example/");
      put("WEB_SERVER", "http://h5test.sdk-test.example/");
    }});
    put("configPretest", new HashMap<String, String>() {{
      put("CONFIG_NAME", "\u793a\u4f8b\u9884\u53d1");
      put("sort", "2");
      put("AD_PATCH_SERVER", "http://adpre.sdk-test.example/");
      put("AD_SERVER", "http://apithirdpre.sdk-test.example/");
      put("CLOUD_APP_SERVER", "http://platform-cloud-pre.sdk-test.example/");
      put("LOG_SERVER", "http://h5.sdk-test.example/");
      put("SY_IPV6_SERVER", "https://h5-v6.sdk-two.example/");
      put("SY_SERVER", "http://h5.sdk-test.example/");
      put("WEB_SERVER", "http://h5.sdk-test.example/");
    }});
    put("configWjlPretest", new HashMap<String, String>() {{
      put("CONFIG_NAME", "\u5f20\u4e09\u672c\u5730-\u9884\u53d1");
      put("sort", "5");
      put("AD_PATCH_SERVER", "http://adpre.sdk-test.example/");
      put("AD_SERVER", "http://apithirdpre.sdk-test.example/");
      put("CLOUD_APP_SERVER", "http://platform-cloud-pre.sdk-test.example/");
      put("LOG_SERVER", "http://h5.sdk-test.example/");
      put("SY_IPV6_SERVER", "https://h5-v6.sdk-two.example/");
      put("SY_SERVER", "http://h5.sdk-test.example/");
      put("WEB_SERVER", "http://172.16.20.255:8099/");
    }});
    put("configRelease", new HashMap<String, String>() {{
      put("CONFIG_NAME", "\u793a\u4f8b\u7ebf\u4e0a");
      put("sort", "3");
      put("AD_PATCH_SERVER", "https://ad.sdk-two.example/");
      put("AD_SERVER", "https://apithird.sdk-three.example/");
      put("CLOUD_APP_SERVER", "https://platform-cloud.sdk-two.example/");
      put("LOG_SERVER", "https://h5.sdk-three.example/");
      put("SY_IPV6_SERVER", "https://h5-v6.sdk-two.example/");
      put("SY_SERVER", "https://h5.sdk-three.example/");
      put("WEB_SERVER", "https://h5.sdk-three.example/");
    }});
    put("configWjlLocal_debug", new HashMap<String, String>() {{
      put("CONFIG_NAME", "\u5f20\u4e09\u672c\u5730-\u6d4b\u8bd5");
      put("sort", "6");
      put("AD_PATCH_SERVER", "http://adtest.sdk-test.example/");
      put("AD_SERVER", "http://apithirdtest.sdk-test.example/");
      put("CLOUD_APP_SERVER", "http://platform-cloud-test.sdk-test.example/");
      put("LOG_SERVER", "http://h5test.sdk-test.example/");
      put("SY_IPV6_SERVER", "https://h5-v6.sdk-two.example/");
      put("SY_SERVER", "http://h5test.sdk-test.example/");
      put("WEB_SERVER", "http://172.16.20.255:8099/");
    }});
    put("configWjlLocal", new HashMap<String, String>() {{
      put("CONFIG_NAME", "\u5f20\u4e09\u672c\u5730-\u7ebf\u4e0a");
      put("sort", "4");
      put("AD_PATCH_SERVER", "https://ad.sdk-two.example/");
      put("AD_SERVER", "https://apithird.sdk-three.example/");
      put("CLOUD_APP_SERVER", "https://platform-cloud.sdk-two.example/");
      put("LOG_SERVER", "https://h5.sdk-three.example/");
      put("SY_IPV6_SERVER", "https://h5-v6.sdk-two.example/");
      put("SY_SERVER", "https://h5.sdk-three.example/");
      put("WEB_SERVER", "http://172.16.20.255:8099/");
    }});
  }};

  public static final Map<String, String> DEFAULT_URL_SUFFIX = new HashMap<String, String>() {{
    put("ANTI_ADDICTION", "/h5sdk/client/antiIndulged");
    put("CUSTOMER", "/h5sdk/suspend");
    put("FLOAT_BALL_FUN", "/h5sdk/floatWindow");
    put("GIFT", "/h5sdk/apiYellowLogin/arrived");
    put("LOGIN", "/h5sdk/client/v2/login");
    put("NEW_GAME", "/h5sdk/apiYellowLogin/newgames");
    put("PAY", "/h5sdk/charge");
    put("PERSONAL", "/h5sdk/apiYellowLogin/personal");
    put("SILENT_LOGIN", "/h5sdk/client/silent/login");
    put("VIP_WINDOW", "/h5sdk/apiYellowLogin/vip-customer?type=snmj");
  }};

  public static final Map<String, String> HOST_CONFIG = new HashMap<String, String>() {{
    put("CONFIG_NAME", "\u793a\u4f8b\u7ebf\u4e0a");
    put("sort", "3");
    put("AD_PATCH_SERVER", "https://ad.sdk-two.example/");
    put("AD_SERVER", "https://apithird.sdk-three.example/");
    put("CLOUD_APP_SERVER", "https://platform-cloud.sdk-two.example/");
    put("LOG_SERVER", "https://h5.sdk-three.example/");
    put("SY_IPV6_SERVER", "https://h5-v6.sdk-two.example/");
    put("SY_SERVER", "https://h5.sdk-three.example/");
    put("WEB_SERVER", "https://h5.sdk-three.example/");
  }};
}

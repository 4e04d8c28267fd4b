/*
 * Shared SDK constants and global mutable settings: per-partner base API addresses in https and
 * plain-http forms, key names for configuration entries, storage folder and file names, relative
 * endpoint paths, and integer codes for config and call types. getDeepApi picks one https base
 * address from SdkConfigState.configType, so that field decides which host every caller of
 * getDeepApi gets.
 */
package com.fenbenex.supersdk.constants;

import com.fenbenex.supersdk.model.params.ScreenType;

import java.io.File;

public class UnifySuperConstants {


    //线上api
    public static final String BASE_URL_DEEPSDK_OUT = "https://sdkapi.partner-one.example/";

    public static final String BASE_URL_116DEPPSDK_OUT = "https://api.partner-two.example/";
    public static final String BASE_URL_DLDEPPSDK_OUT = "https://api.partner-four.example/";
    public static final String BASE_URL_YLDEPPSDK_OUT = "https://api.partner-eleven.example/";
    public static final String BASE_URL_HXDEPPSDK_OUT = "https://api.partner-five.example/";
    public static final String BASE_URL_HXOSDEPPSDK_OUT = "https://api.partner-six.example/";

    public static final String BASE_URL_QQDEPPSDK_OUT = "https://api.partner-eight.example/";

    public static final String BASE_URL_624DEPPSDK_OUT = "https://api.partner-three.example/";

    public static final String BASE_URL_QPDEPPSDK_OUT = "https://api.partner-seven.example/";


    public static final String BASE_URL_XZDEPPSDK_OUT = "https://api.partner-ten.example/";
    public static final String BASE_URL_TMDEPPSDK_OUT = "https://api.partner-nine.example/";

    //内网api
    public static final String BASE_URL_DEEPSDK_IN = "http://sdkapi.partner-one.example/";

    public static final String BASE_URL_116DEPPSDK_IN = "http://api.partner-two.example/";

    public static final String BASE_URL_DLDEPPSDK_IN = "http://api.partner-four.example/";

    public static final String BASE_URL_YLDEPPSDK_IN = "http://api.partner-eleven.example/";

    public static final String BASE_URL_HXDEPPSDK_IN = "http://api.partner-five.example/";

    public static final String BASE_URL_HXOSDEPPSDK_IN = "http://api.partner-six.example/";

    public static final String BASE_URL_QQDEPPSDK_IN = "http://api.partner-eight.example/";

    public static final String BASE_URL_624DEPPSDK_IN = "http://api.partner-three.example/";

    public static final String BASE_URL_QPDEPPSDK_IN = "http://api.partner-seven.example/";

    public static final String BASE_URL_XZDEPPSDK_IN = "http://api.partner-ten.example/";

    public static final String BASE_URL_TMDEPPSDK_IN = "http://api.partner-nine.example/";



    /**
     * Fixed key names for configuration entries, unlike the value fields further down.
     */
    public static final String DEEP_CHANNEL_KEY = "DeepChannel";

    public static final String SWITCH_KEY = "Switch";

    public static final String FULL_SCREEN_KEY = "FullScreen";

    public static final String SCREEN_TYPE_KEY = "ScreenType";

    public static final String GAME_ID_KEY = "GameId";

    public static final String NEXT_CHANNEL_KEY = "ChannelKey";

    public static final String PKEY_KEY = "PKey";

    public static final String PID_KEY = "Pid";

    public static final String SOURCE_ID_KEY = "SourceId";

    public static final String APPVERSION_KEY = "AppVersion";

    public static final String INTRODUCTION_KEY = "Introduction";

    public static final String OTHER_KEY = "Other";

    public static final String PARAM_KEY = "Param";




    public static final String DEBUG_KEY = "Debug";

    public static final String GAME_NAME_KEY = "GameName";


    /**
     * These fields have no initializer, so they read as null until something assigns them.
     */
    public static String DEEP_CHANNEL;

    public static String NEXT_CHANNEL;

    public static String PKEY;

    public static String PID;

    public static String SOURCE_ID;

    public static String APPVERSION;

    public static String INTRODUCTION;

    public static String OTHER;


    /**
     * Defaults to landscape and full screen; both fields are non-final and can be overwritten at
     * runtime.
     */
    public static int SCREEN_TYPE = ScreenType.SCREEN_LAND;

    public static boolean FULL_SCREEN = true;//是否全屏 默认true为全屏 false非全屏

    public static String YD_FOLDER_PATH = "UnifySuperSDK";
    public static String YD_FIX_PATH = "UnifyFixPatch";
    public static String YD_APK_PATH = "DLApkTemp";
    /**
     * Built once at class initialization from the folder and subfolder names, e.g.
     * UnifySuperSDK/DLApkTemp where the separator is a slash; changing YD_FOLDER_PATH later does
     * not update this field or YD_FIX_DIR.
     */
    public static String YD_APKDOWNLOAD_DIR = UnifySuperConstants.YD_FOLDER_PATH + File.separator + YD_APK_PATH;
    public static String YD_FIX_DIR = UnifySuperConstants.YD_FOLDER_PATH + File.separator + YD_FIX_PATH;
    public static String YD_FIX_ZIP_NAME = "UnifyFixPackage.zip";
    public static String YD_RES_NAME = "UnifyResApk.apk";


    public static String YD_FIX_NAME = "UnifyFixPatch.apk";
    public static String YD_LOG_PATH ="Log";
    public static String YD_CRASH_PATH ="Crash";

    /**
     * This is the four-letter text null, not a null reference, so a null check will not match it.
     */
    public static String PACKAGE_NAME = "null";

    /**
     * The V1 and V2 endpoints differ only in the case of the leading path segment, api versus Api.
     */
    public static final String HOT_FIX_URL_V1 = "api/hotUpdata";

    public static final String ENFORCE_URL_V1 = "api/checkUpdata";

    public static final String HOT_FIX_URL_V2 = "Api/hotUpdata";

    public static final String ENFORCE_URL_V2 = "Api/checkUpdata";

    //以下为深度接入配置类型
    public static final int CONFIG_TYPE_OUT = 1;
    public static final int CONFIG_TYPE_IN = 2;
    public static final int CONFIG_TYPE_YLJH = 1;
    public static final int CONFIG_TYPE_ZZYD = 2;
    public static final int CONFIG_TYPE_DLJH = 3;
    public static final int CONFIG_TYPE_HXOS = 4;
    public static final int CONFIG_TYPE_XZJH = 5;
    public static final int CONFIG_TYPE_116JH = 6;
    public static final int CONFIG_TYPE_TMJH = 7;
    public static final int CONFIG_TYPE_HXJH = 8;
    public static final int CONFIG_TYPE_QP = 9;
    public static final int CONFIG_TYPE_QQ = 10;
    public static final int CONFIG_TYPE_624 = 11;

    //以下为深度接入获取的状态调用类型
    public static final int TYPE_AUTH = 1;
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_PAY = 3;
    public static final int TYPE_GET_INFO = 4;
    public static final int TYPE_APPLIFE = 5;
    public static final int TYPE_OTHER = 6;

    //以下为深度登录拼接地址
    public static String DEEP_LOGIN_URL = "Api/login";
    //以下为深度创建订单拼接地址
    public static String DEEP_CREATE_ORDER_URL = "Api/buildOrder";
    //以下为深度提交角色拼接地址
    public static String DEEP_SUBMITROLE_URL = "Api/getRole";




    /**
     * Compares SdkConfigState.configType against each config code in turn and returns the first
     * match's https address; with the default configType of 4 (CONFIG_TYPE_HXOS) it returns the
     * HXOS address.
     */
    public static String getDeepApi(){
        if(SdkConfigState.configType == CONFIG_TYPE_YLJH){
            return UnifySuperConstants.BASE_URL_YLDEPPSDK_OUT;
        }else if(SdkConfigState.configType == CONFIG_TYPE_DLJH){
            return UnifySuperConstants.BASE_URL_DLDEPPSDK_OUT;
        }else if(SdkConfigState.configType == CONFIG_TYPE_ZZYD){
            return UnifySuperConstants.BASE_URL_DEEPSDK_OUT;
        }else if(SdkConfigState.configType == CONFIG_TYPE_XZJH){
            return UnifySuperConstants.BASE_URL_XZDEPPSDK_OUT;
        }else if(SdkConfigState.configType == CONFIG_TYPE_116JH){
            return UnifySuperConstants.BASE_URL_116DEPPSDK_OUT;
        }else if(SdkConfigState.configType == CONFIG_TYPE_TMJH){
            return UnifySuperConstants.BASE_URL_TMDEPPSDK_OUT;
        }else if(SdkConfigState.configType == CONFIG_TYPE_HXOS){
            return UnifySuperConstants.BASE_URL_HXOSDEPPSDK_OUT;
        }else if(SdkConfigState.configType == CONFIG_TYPE_QQ){
            return UnifySuperConstants.BASE_URL_QQDEPPSDK_OUT;
        }else if(SdkConfigState.configType == CONFIG_TYPE_624){
            return UnifySuperConstants.BASE_URL_624DEPPSDK_OUT;
        }else if(SdkConfigState.configType == CONFIG_TYPE_QP){
            return UnifySuperConstants.BASE_URL_QPDEPPSDK_OUT;
        }else{
            return UnifySuperConstants.BASE_URL_HXDEPPSDK_OUT;
        }
    }





}

/*
 * Names the SDK's folders and files as relative paths with no leading separator, so callers must
 * join them to a base directory. The derived paths are built once, when the class initializes:
 * with Android's / separator, unzipDirPath is NorlaTroSDK/Resource/UnZip and libDirPath adds /lib.
 * Reassigning rootDirName afterwards does not update them.
 */
package com.norlatro.layout.constant;

import java.io.File;

public class StoragePaths {

    //默认 NorlaTroSDK
    public static String rootDirName = "NorlaTroSDK";
    //默认 Crash
    public static String crashDirName = "Crash";
    //默认 Log
    public static String logDirName = "Log";
    //默认 Public
    public static String publicDirName = "Public";
    //默认 Picture
    public static String pictureDirName = "Picture";

    //默认 Resource 目录
    public static String resourceDirName = "Resource";

    //默认 Resource 目录下 存放解压的资源文件
    public static String unzipDirPath = rootDirName + File.separator + resourceDirName + File.separator + "UnZip";

    //默认 解压目录下的lib文件夹
    public static String libDirPath = unzipDirPath  + File.separator + "lib";

    //默认 解压目录下的assets文件夹
    public static String assetsDirPath = unzipDirPath  + File.separator + "assets";

    //默认 Resource 目录下 存放通用资源包
    public static String resApkName = "NorlaTroResApk.apk";

    //默认 NorlaTroSDK 目录下 截屏路径
    public static String screenShotDirName = "ScreenShort";


    //默认  NorlaTroSDK/Resource目录 + 资源文件名
    public static String resApkPath = rootDirName + File.separator + resourceDirName + File.separator + resApkName;

    /**
     * Final, unlike the path fields above, so it is a compile-time constant copied into the
     * classes that read it.
     */
    public static final String expectedDigest = "8afbef3de83c3d86650d5a5b6b42b800";
}

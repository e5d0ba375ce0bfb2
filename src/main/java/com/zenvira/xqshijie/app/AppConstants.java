/*
 * Holds app-wide constants: user type codes, numeric string codes with their meanings noted beside
 * them, and state values. It also holds a changeable current package name that starts as
 * PACKAGE_NAME.
 */
package com.zenvira.xqshijie.app;

/**
 * 常量值
 */
public class AppConstants {
    /**
     * 2 * 1000 gives 2000 milliseconds, that is two seconds.
     */
    public static final int TIMEOUT_MS = 2 * 1000; // 超时值
    public static final String PACKAGE_NAME = "com.zenvira.xqshijie";


    public static final String APP_CODE = "xqshijie"; //应用标识

    public static final int FLAG_ONE = 1; // 常量1
    /**
     * 1024 * 4 gives 4096 bytes.
     */
    public static final int BUFFER_SIZE = 1024 * 4; // 缓存大小
    public static final String TYPE_PERSONAL = "1"; // 个人
    public static final String TYPE_ENTERPRISE = "2"; // 企业用户
    public static final String TYPE_SUPPLIER = "4"; // 供应商

    public static final String CODE_21 = "21"; //课程cp用户
    public static final String CODE_100 = "100";  //	询价单成功完成接口：
    public static final String CODE_101 = "101";    //询价单，使用过的供应商不在接收询价单	：
    public static final String CODE_105 = "105";  //申请加盟接口：
    public static final String CODE_108 = "108";  //	个人用户会员信息审核通知
    public static final String CODE_109 = "109";  //供应商会员信息通知
    public static final String CODE_107 = "107";

    public static final String STATE_1 = "1";

    public static final String STATE_4 = "4";

    /**
     * This field is not final, so any code can reassign it at run time, unlike the constants
     * above.
     */
    public static String currentPackageName = AppConstants.PACKAGE_NAME; // 当前包名

}

/*
 * Holds app-wide string codes, display labels, help-page paths and several public static fields
 * that are not final, so any class can read or reassign them. It also has two static helpers: one
 * scans the installed packages for a fixed package name, and the other maps an integer type code
 * to one of the two type labels declared here. Nothing needs initialising first. The non-final
 * fields keep their shown values, or null or false, until other code assigns them.
 */
package com.syterix.mobile.trader.tv.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.Locale;

public class AppConstants {


    public static final String CODE_00 = "00";
    public static final String CODE_01 = "01";
    public static final String CODE_02 = "02";
    public static final String CODE_03 = "03";
    public static final String CODE_04 = "04";
    public static final String CODE_05 = "05";
    public static final String CODE_06 = "06";
    public static final String CODE_07 = "07";
    public static final String CODE_08 = "08";
    public static final String CODE_09 = "09";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String CODE_13 = "13";

    public static final String CODE_14 = "14";
    public static final String CODE_15 = "15";
    public static final String CODE_16 = "16";
    public static final String CODE_17 = "17";
    public static final String CODE_19 = "19";
    public static final String CODE_20 = "20";
    public static final String CODE_21 = "21";
    public static final String CODE_22 = "22";
    public static final String CODE_23 = "23";


    public static final String TYPE_RIGHTS = "权益类";

    public static final String TYPE_NON_RIGHTS = "非权益类";

    public static final String CODE_24 = "24";
    public static final String CODE_25 = "25";
    public static final String CODE_26 = "26";
    public static final String CODE_27 = "27";
    public static final String CODE_28 = "28";
    public static final String CODE_29 = "29";
    public static final String CODE_30 = "30";
    public static final String CODE_31 = "31";

    public static final String CODE_33 = "33";


    //空白
    public static final String EMPTY_TEXT = "";
    public static final String SERVICE_SHORT_CODE = "00000";
    public static final String SERVICE_HOTLINE = "800000000";

    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public static final String BROADCAST_ACTION_FYB = "com.syterix.mobile.trade.tv.permissions.FYB_BROADCAST";

    /**
     * These are not final and not assigned here, so each stays null until other code sets it;
     * readers should allow for null.
     */
    public static String defaultTitle;
    public static String defaultDescription;
    public static String defaultUrl;
    public static String defaultLink;
    public static String defaultImage;
    public static String defaultTag;

    public static final String SLOGAN_TEXT = "To所有不爱谈钱但也想多赚一点的人";

    public static final String SUBTITLE_TEXT = "锁定前沿资讯，抢投文化金融、分羹万亿市场";

    public static final String IMAGE_URL = "http://files.example/exchange/digitalRight/images/1457058230958.png";

    public static final String ARTICLE_PATH = "/information/toArticle?articleId=4&sourceType=phone";


    /**
     * Shared, mutable process-wide flag that starts false; any caller can flip it for every other
     * user of this class.
     */
    public static boolean enabledFlag = false;

    /**
     * H5 帮助主页面
     */
    public static String HELP_MAIN_PATH = "/phone/help/help_main.html";

    /**
     * H5 帮助页面(开通流程)
     */
    public static String HELP_BK_PATH = "/phone/help/help_bk.html?name=开通流程";

    /**
     * H5 帮助页面(注册)
     */
    public static String HELP_REGISTER_PATH = "/phone/help/help_zc.html?name=注册";

    public static String HELP_GNJS_PATH = "/phone/help/help_gnjs.html";

    /**
     * 在线咨询 链接地址
     */
    public static String CHAT_URL = "http://www.365webcall.com/chat/chatwin3.aspx?settings=YOUR_SETTINGS_ID&LL=0&UserID=-1";

    public static String currentSettingsKey;

    /**
     * 没有功能介绍
     */
    public static String NO_FEATURE_TEXT = "暂无功能介绍";

    /**
     * The levels rank by value, with high 3 above mid 2 above low 1. They are not final, so that
     * ranking holds only while nobody reassigns them.
     */
    public static int LEVEL_HIGH = 3;

    public static int LEVEL_MID = 2;

    public static int LEVEL_LOW = 1;


    /**
     * 检测是否安装微博
     */
    public static boolean hasWeiboInstalled(@NonNull Context context) {
        // Goes through the application context rather than the one passed in; if no manager is
        // available, the check below falls through to false.
        PackageManager manager = context.getApplicationContext().getPackageManager();
        List<PackageInfo> mPackageInfo;

        if (manager != null) {
            // Flag 0 requests plain package info, so the scan is a linear pass over every
            // installed package that stops at the first match.
            mPackageInfo = manager.getInstalledPackages(0);

            for (PackageInfo packageInfo : mPackageInfo) {
                // 通过包名判断是否安装微博客户端
                if ("com.sina.weibo".equals(packageInfo.packageName.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 类型为1时是非权益类，否则是权益类
     */
    public static String getRightsTypeName(int typeCode) {
        // Every code other than 1, including 0 and negatives, keeps the starting label; the result
        // is always one of the two shared constants, never null.
        String typeName = AppConstants.TYPE_RIGHTS;
        if (typeCode == 1) {
            typeName = AppConstants.TYPE_NON_RIGHTS;
        }
        return typeName;
    }


}

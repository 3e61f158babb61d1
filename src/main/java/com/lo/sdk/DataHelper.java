/*
 * Parses a Base64-encoded configuration string from the manifest meta-data entry "gameparams" into
 * static fields, then serves the values with debug-gated logging and Unity messaging. CreateParams
 * must run before the getters; until then GetParam returns "" and the other getters return field
 * defaults or null. The string is cut into records by markLine, sub-lists by markArray and
 * key/value pairs by markKey. The last two methods depend on the activities' static instance
 * fields having been set.
 */
package com.lo.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class DataHelper {
    /**
     * Log tag, replaced by the second reserved field during CreateParams.
     */
    public static String TAG = "LOSDK";
    static String appName;
    /**
     * Defaults to true, so logging works before CreateParams runs.
     */
    static boolean isDebug = true;
    static HashMap allParams;
    /**
     * Delimiters are regex patterns passed to split, so the brackets are escaped to match
     * literally.
     */
    static String markLine = "\\[1111\\]";
    static String markArray = "\\[2222\\]";
    static String markKey = "\\[3333\\]";
    static boolean usePfuPermission = true;
    static String channelName;
    /**
     * Handler marks in record order, one for each record from index 4 on.
     */
    static ArrayList<String> allHandlers;
    static String[] splashImages;

    /**
     * Returns null if the bundle lacks the key, and "" if the lookup throws (for example when
     * there is no meta-data bundle).
     */
    public static String getMetaDataValue(Context context, String metaDataName) {
        PackageManager pm = context.getPackageManager();
        String appPackage = context.getPackageName();
        ApplicationInfo appinfo;
        String metaDataValue = "";
        try {
            appinfo = pm.getApplicationInfo(appPackage, PackageManager.GET_META_DATA);
            Bundle metaData = appinfo.metaData;
            metaDataValue = metaData.getString(metaDataName);
        } catch (Exception e) {
        }
        return metaDataValue;
    }

    /**
     * Record layout: 0 app name, 1 debug flag ("1" = on), 2 reserved sub-list (permission flag,
     * log tag, channel name), 3 splash image list or "0" for none, 4 onward one record per
     * handler. Fewer than four records, or fewer than three reserved entries, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void CreateParams(Context context) {
        allParams = new HashMap<>();

        allHandlers = new ArrayList<>();

        String paramStr = DataHelper.getMetaDataValue(context, "gameparams");
        paramStr = Base64Code.Decode(paramStr);

        String[] allChannels = paramStr.split(markLine);                //基础数据划分开

        appName = allChannels[0];
        isDebug = (allChannels[1].equals("1")) ? true : false;

        String[] others = allChannels[2].split(markArray);              //预留数据划分开

        usePfuPermission = (others[0].equals("1")) ? true : false;
        TAG = others[1];
        // "0" means no splash images; an empty array is stored instead of null.
        if (!allChannels[3].equals("0"))
            splashImages = allChannels[3].split(markArray);             //启动图片划分开
        else
            splashImages = new String[0];

        channelName = others[2];

        if (allChannels.length > 3) {
            for (int i = 4; i < allChannels.length; i++) {
                // The first entry holds the handler mark and channel mark joined by markKey; each
                // later entry holds a key and a value.
                String[] channel = allChannels[i].split(markArray);

                String[] first = channel[0].split(markKey);
                String mark = first[0];

                // A channel mark of "0" stores keys as given; otherwise only keys prefixed with
                // the channel mark are kept. Example: mark "Ads", channel "hw", entry "hw_appid" =
                // "123" stores "Ads_appid" -> "123", and "mi_appid" is dropped.
                Boolean isMulti = (first[1].equals("0")) ? false : true;
                String channelMark = first[1];

                allHandlers.add(mark);

                if(channel.length>1){
                    for (int j = 1; j < channel.length; j++) {
                        String[] item = channel[j].split(markKey);
                        if (isMulti) {
                            if (item[0].startsWith(channelMark)) {
                                // Only the segment after the first underscore is kept, so
                                // "hw_app_id" becomes "app".
                                String[] keys = item[0].split("_");
                                allParams.put(mark + "_" + keys[1], item[1]);
                            }
                        } else {
                            allParams.put(mark + "_" + item[0], item[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes a full "mark_key" name and returns null for an unknown key; it returns "" before
     * CreateParams, because the null map throws and the exception is caught.
     */
    public static String GetParam(String key) {
        String s = "";
        try {
            s = (String) allParams.get(key);
        } catch (Exception e) {
        }
        return s;
    }

    public static ArrayList<String> GetAllHandlers() {
        return allHandlers;
    }

    public static String getAppName() {
        return appName;
    }

    public static Boolean getIsDebug() {
        return isDebug;
    }

    public static Boolean getUsePfuPermission() {
        return usePfuPermission;
    }

    public static String getChannelName() {
        return channelName;
    }

    public static String[] getSplashImages() {
        return splashImages;
    }


    public static void main(String[] args) {

    }

    /**
     * Returns -1 when debug is off and otherwise Log.i's result; the warn and error variants below
     * follow the same rule.
     */
    public static int DebugLog(String msg) {
        if (!isDebug)
            return -1;
        return Log.i(TAG, msg);
    }

    public static int DebugLogWarnning(String msg) {
        if (!isDebug)
            return -1;
        return Log.w(TAG, msg);
    }

    public static int DebugLogError(String msg) {
        if (!isDebug)
            return -1;
        return Log.e(TAG, msg);
    }

    public static void UnitySendMessage(String funcName, String param) {
        UnityPlayer.UnitySendMessage("LoSDKManager", funcName, param);
    }

    /**
     * Throws NullPointerException if LoFirstActivity.instance was never set.
     */
    public static void gotoMainActivity() {
        LoFirstActivity.instance.goToMainActivity();
    }

    public static void finish() {
        LoMainActivity.instance.finish();
    }
}

package com.lo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Base class for plugins. A subclass must be com.lo.<name>.MainHandler so that LoMainApplication
 * can create it by name.
 */
public abstract class LoSdkHandler {

    // handler 参数识别标识符, 用作配置参数键的前缀
    public String paramMark = "";
    // 是否 debug 版本
    public boolean isDebug;

    /**
     * Replaced on each onCreate_activity call.
     */
    public Activity activity;
    /**
     * Stays null until the application's onCreate, so it cannot be used in attachBaseContext.
     */
    public Application application;

    /**
     * CLOSE, PLAY and READY all hold "4", so comparing a value with any one of them matches all
     * three.
     */
    public static final String VIDEO_STATE_CODE_SUCCESS = "1";
    public static final String VIDEO_STATE_CODE_NETERROR = "2";
    public static final String VIDEO_STATE_CODE_FREQUENCY = "3";
    public static final String VIDEO_STATE_CODE_CLOSE = "4";
    public static final String VIDEO_STATE_CODE_PLAY = "4";
    public static final String VIDEO_STATE_CODE_READY = "4";

    public static final String UNITYMSG_LOGINSUCCESS = "An_LoginSuccess";
    public static final String UNITYMSG_LOGINFAILED = "An_LoginFailed";
    public static final String UNITYMSG_PAYADDITIONAL = "An_PayAdditinal";
    public static final String UNITYMSG_PAYCANCEL = "An_PayCanceled";
    public static final String UNITYMSG_PAYSUCCESS = "An_PaySuccess";
    public static final String UNITYMSG_PAYFAILED = "An_PayFailed";
    public static final String UNITYMSG_AGE = "An_GetPlayerAge";
    public static final String UNITYMSG_CANPAY = "An_GetCanPay";
    public static final String UNITYMSG_ADSCALLBACK = "An_AdsCallBack";
    public static final String UNITYMSG_DoGetVerifiedInfo = "An_DoGetVerifiedInfo";
    public static final String UNITYMSG_LIUHAI = "An_GetIsLiuhai";
    public static final String UNITYMSG_EXITGAME = "An_ExitGame";

    // 从配置参数中取值
    public final String getParame(final String keyString) {
        // For example, paramMark "abc" and key "AppId" read "abc_AppId". Before registration,
        // paramMark is "" and the key becomes "_AppId".
        return DataHelper.GetParam(paramMark + "_" + keyString);
    }

    // 写入 Log 到控制台
    public final static int DebugLog(final String message) {
        return DataHelper.DebugLog(message);
    }

    public final static int DebugLogWarnning(final String message) { return DataHelper.DebugLogWarnning(message); }

    public final static int DebugLogError(final String message) {
        return DataHelper.DebugLogError(message);
    }

    // 获取产品名称
    protected String getAppName () { return DataHelper.getAppName(); }

    // 发消息到 Unity
    public static void UnitySendMessage(String strMethod, String strMsg) {
        DataHelper.UnitySendMessage(strMethod, strMsg);
    }

    // 跳入主 Activity
    public final void gotoMainActivity() {
        DataHelper.gotoMainActivity();
    }

    // 生命周期
    abstract public void onCreate_application();            // 在 LoMainApplication 中 onCreate 时被调用
    abstract public void onCreate_activity();               // 在 UnityPlayerActivity 中 onCreate 时被调用
    /**
     * Returning false leaves the first activity alone. LoMainApplication ORs the results of all
     * handlers.
     */
    public boolean onCreate_firstActivity(final Activity firstActivity, final FrameLayout splashContainer, final Button btnClose, final LoMainApplication.INextActivity nextActivity) {
        return false;
    }                           // 在 LoMainApplication 中 onCreate_firstActivity 时被调用
    public void onDestroy() {
    }                                                       // 在 UnityPlayerActivity 中 onDestroy 时被调用
    public void onPause() {
    }                                                         // 在 UnityPlayerActivity 中 onPause 时被调用
    public void onNewIntent(Intent intent) {
    }                               // 在 UnityPlayerActivity 中 onNewIntent 时被调用
    public void onResume() {
    }                                                        // 在 UnityPlayerActivity 中 onResume 时被调用
    public void onStart() {
    }                                                         // 在 UnityPlayerActivity 中 onStart 时被调用
    public void onRestart() {
    }                                                       // 在 UnityPlayerActivity 中 onRestart 时被调用
    public void onStop() {
    }                                                          // 在 UnityPlayerActivity 中 onStop 时被调用
    public void onActivityResult(int Request, int Result, Intent data) {
    }    // 在 UnityPlayerActivity 中 onActivityResult 时被调用
    public void onLowMemory() {
    }                                                     // 在 LoMainApplication 中 onLowMemory 时被调用
    public void onTrimMemory(int level) {
    }                                               // 在 LoMainApplication 中 onTrimMemory 时被调用
    public void onAttachedToWindow() {
    }                                         // 在 UnityPlayerActivity 中 onAttachedToWindow 时被调用
    public void attachBaseContext(Context base) {
    }                                // 在 LoMainApplication 中 attachBaseContext 时被调用
    public void onBackPressed() {
    }                                               // 在 UnityPlayerActivity 中 onBackPressed 时被调用

    // 通用方法
    public void finish() {
        DataHelper.finish();
    }

    protected void runOnUIThread(Runnable runable) {
        // This uses the shared LoMainApplication.curActivity, not this handler's activity field,
        // so it needs a splash activity to have set it.
        LoMainApplication.curActivity.runOnUiThread(runable);
    }

    public void ShowToast(String msg, final int state) {
        // Depends on LoMainApplication.instance, which is set in the application's onCreate.
        LoMainApplication.instance.ShowToast(msg, state);
    }
}

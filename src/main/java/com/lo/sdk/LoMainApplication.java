/*
 * Loads plug-in handler objects by name at startup and forwards application and activity lifecycle
 * events to each of them. attachBaseContext runs first and calls initHandler, which builds the
 * handler map from DataHelper's list by reflection. onCreate then sets the static instance, gives
 * each handler this application and calls its onCreate_application. Activity events reach handlers
 * only when the host activity calls the public forwarding methods here. The memory callbacks come
 * from the system. The static instance, curActivity, mIsClickHome and savedHandlers are shared,
 * and logging and Unity messages go through DataHelper.
 */
package com.lo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class LoMainApplication extends Application {

    /**
     * Set in onCreate; ShowMsg calls through it, so that static helper works only after onCreate
     * has run.
     */
    public static LoMainApplication instance = null;

    public interface INextActivity {
        void Next();
    }

    /**
     * Used as the context for toasts; activities set it (the splash activity assigns itself in
     * onCreate), this class never does.
     */
    public static Activity curActivity = null;
    /**
     * When true, the next onRestart sends "OnApplicationBack" to Unity once and clears it; nothing
     * in this class sets it to true.
     */
    public static boolean mIsClickHome = false;

    /**
     * Keyed by handler name; it is a HashMap, so handlers are visited in no fixed order. It stays
     * null until initHandler runs.
     */
    static HashMap<String, LoSdkHandler> savedHandlers;
    /**
     * Lets the map be built once even though both attachBaseContext and onCreate call initHandler.
     */
    static boolean isInitHandler = false;

    @Override
    final public void onCreate() {
        super.onCreate();

        instance = this;

        // Android calls attachBaseContext before onCreate, so here this usually returns at once.
        initHandler();

        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);

            // application is assigned before onCreate_application, so the handler can use it
            // inside that callback.
            handler.application = this;
            handler.onCreate_application();
        }
    }

    private void initHandler() {
        if (isInitHandler) return;
        isInitHandler = true;

        // 创建配置信息
        DataHelper.CreateParams(this);
        // 参数数据生成
        savedHandlers = new HashMap<String, LoSdkHandler>();
        ArrayList<String> list = DataHelper.GetAllHandlers();
        for(int i = 0; i < list.size(); i++) {
            LoSdkHandler newHandler = null;
            try {
                // For a list entry "abc" this loads com.lo.abc.MainHandler through its no-argument
                // constructor. A missing class, a class that is not a LoSdkHandler, or a failing
                // constructor leaves newHandler null, and the entry is skipped.
                newHandler = (LoSdkHandler)Class.forName("com.lo." + list.get(i) + ".MainHandler").newInstance();
            } catch (Exception err) {
                LoMainApplication.DebugLog("add handler failed:" + list.get(i) + " message: " + err.getMessage() + " error:" + err.toString());
            }
            LoMainApplication.DebugLog("add handler: " + list.get(i));
            if(newHandler != null) {
                // paramMark becomes the key prefix for the handler's getParame, so entry "abc"
                // reading "appId" looks up "abc_appId".
                newHandler.paramMark = list.get(i);
                newHandler.isDebug = DataHelper.getIsDebug();
                savedHandlers.put(list.get(i), newHandler);
                LoMainApplication.DebugLog("add handler: " + list.get(i) + " success.");
            }
        }
    }

    public static void DebugLog(String message) {
        DataHelper.DebugLog(message);
    }
    public static void DebugLogWarnning(String message) { DataHelper.DebugLogWarnning(message); }
    public static void DebugLogError(String message) {
        DataHelper.DebugLogError(message);
    }

    protected String paramMark() { return "Android_Default"; }
    /**
     * With the default mark, getParam("appId") reads the key "Android_Default_appId"; subclasses
     * can override paramMark to change the prefix.
     */
    protected String getParam(String markName) { return DataHelper.GetParam(paramMark() + "_" + markName); }
    protected String getAppName() {return DataHelper.getAppName(); }
    public String getChannelName() { return DataHelper.getChannelName(); }

    public static void UnitySendMessage(String strMethod, String strMsg) {
        DataHelper.UnitySendMessage(strMethod, strMsg);
    }

    public static LoSdkHandler GetHandler(final String handlerName) {
        LoSdkHandler handler = null;
        try{
            // If savedHandlers is still null, the exception is caught and null is returned; an
            // unknown name also returns null, so callers must check.
            handler = savedHandlers.get(handlerName);
        }
        catch(Exception ex) {
            LoMainApplication.DebugLog("faile to get handler:" + handlerName);
        }
        return handler;

    }
    /**
     * Called by the host activity; it sets each handler's activity field before that handler's
     * onCreate_activity runs.
     */
    final public void onCreate_activity(Activity curActivity) {
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.activity = curActivity;
            handler.onCreate_activity();
        }
    }

    /**
     * Every handler is asked, with no early exit; the result is true if at least one handler
     * returned true.
     */
    final public boolean onCreate_firstActivity(Activity firstActivity, FrameLayout splashContainer, Button btnClose, INextActivity nextActivity) {
        boolean bReturn = false;
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            if (handler.onCreate_firstActivity(firstActivity, splashContainer, btnClose, nextActivity))
                bReturn = true;
        }

        return bReturn;
    }

    /**
     * This and the other non-override forwarding methods are not Application callbacks; the host
     * activity must call them from its own lifecycle methods.
     */
    public void onDestroy() {
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onDestroy();
        }
    }

    public void onPause() {
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onPause();
        }
    }

    public void onNewIntent(Intent mainIntent) {
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onNewIntent(mainIntent);
        }
    }

    public void onResume() {
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onResume();
        }
    }

    public void onRestart() {
        if(mIsClickHome) {
            mIsClickHome = false;
            // The Unity message goes out before any handler's onRestart.
            UnitySendMessage("OnApplicationBack", "");
        }
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onRestart();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onTrimMemory(level);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Handlers are created here first, so each handler's attachBaseContext runs before its
        // application field is set in onCreate.
        initHandler();
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.attachBaseContext(base);
        }
    }

    public void onAttachedToWindow() {
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onAttachedToWindow();
        }
    }

    public void onBackPressed() {
        Iterator iter = savedHandlers.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LoSdkHandler handler = savedHandlers.get(key);
            handler.onBackPressed();
        }
    }

    public void ShowToast(String msg, final int state) {
        // state is passed as the Toast duration, for example Toast.LENGTH_SHORT.
        Toast.makeText(curActivity, msg, state).show();
    }

    public static void ShowMsg(String msg, final int state) {
        // Static shortcut through instance for callers without a reference.
        instance.ShowToast(msg, state);
    }
}

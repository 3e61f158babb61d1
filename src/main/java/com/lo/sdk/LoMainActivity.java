/*
 * Hosts the Unity player as the game's main screen and forwards lifecycle, input and configuration
 * events to it and to LoMainApplication.instance. onCreate builds the player, applies full-screen
 * and display-cutout handling on Android 9 and later, notifies the application, and starts a
 * home-key watcher that sets LoMainApplication.mIsClickHome. Cutout status reaches Unity as
 * LoSdkHandler.UNITYMSG_LIUHAI with 1 or -1. Subclasses can override paramMark to read their own
 * keys from DataHelper.
 */
package com.lo.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class LoMainActivity extends Activity {

    /**
     * Set in onCreate; DataHelper.finish uses it to close the game.
     */
    public static LoMainActivity instance;
    protected UnityPlayer mUnityPlayer;
    private HomeListener mHomeWatcher;

    protected void onCreate(Bundle savedInstanceState) {
        // Marked current before super.onCreate so the application's hooks see this activity.
        LoMainApplication.curActivity = this;
        // Must come before setContentView, because window features cannot be requested once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        instance = this;
        UIAdaptation();
        LoMainApplication.instance.onCreate_activity(this);
        mHomeWatcher = new HomeListener(this);
        mHomeWatcher.setOnHomePressedListener(onHomePressedListener);
        mHomeWatcher.startWatch();
    }

    /**
     * Only a short home press is recorded; long presses are ignored.
     */
    HomeListener.OnHomePressedListener onHomePressedListener = new HomeListener.OnHomePressedListener() {
        @Override
        public void onHomePressed() {
            LoMainApplication.mIsClickHome = true;
        }

        @Override
        public void onHomeLongPressed() {

        }
    };

    /**
     * These wrappers delegate to DataHelper, so they log only while debug is on.
     */
    public final static int DebugLog(String msg) {
        return DataHelper.DebugLog(msg);
    }

    public final static int DebugLogWarnning(String msg) {
        return DataHelper.DebugLogWarnning(msg);
    }

    public final static int DebugLogError(String msg) {
        return DataHelper.DebugLogError(msg);
    }

    /**
     * Prefix for this activity's keys. With the default, getParam("appid") looks up
     * "Android_Default_appid", matching the "mark_key" names that DataHelper builds.
     */
    protected String paramMark() {
        return "Android_Default";
    }

    protected String getParam(String key) {
        return DataHelper.GetParam(paramMark() + "_" + key);
    }

    protected String getAppName() {
        return DataHelper.getAppName();
    }

    /**
     * state is passed as the Toast duration, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public void ShowToast(String msg, int state) {
        Toast.makeText(this, msg, state).show();
    }


    public static void UnitySendMessage(String funcName, String param) {
        DataHelper.UnitySendMessage(funcName, param);
    }

    //适配
    private void UIAdaptation() {
        // Below Android 9 no full-screen or cutout handling is applied, and Unity never receives
        // the cutout message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            openFullScreenModel();
            todoNotchScreen();
        }
    }

    // 使用api判断刘海屏
    public void todoNotchScreen() {
        View decorView = getWindow().getDecorView();
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The listener runs each time insets are applied, so Unity may receive the result
            // several times; null insets send nothing.
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    DebugLog("todoNotchScreen --- onApplyWindowInsets --- windowInsets = " + insets);
                    if (insets != null) {
                        DisplayCutout displayCutout = insets.getDisplayCutout();
                        DebugLog("todoNotchScreen --- onApplyWindowInsets --- displayCutout = " + displayCutout);
                        // A cutout with at least one bounding rect counts as a notch (1); no
                        // cutout, or no rects, counts as none (-1).
                        if (displayCutout != null) {
                            List<Rect> rects = displayCutout.getBoundingRects();
                            if (rects == null || !(rects.size() > 0)) {
                                DebugLog("todoNotchScreen --- is not liuhia ");
                                liuhaiCallback(-1);
                            } else {
                                DebugLog("todoNotchScreen --- is liuhai ");
                                DebugLog("todoNotchScreen --- onApplyWindowInsets --- rects = " + rects);
                                liuhaiCallback(1);
                            }
                        } else {
                            DebugLog("todoNotchScreen --- is not liuhia ");
                            liuhaiCallback(-1);
                        }

                    }
                    return insets;
                }
            });
        }
    }

    /**
     * 开启全面屏显示
     */
    public void openFullScreenModel() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SHORT_EDGES lets content extend into the cutout along the short screen edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        View decorView = getWindow().getDecorView();
        // 隐藏底部操作栏
        int uiOptions = decorView.getSystemUiVisibility();
        // The flags are ORed into the current visibility, so existing flags are kept while the
        // bars are hidden.
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    void liuhaiCallback(int liuhai) {
        UnitySendMessage(LoSdkHandler.UNITYMSG_LIUHAI, String.valueOf(liuhai));
    }
    //适配


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoMainApplication.instance.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stored first so that later getIntent calls return the new intent.
        setIntent(intent);
        LoMainApplication.instance.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The Unity player is shut down before the activity's own teardown and before the
        // application callback.
        mUnityPlayer.quit();
        super.onDestroy();
        LoMainApplication.instance.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses after the activity and resumes after it; the application is notified
        // last in both cases.
        mUnityPlayer.pause();
        LoMainApplication.instance.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        LoMainApplication.instance.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LoMainApplication.instance.onRestart();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical level reaches Unity as low memory; every level still reaches the
        // application.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
        LoMainApplication.instance.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        LoMainApplication.instance.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        // Fires each time focus returns, not only on the first attach.
        if (hasFocus) {
            LoMainApplication.instance.onAttachedToWindow();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events, which can carry a character string, go straight to Unity; other
        // keys take the normal path into onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LoMainApplication.instance.onBackPressed();
    }

    /**
     * Key, touch and generic motion events are all handed to Unity, and its result decides whether
     * they count as handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Calls the hidden SystemProperties.get through reflection for "ril.cdma.meid", with "" as the
     * default. Returns "" when the property is empty or any reflective step fails.
     */
    public String GetIMEI() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class[]{String.class, String.class});
            String deviceId1 = (String) (get.invoke(null, new Object[]{"ril.cdma.meid", ""}));
            if (!TextUtils.isEmpty(deviceId1)) {
                return deviceId1;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

}

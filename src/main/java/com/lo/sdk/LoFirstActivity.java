/*
 * Launch activity that gates entry to the game: it may show a privacy and permission dialog, then
 * lets the application show a splash, and finally opens LoSplashActivity. onCreate either stops at
 * showTips, whose dialog callback requests missing permissions, or hands the splash container and
 * close button to LoMainApplication with a Next callback. Both routes end in goToMainActivity.
 * mPermissionList is filled by isNeedShowTips and later read by checkAndRequestPermissions, so
 * that order must hold.
 */
package com.lo.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import permissions.tools.ITipsResultCallback;
import permissions.tools.PermissionUtil;
import permissions.tools.TipsDialog;

public class LoFirstActivity extends Activity {
    /**
     * Set in onCreate so that DataHelper.gotoMainActivity can reach this activity.
     */
    public static LoFirstActivity instance;

    //权限
    private static final String TAG = "Android__PermissionUtilsActivity__";
    public static final String permissionName_1 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String permissionName_2 = Manifest.permission.READ_PHONE_STATE;
    public static final String permissionName_4 = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Static, and filled only by isNeedShowTips.
     */
    public static List<String> mPermissionList;
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    //广告容器
    private FrameLayout mSplashContainer;

    protected void onCreate(Bundle savedInstanceState) {

        // Registered before super.onCreate so the application sees this activity as current from
        // the start.
        LoMainApplication.curActivity = this;
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent reaching an activity that is not the task root means the app is
        // already running; finishing here keeps a second launch flow from stacking on top.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.first_activity);
        instance = this;
        //权限
        try {
            // When the dialog is needed, onCreate stops here and the dialog callback continues the
            // flow. An exception thrown by the check falls through to the splash path.
            if (isNeedShowTips()) {
                showTips();
                return;
            }
        } catch (Exception e) {
        }

        mSplashContainer = getWindow().getDecorView().findViewById(R.id.splash_container);
        Button closeBtn = getWindow().getDecorView().findViewById(R.id.btn_close);
        closeBtn.setActivated(false);
        // A true return means the application takes over and calls Next when it is done; false
        // means there is nothing to show, so the flow moves on at once.
        if (!LoMainApplication.instance.onCreate_firstActivity(this, mSplashContainer, closeBtn, new LoMainApplication.INextActivity() {
            @Override
            public void Next() {
                goToMainActivity();
            }
        })) {
            goToMainActivity();
        }
    }

    /**
     * Opens LoSplashActivity and finishes this activity, so going back does not return here.
     */
    public void goToMainActivity() {
        Intent intent = new Intent(LoFirstActivity.this, LoSplashActivity.class);
        startActivity(intent);
        finish();
    }

    private void showTips() {
        try {
            // The layout is looked up by name at runtime; if that fails, the dialog shows over
            // first_activity.
            setContentView(CPResourceUtil.getLayoutId(this, "logo"));
        } catch (Exception e) {
        }
        // The online privacy policy is shown for every channel except "oppo".
        Boolean isShowPrivacyPolicyOnline = !LoMainApplication.instance.getChannelName().equals("oppo");
        LoMainApplication.DebugLog("isShowPrivacyPolicyOnline = " + isShowPrivacyPolicyOnline);
        TipsDialog.showDialog(this, isShowPrivacyPolicyOnline, new ITipsResultCallback() {
            @Override
            public void onResult(boolean isAgreed) {

                if (isAgreed) {
                    checkAndRequestPermissions();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * True only on API 23 and above, with the permission flag on, and when write-storage or
     * phone-state access is missing. A check that throws counts as not needed.
     */
    public boolean isNeedShowTips() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && DataHelper.getUsePfuPermission()) {
            mPermissionList = new ArrayList<>();
            mPermissionList.add(permissionName_1);
            mPermissionList.add(permissionName_2);
            try {
                if (!PermissionUtil.hasPermissions(this, mPermissionList)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }

        }
        return false;
    }

    /**
     * Requests only the missing permissions; if all were granted meanwhile, it continues straight
     * on.
     */
    private void checkAndRequestPermissions() {
        for (String permission : mPermissionList) {
            if (!PermissionUtil.hasPermission(this, permission)) {
                mNeedRequestPMSList.add(permission);
            }
        }
        if (mNeedRequestPMSList.size() == 0) {
            goToMainActivity();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues whether or not anything was granted.
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE: {
                goToMainActivity();
            }
            break;
            default:
                break;
        }

    }
}

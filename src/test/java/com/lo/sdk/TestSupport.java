package com.lo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class TestSupport {
    /**
     * Parses config as the app does when its meta-data gameparams holds config's Base64.
     */
    public static void useConfig(String config) {
        Application app = RuntimeEnvironment.getApplication();
        final PackageInfo info = new PackageInfo();
        info.packageName = "config.under.test";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("gameparams", Base64Code.Encode(config));
        shadowOf(app.getPackageManager()).installPackage(info);
        DataHelper.CreateParams(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return info.packageName;
            }
        });
    }

    /**
     * The shipped config with a publisher's Huawei IAP public key added to the Android_Huawei block.
     */
    public static void usePublicKey(String publicKey) {
        String shipped = Base64Code.Decode(DataHelper.getMetaDataValue(RuntimeEnvironment.getApplication(), "gameparams"));
        useConfig(shipped.replace("Android_Huawei[3333]0", "Android_Huawei[3333]0[2222]publickey[3333]" + publicKey));
    }

    public static void useShippedConfig() {
        DataHelper.CreateParams(RuntimeEnvironment.getApplication());
    }

    /**
     * Clicks a dialog button; the dialog hands the click on through the main looper.
     */
    public static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What was logged under tag, in order: "Unity" holds the messages the game received.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}

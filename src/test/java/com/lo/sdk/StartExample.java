/*
 * Walks through a full start with the system property values, or the defaults: the launcher opens
 * LoFirstActivity, its tips dialog is agreed to, permissions are granted, the splash runs until it
 * starts LoMainActivity, then login and one pay run on the Huawei handler. After each step, report
 * prints the step and every new message the game received. Each screen is built from the intent
 * the one before it started, so the order of the steps matters.
 */
package com.lo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.lo.Android_Huawei.MainHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The start: does Android's part from the launcher to LoMainActivity, then the game scripts' part
 * (doLogin, the sign-in answer, pay), printing each screen and every message the game receives.
 * mvn -q test -Dtest=StartExample -Daccount.name=Ann -Daccount.id=p-1 -Dproduct=coin_60
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Index of the first message not yet printed. Each report prints only the messages logged
     * since the last one.
     */
    private int printed;

    private void report(String step) {
        System.out.println(step);
        List<String> messages = TestSupport.logs("Unity");
        for (; printed < messages.size(); printed++) {
            System.out.println("    game received " + messages.get(printed));
        }
    }

    @Test
    public void run() throws Exception {
        String name = System.getProperty("account.name", "Ann");
        String id = System.getProperty("account.id", "p-1");
        String product = System.getProperty("product", "coin_60");
        Application app = RuntimeEnvironment.getApplication();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoFirstActivity first = Robolectric.buildActivity(LoFirstActivity.class, launcher).setup().get();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        report("screen: LoFirstActivity, tips dialog: " + shadowOf(tips).getTitle());
        TestSupport.click(tips, AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // One grant result per requested permission, all granted, as the activity's result
        // callback expects.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        report("agreed; permissions granted: " + String.join(", ", request.requestedPermissions));
        // The first started intent is the system permission request screen; it is discarded here
        // so the next intent taken is the splash.
        shadowOf(first).getNextStartedActivity();
        // Robolectric does not call the result callback itself, so the answer is delivered by
        // hand.
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        LoSplashActivity splash = Robolectric.buildActivity(LoSplashActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        report("screen: LoSplashActivity, images: " + String.join(", ", DataHelper.getSplashImages()));
        Intent next;
        // The splash waits in real time as well as on the looper, so each pass sleeps 100 ms and
        // then advances the looper 100 ms. The loop stops after 100 passes, about ten seconds, if
        // main never starts.
        for (int i = 0; (next = shadowOf(splash).getNextStartedActivity()) == null && i < 100; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        LoMainActivity main = Robolectric.buildActivity(LoMainActivity.class, next).setup().get();
        report("screen: LoMainActivity, hosting " + main.mUnityPlayer.getClass().getName());

        MainHandler huawei = (MainHandler) LoMainApplication.GetHandler("Android_Huawei");
        Method doLogin = MainHandler.class.getDeclaredMethod("doLogin");
        doLogin.setAccessible(true);
        doLogin.invoke(huawei);
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        report("screen: Huawei sign-in (" + signIn.intent.getAction() + ")");
        // Status 0 is the successful sign-in answer, so the game gets the chosen account id.
        String answer = new HuaweiIdAuthResult(0, new AuthHuaweiId(id, name)).toJson();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", answer));
        report("signed in as " + name + " (" + id + ")");

        // The billing stub is not set to pay here, so the game receives a pay failure.
        huawei.pay(6, product, "example purchase", product);
        report("paid for " + product + " (the billing stand-in answers unpaid)");
    }
}

package com.lo.sdk;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @After
    public void restoreConfig() {
        TestSupport.useShippedConfig();
    }

    private static ActivityController<LoFirstActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LoFirstActivity.class, launcher);
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void agreeingToTipsRequestsMissingPermissionsAndAnyAnswerOpensSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        LoFirstActivity first = launch().setup().get();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(tips).getMessage().toString().contains("隐私政策"));
        TestSupport.click(tips, AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextScreen(first));
        assertNull(nextScreen(first));
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(LoSplashActivity.class.getName(), nextScreen(first));
        assertTrue(first.isFinishing());
    }

    @Test
    public void disagreeingClosesTheFirstScreenAndOppoShowsNoPrivacyPolicy() {
        DataHelper.channelName = "oppo";
        LoFirstActivity first = launch().setup().get();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(tips).getMessage().toString().contains("隐私政策"));
        TestSupport.click(tips, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(first.isFinishing());
        assertNull(nextScreen(first));
    }

    @Test
    public void grantedPermissionsGoStraightToSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        LoFirstActivity first = launch().setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(first.findViewById(R.id.splash_container));
        assertEquals(LoSplashActivity.class.getName(), nextScreen(first));
    }

    @Test
    public void secondLauncherStartIntoRunningTaskJustCloses() {
        ActivityController<LoFirstActivity> controller = launch();
        shadowOf(controller.get()).setIsTaskRoot(false);
        LoFirstActivity first = controller.create().get();
        assertTrue(first.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(nextScreen(first));
    }

    @Test
    public void splashFadesTheImageInAndOutThenOpensMain() throws Exception {
        LoSplashActivity splash = Robolectric.buildActivity(LoSplashActivity.class).setup().get();
        ImageView image = splash.findViewById(R.id.image1);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(1500));
        assertNotNull(image.getDrawable());
        assertEquals(1f, image.getAlpha(), 0.01f);
        assertNull(nextScreen(splash));

        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            looper.idleFor(Duration.ofMillis(100));
        }
        assertEquals(0f, image.getAlpha(), 0.01f);
        assertEquals(LoMainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutImagesOpensMainAtOnce() {
        DataHelper.splashImages = new String[0];
        LoSplashActivity splash = Robolectric.buildActivity(LoSplashActivity.class).create().get();
        assertEquals(LoMainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }
}

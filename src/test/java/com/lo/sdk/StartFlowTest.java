/*
 * Follows the start screens under Robolectric. LoFirstActivity shows the tips dialog and asks for
 * missing permissions, or goes straight to the splash when all are granted, and it closes at once
 * when started into a running task. LoSplashActivity fades each image in and out on a timer, then
 * opens LoMainActivity, and does not open it once finished. The splash timer runs in real time, so
 * several tests sleep and then advance the main looper. Config changes are undone after each test.
 */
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

    /**
     * Returns the controller before create, so a test can set up shadows such as task root before
     * the activity runs.
     */
    private static ActivityController<LoFirstActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LoFirstActivity.class, launcher);
    }

    /**
     * Takes and removes the next started intent. It returns the class name for an explicit intent
     * and the action for an implicit one, such as the permission request, or null when nothing was
     * started.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void agreeingToTipsRequestsMissingPermissionsAndAnyAnswerOpensSplash() {
        // Storage is already granted, so only phone state should be requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        LoFirstActivity first = launch().setup().get();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(tips).getMessage().toString().contains("隐私政策"));
        TestSupport.click(tips, AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE}, request.requestedPermissions);
        // The permission request is the only thing started before the answer. The splash follows
        // only after onRequestPermissionsResult.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextScreen(first));
        assertNull(nextScreen(first));
        // A denied answer still opens the splash.
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(LoSplashActivity.class.getName(), nextScreen(first));
        assertTrue(first.isFinishing());
    }

    @Test
    public void disagreeingClosesTheFirstScreenAndOppoShowsNoPrivacyPolicy() {
        // On the oppo channel the tips dialog leaves out the privacy paragraph.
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
        // With every permission granted, no dialog is shown and the splash starts during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        LoFirstActivity first = launch().setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(first.findViewById(R.id.splash_container));
        assertEquals(LoSplashActivity.class.getName(), nextScreen(first));
    }

    @Test
    public void secondLauncherStartIntoRunningTaskJustCloses() {
        ActivityController<LoFirstActivity> controller = launch();
        // A launch that is not the task root finishes in onCreate, before any dialog or screen.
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
        // At 1500 ms the first image is loaded and fully shown, and main has not started yet.
        looper.idleFor(Duration.ofMillis(1500));
        assertNotNull(image.getDrawable());
        assertEquals(1f, image.getAlpha(), 0.01f);
        assertNull(nextScreen(splash));

        // Up to 100 passes of 100 ms real sleep plus looper time, until the splash starts
        // something. By then the image has faded out to 0.
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            looper.idleFor(Duration.ofMillis(100));
        }
        assertEquals(0f, image.getAlpha(), 0.01f);
        assertEquals(LoMainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringSplashStopsItAndNeverOpensMain() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Back before the first tick: the timer stops, so the image is never faded out.
        ActivityController<LoSplashActivity> early = Robolectric.buildActivity(LoSplashActivity.class).setup();
        ImageView image = early.get().findViewById(R.id.image1);
        looper.idleFor(Duration.ofMillis(1500));
        early.get().finish();
        early.pause().stop().destroy();
        // The real sleep gives any live timer time to post a tick. The looper run then executes
        // whatever was posted.
        Thread.sleep(2500);
        looper.idleFor(Duration.ofMillis(2000));
        assertEquals(1f, image.getAlpha(), 0.01f);
        assertNull(nextScreen(early.get()));

        // Back once the tick has started the last fade-out: its end no longer opens main.
        ActivityController<LoSplashActivity> late = Robolectric.buildActivity(LoSplashActivity.class).setup();
        looper.idleFor(Duration.ofMillis(1500));
        // Waits in real time until the timer thread posts its tick to the main looper.
        for (int i = 0; i < 100 && looper.isIdle(); i++) {
            Thread.sleep(50);
        }
        // Runs exactly that one tick, which starts the final fade-out before the activity
        // finishes.
        looper.runOneTask();
        late.get().finish();
        late.pause().stop().destroy();
        looper.idleFor(Duration.ofMillis(2000));
        assertNull(nextScreen(late.get()));
    }

    @Test
    public void splashWithoutImagesOpensMainAtOnceAndSchedulesNoTicks() throws Exception {
        // With an empty image list, create alone opens main and finishes the splash.
        DataHelper.splashImages = new String[0];
        LoSplashActivity splash = Robolectric.buildActivity(LoSplashActivity.class).create().get();
        assertEquals(LoMainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        // After 2.5 s of real time the looper is still idle, so no timer tick was scheduled.
        Thread.sleep(2500);
        assertTrue(looper.isIdle());
    }
}

/*
 * Runs LoMainActivity under Robolectric and checks what reaches the game and the handlers. The
 * activity reports a notch value when it starts. A Home broadcast marks that the app went to the
 * background, and the next restart reports this once. Pause and resume reach the Huawei handler's
 * buoy. The static VbrateHelper calls reach the activity's vibrator.
 */
package com.lo.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import com.example.AndroidHelper.VbrateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void reportsNoNotchAndHomeThenRestartSendsApplicationBackOnce() {
        ActivityController<LoMainActivity> controller = Robolectric.buildActivity(LoMainActivity.class).setup();
        assertTrue(TestSupport.logs("Unity").contains("LoSDKManager.An_GetIsLiuhai(-1)"));

        controller.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Broadcasts are delivered on the main looper, which must run before the restarts.
        // Otherwise the Home press would not be seen yet.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().restart().start().resume();
        // The second restart has no Home press before it, so the count must stay at one. This
        // shows that the first restart uses up the flag.
        controller.pause().stop().restart().start().resume();
        List<String> messages = TestSupport.logs("Unity");
        assertEquals(1, Collections.frequency(messages, "LoSDKManager.OnApplicationBack()"));
    }

    @Test
    public void pauseAndResumeReachTheHandlers() {
        ActivityController<LoMainActivity> controller = Robolectric.buildActivity(LoMainActivity.class).setup();
        controller.pause();
        List<String> hms = TestSupport.logs("HMS");
        assertEquals("buoy hidden", hms.get(hms.size() - 1));
        controller.resume();
        hms = TestSupport.logs("HMS");
        assertEquals("buoy shown", hms.get(hms.size() - 1));
    }

    @Test
    public void vibrationCallsDriveTheActivitysVibrator() {
        LoMainActivity activity = Robolectric.buildActivity(LoMainActivity.class).setup().get();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // Static helper calls reach the vibrator of the live activity, as the shadow's recorded
        // duration and pattern show.
        VbrateHelper.SetVibrate(120, 200);
        assertEquals(120, vibrator.getMilliseconds());
        long[] pattern = {0, 100, 50, 100};
        VbrateHelper.SetVibratorPattern(pattern, -1);
        assertArrayEquals(pattern, vibrator.getPattern());
    }
}

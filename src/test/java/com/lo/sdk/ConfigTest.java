/*
 * Checks how the shipped config is read: app and channel names, splash images, handler classes and
 * their separate parameters. It also covers Base64Code's fallback on bad input, filtering by
 * prefix in a hand-written config, and DebugLog being silenced. Each test that swaps the config
 * restores the shipped one afterwards.
 */
package com.lo.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @After
    public void restoreConfig() {
        TestSupport.useShippedConfig();
    }

    @Test
    public void applicationReadsConfigAndLoadsEachHandlerWithItsOwnParams() {
        assertEquals("Fish2", DataHelper.getAppName());
        assertEquals("huawei", LoMainApplication.instance.getChannelName());
        assertTrue(DataHelper.getUsePfuPermission());
        assertArrayEquals(new String[]{"splash_640x1136"}, DataHelper.getSplashImages());

        LoSdkHandler huawei = LoMainApplication.GetHandler("Android_Huawei");
        LoSdkHandler pfu = LoMainApplication.GetHandler("Android_PFUPermission");
        assertTrue(huawei instanceof com.lo.Android_Huawei.MainHandler);
        assertTrue(pfu instanceof com.lo.Android_PFUPermission.MainHandler);
        assertEquals("3", huawei.getParame("dialogTimes"));
        // Parameters belong to each handler: the Huawei handler has dialogTimes, the PFU handler
        // does not.
        assertNull(pfu.getParame("dialogTimes"));
        assertSame(RuntimeEnvironment.getApplication(), pfu.application);
        // A handler name that is not in the config gives null, not an exception.
        assertNull(LoMainApplication.GetHandler("Android_Missing"));
    }

    @Test
    public void base64CodeRoundTripsTextAndGivesBadInputBack() {
        assertEquals("捕鱼[1111]1", Base64Code.Decode(Base64Code.Encode("捕鱼[1111]1")));
        // Input that is not Base64 comes back unchanged instead of throwing.
        assertEquals("notbase64", Base64Code.Decode("notbase64"));
    }

    @Test
    public void prefixFilterKeepsMatchingItemsUnderTheirSecondSegment() {
        // Only the values asserted below are checked: under Ads, the hw_appid item is kept as
        // Ads_appid = 9, and the mi item leaves nothing. This config names two handlers and no
        // splash images.
        TestSupport.useConfig("A[1111]1[1111]0[2222]T[2222]c[1111]0[1111]Ads[3333]hw[2222]hw_appid[3333]9[2222]mi_appid[3333]8[1111]Pay[3333]0[2222]key[3333]k");
        assertEquals("9", DataHelper.GetParam("Ads_appid"));
        assertEquals("k", DataHelper.GetParam("Pay_key"));
        assertNull(DataHelper.GetParam("Ads_mi"));
        assertEquals(0, DataHelper.getSplashImages().length);
        assertEquals(2, DataHelper.GetAllHandlers().size());
    }

    @Test
    public void debugZeroSilencesDebugLog() {
        // The two configs differ only in the field after the first separator: 0 makes DebugLog
        // return -1, and 1 logs the message under tag T.
        TestSupport.useConfig("A[1111]0[1111]0[2222]T[2222]c[1111]0");
        assertEquals(-1, DataHelper.DebugLog("hidden"));
        TestSupport.useConfig("A[1111]1[1111]0[2222]T[2222]c[1111]0");
        DataHelper.DebugLog("shown");
        assertEquals("[shown]", TestSupport.logs("T").toString());
    }
}

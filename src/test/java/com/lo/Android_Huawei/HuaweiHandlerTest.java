/*
 * Runs the Huawei handler inside a Robolectric LoMainActivity: login, the play-time limit dialog,
 * restoring owned purchases, and paying through the cashier screen. Each test drives the handler
 * directly, answers the screens it starts with prepared results, and checks the messages logged
 * under the "Unity" and "HMS" tags. One RSA key pair signs the purchase data, so CipherUtil
 * accepts it only when signer and key match. Static state that persists between tests is reset in
 * startGame.
 */
package com.lo.Android_Huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.lo.Android_Huawei.common.CipherUtil;
import com.lo.Android_Huawei.common.Utils;
import com.lo.sdk.LoMainActivity;
import com.lo.sdk.LoMainApplication;
import com.lo.sdk.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaweiHandlerTest {
    /**
     * Generated once per class. Its public key, Base64 of the X.509 encoding, is in the form
     * CipherUtil.doCheck decodes.
     */
    private static final KeyPair KEYS;
    private static final String PUBLIC_KEY;
    private static final String PURCHASE = "{\"productId\":\"coin_60\",\"purchaseToken\":\"t-1\",\"purchaseState\":0}";

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KEYS = generator.generateKeyPair();
            PUBLIC_KEY = Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ActivityController<LoMainActivity> controller;
    private LoMainActivity activity;
    private MainHandler handler;

    /**
     * The IapClient and player stubs and MainHandler.isShowDialog are static, so they are reset
     * before the activity is built. Without this, one test's owned purchases or play duration
     * would leak into the next.
     */
    @Before
    public void startGame() throws Exception {
        IapClient.reset();
        PlayersClientImpl.setPlayerDuration(0);
        MainHandler.isShowDialog = false;
        allowNextPay();
        controller = Robolectric.buildActivity(LoMainActivity.class).setup();
        activity = controller.get();
        handler = (MainHandler) LoMainApplication.GetHandler("Android_Huawei");
    }

    @After
    public void restoreConfig() {
        TestSupport.useShippedConfig();
    }

    /**
     * Utils.lastClickTime is static. Setting it to 0 makes the next isFastClick see a gap of the
     * whole current time, far above 1000 ms, so the next pay goes through even right after an
     * earlier one.
     */
    private static void allowNextPay() throws Exception {
        Field lastClickTime = Utils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
    }

    /**
     * Uses the same algorithm that CipherUtil verifies with, so a matching key and text pass.
     */
    private static String sign(String data) throws Exception {
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(KEYS.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was logged under the tag.
     */
    private static String lastOf(String tag) {
        List<String> logs = TestSupport.logs(tag);
        return logs.get(logs.size() - 1);
    }

    /** Unity calls doLogin through JNI; the sign-in screen answers with status and account. */
    private void login(int status, String playerId) throws Exception {
        // doLogin is private, so reflection is used to call it.
        Method doLogin = MainHandler.class.getDeclaredMethod("doLogin");
        doLogin.setAccessible(true);
        doLogin.invoke(handler);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The status becomes the result code the handler reads: 0 gives success in the login test,
        // and 7 gives failure.
        String answer = new HuaweiIdAuthResult(status, new AuthHuaweiId(playerId, "Ann")).toJson();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", answer));
    }

    /** Pays with the test's key and answers the cashier screen. */
    private void payAndAnswer(int returnCode, String signature) {
        // The config key and the stub's signing key come from the same pair, so the signature
        // check can pass when the signed text matches.
        TestSupport.usePublicKey(PUBLIC_KEY);
        IapClient.payWith(KEYS.getPrivate());
        handler.pay(6, "coin_60", "60 coins", "coins");
        ShadowActivity.IntentForResult cashier = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(cashier.intent, Activity.RESULT_OK, new Intent().putExtra("returnCode", returnCode)
                .putExtra("inAppPurchaseData", PURCHASE).putExtra("inAppDataSignature", signature));
    }

    @Test
    public void startUpConnectsChecksForUpdateAndShowsTheBuoyUntilPause() {
        assertTrue(TestSupport.logs("HMS").containsAll(List.of("AGConnect config read: ", "HMS application set",
                "JosAppsClient init", "checkAppUpdate: no update offered", "HuaweiApiClient connected", "buoy shown")));
        controller.pause();
        assertEquals("buoy hidden", lastOf("HMS"));
    }

    @Test
    public void signInAnswerGivesLoginSuccessWithPlayerIdOrLoginFailed() throws Exception {
        // The second login reuses the same handler, which shows that a failed answer still reports
        // back after a successful one.
        login(0, "p-1");
        assertEquals("LoSDKManager.An_LoginSuccess(p-1)", lastOf("Unity"));
        login(7, "p-2");
        assertEquals("LoSDKManager.An_LoginFailed()", lastOf("Unity"));
    }

    @Test
    public void ownedPurchaseIsRestoredAtLoginAndConsumed() throws Exception {
        TestSupport.usePublicKey(PUBLIC_KEY);
        IapClient.addOwnedPurchase(PURCHASE, sign(PURCHASE));
        login(0, "p-1");
        assertTrue(TestSupport.logs("Unity").contains("LoSDKManager.An_PayAdditinal(coin_60)"));
        assertTrue(TestSupport.logs("HMS").contains("consumed t-1"));
    }

    @Test
    public void playOverTheDaysLimitShowsTheDialogUnlessLimitIsOff() throws Exception {
        PlayersClientImpl.setPlayerDuration(181);
        handler.SetNeedLimitTime(0);
        login(0, "p-1");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        handler.SetNeedLimitTime(1);
        PlayersClientImpl.setPlayerDuration(89);
        login(0, "p-1");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        PlayersClientImpl.setPlayerDuration(181);
        login(0, "p-1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("等一下(3)", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        TestSupport.click(dialog, AlertDialog.BUTTON_NEGATIVE);
        handler.ShowDialog();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("等一下(2)", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        TestSupport.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("LoSDKManager.An_ExitGame()", lastOf("Unity"));
    }

    @Test
    public void unpaidBillingFailsAndASecondPayWithinASecondIsIgnored() {
        handler.pay(6, "coin_60", "60 coins", "coins");
        handler.pay(6, "coin_60", "60 coins", "coins");
        assertEquals(List.of("LoSDKManager.An_GetIsLiuhai(-1)", "LoSDKManager.An_PayFailed(coin_60)"), TestSupport.logs("Unity"));
    }

    @Test
    public void signedCashierAnswerPaysAndConsumesThePurchase() throws Exception {
        // The purchase is also added as owned, so the handler has a record to consume after the
        // cashier succeeds.
        IapClient.addOwnedPurchase(PURCHASE, sign(PURCHASE));
        payAndAnswer(0, sign(PURCHASE));
        assertEquals("LoSDKManager.An_PaySuccess(coin_60)", lastOf("Unity"));
        assertTrue(TestSupport.logs("HMS").contains("consumed t-1"));
    }

    @Test
    public void badSignatureOrCancelledCashierFailsThePay() throws Exception {
        // The signature covers the text with a trailing space added, so verification of PURCHASE
        // fails.
        payAndAnswer(0, sign(PURCHASE + " "));
        assertEquals("LoSDKManager.An_PayFailed(coin_60)", lastOf("Unity"));
        // Needed because this second pay follows the first within a second.
        allowNextPay();
        // A non-zero return code fails the pay even when the signature is valid.
        payAndAnswer(60000, sign(PURCHASE));
        List<String> messages = TestSupport.logs("Unity");
        assertEquals(List.of("LoSDKManager.An_PayFailed(coin_60)", "LoSDKManager.An_PayFailed(coin_60)"), messages.subList(messages.size() - 2, messages.size()));
    }

    @Test
    public void cipherUtilAcceptsOnlyAValidSignatureUnderTheKey() throws Exception {
        assertTrue(CipherUtil.doCheck(PURCHASE, sign(PURCHASE), PUBLIC_KEY));
        // Changing one token in the content invalidates the signature. A null or empty key makes
        // key decoding throw inside doCheck, which its catch turns into false.
        assertFalse(CipherUtil.doCheck(PURCHASE.replace("t-1", "t-2"), sign(PURCHASE), PUBLIC_KEY));
        assertFalse(CipherUtil.doCheck(PURCHASE, sign(PURCHASE), null));
        assertFalse(CipherUtil.doCheck(PURCHASE, sign(PURCHASE), ""));
    }
}

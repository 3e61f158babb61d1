/*
 * Connects a game to Huawei Mobile Services. On activity creation it initialises the JOS client,
 * checks for app updates, connects a game API client and shows the floating buoy, which onResume
 * and onPause show and hide again. Sign-in tries a silent sign-in first and falls back to a
 * sign-in intent whose result comes back through onActivityResult. A signed-in player triggers a
 * game-begin event, an owned-purchase sweep and a repeating play-time check that can raise an exit
 * dialog. Purchases are verified with the configured public key, reported through UnitySendMessage
 * and then consumed.
 */
package com.lo.Android_Huawei;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.lo.Android_Huawei.common.CipherUtil;
import com.lo.Android_Huawei.common.Utils;
import com.lo.sdk.AntiAddictionUtil;
import com.lo.sdk.LoSdkHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MainHandler extends LoSdkHandler {
    /**
     * Delay between play-time checks in milliseconds: 15 * 60 * 1000 = 900000 ms, i.e. 15 minutes.
     */
    private static final int HEARTBEAT_TIME = 15 * 60 * 1000;
    /**
     * Request codes passed to startActivityForResult or startResolutionForResult; onActivityResult
     * uses them to tell sign-in, payment-protocol and cashier results apart, so the three must
     * stay distinct.
     */
    private static final int SIGN_IN_INTENT = 3000;
    private static final int PAY_PROTOCOL_INTENT = 3001;
    private static final int PAY_INTENT = 3002;

    private HuaweiApiClient mHuaweiApiClient = null;           // Game service client object.
    private AppUpdateClient mAppUpdateClient = null;           // Appupgrade client object.

    /**
     * Set by getCurrentPlayer; gameBegin and getPlayerExtraInfo return early while it is empty.
     */
    private String mPlayerId;                     // Player ID object.
    /**
     * Filled from the transactionId of the game-begin reply and passed to getPlayerExtraInfo; it
     * stays null until that reply has been parsed.
     */
    private String mSessionId;                    //The key for trace.
    /**
     * Static and shared by every payment path: sdkPay sets it to the product being bought and the
     * owned-purchase sweep overwrites it per order, so each pay message names whichever product
     * was assigned last.
     */
    private static String m_productId = "";

    @Override
    public void onCreate_application(){
        // Hands the application to the HMS utilities early, before any activity-level client is
        // created.
        HuaweiMobileServicesUtil.setApplication(application);
    }

    // attachBaseContext方法中对AGConnectServicesConfig进行设置
    @Override
    public void attachBaseContext(Context context)
    {
        super.attachBaseContext(context);
        // Overlays the service configuration with the agconnect-services.json asset read lazily
        // from this context; if opening the asset throws IOException the stream supplier returns
        // null.
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
        config.overlayWith(new LazyInputStream(context) {
            @Override
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("agconnect-services.json");
                } catch (IOException e) {
                } return null;
            }
        });
    }

    @Override
    public void onCreate_activity(){
        // init must run first so the JOS client is initialised before the buoy window is shown.
        init();
        onResumeShowFloat();
    }

    private void init() {
        /**
         * Initialize the JOS API client and process the result.
         */
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity, null);
        // The JOS apps client is initialised before the update check and the game API client
        // below, which follow in this order.
        appsClient.init();

        getAppUpdate();

        DebugLog("HuaweiApiClient --- init");
        // The connection callbacks only log; a failed or suspended connection is not retried and
        // nothing is reported to the game.
        mHuaweiApiClient = new HuaweiApiClient.Builder(activity)
                .addApi(HuaweiGame.GAME_API)
                .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks()
                {
                    @Override
                    public void onConnected()
                    {
                        DebugLog("HuaweiApiClient --- onConnected");
                    }

                    @Override
                    public void onConnectionSuspended(int i)
                    {

                    }
                })
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener()
                {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult)
                    {
                        DebugLog("HuaweiApiClient --- onConnectionFailed --- connectionResult.getErrorCode() = " + connectionResult.getErrorCode() + " --- connectionResult.getErrorMessage() = " + connectionResult.getErrorMessage());
                    }
                })
                .build();

        mHuaweiApiClient.connect(activity);
        DebugLog("initEnd ");
    }

    private AuthHuaweiId getAuthHuaweiId()
    {
        // The signed-in account lives in the SignInCenter singleton, which both sign-in paths
        // update, so every client created afterwards uses the latest account.
        return SignInCenter.get().getAuthHuaweiId();
    }

    //Obtain the app update information.
    private void getAppUpdate()
    {
        DebugLog("getAppUpdate");
        mAppUpdateClient = JosApps.getAppUpdateClient(activity);
        // The update check runs asynchronously; the callback receives an intent whose extras carry
        // the status, failure cause and reason, with -1 or false standing for an absent value.
        mAppUpdateClient.checkAppUpdate(activity, new CheckUpdateCallBack()
        {
            @Override
            public void onUpdateInfo(Intent intent)
            {
                DebugLog("onUpdateInfo");
                if (intent != null)
                {
                    int status = intent.getIntExtra("status", -1);
                    int rtnCode = intent.getIntExtra("failcause", -1);
                    String rtnMessage = intent.getStringExtra("failreason");
                    boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                    int buttonStatus = intent.getIntExtra("buttonstatus", -1);
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");

                    // A dialog is shown only when the extra is an ApkUpgradeInfo; any other or
                    // missing value just logs the status fields. The false argument is passed
                    // through to showUpdateDialog unchanged.
                    if (info instanceof ApkUpgradeInfo)
                    {
                        ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo)info;

                        // Display a dialog box to get user confirmation.
                        mAppUpdateClient.showUpdateDialog(activity, upgradeInfo, false);
                        DebugLog("onUpdateInfo--- There is a new update--- info = " + info.toString());
           }
                    DebugLog("onUpdateInfo --- status = " + status);
                    DebugLog("onUpdateInfo --- rtnCode = " + rtnCode);
                    DebugLog("onUpdateInfo --- rtnMessage = " + rtnMessage);
                    DebugLog("onUpdateInfo --- isExit = " + isExit);
                    DebugLog("onUpdateInfo --- buttonStatus = " + buttonStatus);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent)
            {
                // The market-install and store-error callbacks only log and take no other action.
                DebugLog("onUpdateInfo");
            }

            @Override
            public void onMarketStoreError(int i)
            {
                DebugLog("onMarketStoreError --- i = " + i);
            }

            @Override
            public void onUpdateStoreError(int i)
            {
                DebugLog("onUpdateStoreError --- i = " + i);
            }
        });
    }


    private void getPlayerAge()
    {
        DebugLog("begin request player age");
    }

    private void doLogin()
    {
        DebugLog("signIn");
        // Silent sign-in uses the default game auth parameters and needs no UI; InitDialog at the
        // end of this method runs right after the task is started, without waiting for its
        // outcome.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.getService(activity, authParams).silentSignIn();
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>()
        {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId)
            {
                DebugLog("signIn success --- displayName = " + huaweiId.getDisplayName());

                // On success the account is stored first, because creatOwnedPurchasesReq and
                // getCurrentPlayer build their clients from it.
                SignInCenter.get().updateAuthHuaweiId(huaweiId);
                creatOwnedPurchasesReq();
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException falls back to the interactive sign-in intent; any other
                // exception is dropped and no login message is sent.
                if (e instanceof ApiException)
                {
                    ApiException apiException = (ApiException) e;
                    DebugLog("signIn failed --- apiException.getStatusCode() = " + apiException.getStatusCode() + " msg: " + apiException.getMessage());

                    DebugLog("start getSignInIntent");
                    signInNewWay();
                }
            }
        });

        InitDialog();
    }

    private void signInNewWay()
    {
        DebugLog("signInNewWay");
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        Intent signInIntent = HuaweiIdAuthManager.getService(activity, authParams).getSignInIntent();
        // The chosen account comes back in onActivityResult under SIGN_IN_INTENT and is handled by
        // handleSignInResult.
        activity.startActivityForResult(signInIntent, SIGN_IN_INTENT);
    }

    private void handleSignInResult(Intent data)
    {
        DebugLog("handleSignInResult");
        // The owned-purchase query starts before the result is checked, so it runs even when
        // sign-in returned no data.
        getPurchases();
        if (data == null)
        {
            DebugLog("handleSignInResult --- signIn inetnt is null");
            // A null intent or empty result string returns without any login message to the game.
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            DebugLog("handleSignInResult --- signInNewWay result is empty");
            return;
        }
        try
        {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            // A status code of 0 counts as success and goes on to fetch the player, as the silent
            // path does; any other code or unparsable JSON sends UNITYMSG_LOGINFAILED.
            if (0 == signInResult.getStatus().getStatusCode())
            {
                DebugLog("handleSignInResult --- signInNewWay success.");
                DebugLog("handleSignInResult --- signInNewWay result: "+signInResult.toJson());
                SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());
                getCurrentPlayer();
            } else
            {
                UnitySendMessage(UNITYMSG_LOGINFAILED, "");
                DebugLog("handleSignInResult --- signInNewWay failed: "+signInResult.getStatus().getStatusCode());
            }
        } catch (JSONException e)
        {
            UnitySendMessage(UNITYMSG_LOGINFAILED, "");
            DebugLog("handleSignInResult --- Failed to convert json from signInResult.");
        }
    }

    private void getCurrentPlayer()
    {
        // The client is cast to PlayersClientImpl; the result string built below is only logged.
        PlayersClientImpl client = (PlayersClientImpl) Games.getPlayersClient(activity, getAuthHuaweiId());
        Task<Player> task = client.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>()
        {
            @Override
            public void onSuccess(Player player)
            {
                DebugLog("getCurrentPlayer --- onSuccess");
                String result = "display:" + player.getDisplayName() + "\nplayerId:" + player.getPlayerId() + "\nplayerLevel:" + player.getLevel() + "\ntimestamp:" + player.getSignTs() + "\nplayerSign:" + player.getPlayerSign();
                DebugLog("getCurrentPlayer --- onSuccess --- result = " + result);
                mPlayerId = player.getPlayerId();
                // gameBegin replies asynchronously, so the first getPlayerExtraInfo call below may
                // run before mSessionId is filled in; later timer-driven calls read the stored
                // value.
                gameBegin();
                // The login-success message carries the player id as its payload.
                UnitySendMessage(UNITYMSG_LOGINSUCCESS, mPlayerId);
                getPlayerExtraInfo();
            }
        });

        /**
         * Define a failure callback for getCurrentPlayer.
         */
        task.addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(Exception e)
            {
                // Only an ApiException failure sends UNITYMSG_LOGINFAILED; other exceptions are
                // dropped silently.
                if (e instanceof ApiException)
                {
                    String result = "rtnCode:" + ((ApiException)e).getStatusCode();
                    DebugLog(" getCurrentPlayer --- onFailure --- result = " + result);
                    UnitySendMessage(UNITYMSG_LOGINFAILED, "");
                }
            }
        });
    }

    /**
     * Report the game behavior data: begin game.
     */
    private void gameBegin()
    {
        DebugLog("gameBegin --- mPlayerId = " + mPlayerId + " --- mSessionId = " + mSessionId);
        if (TextUtils.isEmpty(mPlayerId))
        {
            DebugLog("gameBegin --- GetCurrentPlayer first.");
            return;
        }

        // A fresh random UUID identifies each game-begin event submitted with the player id.
        String uid = UUID.randomUUID().toString();

        PlayersClient client = Games.getPlayersClient(activity, getAuthHuaweiId());
        Task<String> task = client.submitPlayerEvent(mPlayerId, uid, "GAMEBEGIN");

        task.addOnSuccessListener(new OnSuccessListener<String>()
        {
            @Override
            public void onSuccess(String jsonRequest)
            {
                if (jsonRequest == null)
                {
                    DebugLog("gameBegin --- jsonRequest is null");
                    return;
                }

                try
                {
                    JSONObject data = new JSONObject(jsonRequest);
                    // The transactionId of the reply becomes mSessionId; a reply without that key
                    // throws JSONException and leaves mSessionId unchanged.
                    mSessionId = data.getString("transactionId");
                } catch (JSONException e)
                {
                    DebugLog("gameBegin --- parse jsonArray meet json exception");
                    return;
                }
                DebugLog("gameBegin --- traceId: " + jsonRequest);
            }
        });
        task.addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(Exception e)
            {
                if (e instanceof ApiException)
                {
                    String result = "rtnCode:" + ((ApiException)e).getStatusCode();
                    DebugLog("gameBegin ---  result = " + result);
                }
            }
        });
    }

    boolean needLimitTime = true;
    /**
     * Called from outside: 1 turns the play-time limit on, and any other value, for example 0 or
     * 2, turns it off.
     */
    public void SetNeedLimitTime(int isLimit)
    {
        // The flag is read on each play-time reply, so a change takes effect at the next 15-minute
        // check.
        needLimitTime = isLimit == 1;
    }
    /**
     * Query the tourist play time.
     */
    private void getPlayerExtraInfo()
    {
        DebugLog("getPlayerExtraInfo --- mPlayerId = " + mPlayerId + " --- mSessionId = " + mSessionId);
        if (TextUtils.isEmpty(mPlayerId))
        {
            DebugLog("getPlayerExtraInfo --- GetCurrentPlayer first.");
            return;
        }

        PlayersClient client = Games.getPlayersClient(activity, getAuthHuaweiId());
        // mSessionId may still be null here if the game-begin reply has not been handled yet.
        Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(mSessionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>()
        {
            @Override
            public void onSuccess(PlayerExtraInfo extra)
            {
                if (extra != null)
                {
                    int playerDuration = extra.getPlayerDuration();
                    DebugLog("getPlayerExtraInfo ---  --- IsRealName = " + extra.getIsRealName()
                            + " --- IsAdult = " + extra.getIsAdult()
                            + " --- PlayerId = " + extra.getPlayerId()
                            + " --- PlayerDuration = " + playerDuration);
                    // A duration of -1, or the limit being switched off, ends the polling: no
                    // dialog is shown and no further check is scheduled.
                    if(playerDuration != -1 && needLimitTime)
                    {
                        // Over the daily limit: show the dialog, otherwise check again later.
                        if (playerDuration * 60 > AntiAddictionUtil.getLimitGameTime())
                        {
                            ShowDialog();
                        }
                        else
                        {
                            // Below the limit the same query is scheduled again after
                            // HEARTBEAT_TIME; each reschedule starts a new named Timer. Once
                            // ShowDialog has been called this polling stops and the dialog's own
                            // timer takes over.
                            new Timer("playerextraInfoTimer").schedule(new TimerTask() { public void run() { getPlayerExtraInfo(); } }, HEARTBEAT_TIME);
                        }
                    }
                }
                else
                {
                    DebugLog("Player extra info is empty.");
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(Exception e)
            {
                if (e instanceof ApiException)
                {
                    String result = "rtnCode:" + ((ApiException)e).getStatusCode();
                    DebugLog("getPlayerExtraInfo --- result = " + result);
                }
            }
        });
    }

    /**
     * Static state: showDialogTimes is how many times the player may still postpone; isShowDialog
     * is true while a dialog is on screen, so a repeat call does not stack a second one.
     */
    static int showDialogTimes = 0;
    static boolean isShowDialog = false;
    AlertDialog.Builder dialog;
    void InitDialog()
    {
        // The allowed number of postponements comes from the dialogTimes parameter;
        // Integer.parseInt throws NumberFormatException if that value is missing or not numeric.
        showDialogTimes = Integer.parseInt(getParame("dialogTimes"));
    }
    void ShowDialog()
    {
        // If a dialog is already open, only the rescheduling below runs.
        if (!isShowDialog)
        {
            // The dialog is built on the UI thread because ShowDialog is also called from Timer
            // threads.
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    dialog = new AlertDialog.Builder(activity);
                    dialog.setTitle("提示");
                    dialog.setMessage("根据健康系统规则，您今日的游戏时长已超出，请明天再来。");
                    AlertDialog.OnClickListener listener = new AlertDialog.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            // The positive button dismisses the dialog and tells the game to exit.
                            UnitySendMessage(UNITYMSG_EXITGAME, "");
                        }
                    };
                    dialog.setPositiveButton("退出游戏", listener);
                    // The wait button is added only while postponements remain; its label shows
                    // the count, for example 2, and pressing it clears isShowDialog and decrements
                    // the count so the next timer tick can show the dialog again. At 0 only the
                    // exit button is left.
                    if (showDialogTimes > 0)
                    {
                        AlertDialog.OnClickListener negtive = new AlertDialog.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                isShowDialog = false;
                                showDialogTimes--;
                                dialog.dismiss();
                            }
                        };
                        dialog.setNegativeButton("等一下(" + showDialogTimes + ")", negtive);
                    }
                    isShowDialog = true;
                    dialog.create().show();
                }
            });
        }
        // Each call, whether or not a dialog was opened, schedules another ShowDialog after the
        // dialogTime parameter in milliseconds, so the dialog keeps coming back after a
        // postponement; a non-numeric parameter makes parseInt throw.
        new Timer("playerextraInfoTimer").schedule(new TimerTask()
        {
            public void run()
            {
                ShowDialog();
            }
        }, Integer.parseInt(getParame("dialogTime")));
    }

    /**
     * 计费接口，在需要计费的点触发
     *
     * @param price 价格
     *
     * @param productId 商品id
     *
     * @param description 商品描述
     *
     * @param productName 商品名称
     */
    public void pay(int price ,String productId ,String description ,String productName)
    {
        // The price is turned into a string, and productName and description are passed in the
        // order sdkPay expects: name, then param.
        sdkPay(String.valueOf(price), productName, description, productId);
    }


    // 携带价格信息进行支付
    private void sdkPay(String price, String name, String param, String productId)
    {
        DebugLog("sdkPay");

        // A repeated tap returns without starting a purchase or sending any pay message.
        if( Utils.isFastClick() )
        {
            return;
        }
        // The product id is saved before the request so that every later pay message for this
        // purchase names it.
        m_productId = productId;

        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();

        // Every purchase is requested as a consumable in CN and CNY with fixed channel, catalog
        // and payload values, so only the product id, name and amount vary per call.
        req.setPriceType(0);//0: consumable; 1: non-consumable; 2: subscription

        req.setProductId(m_productId);
        req.setProductName(name);

        req.setAmount(price);

        req.setCountry("CN");
        req.setCurrency("CNY");

        req.setSdkChannel("1");
        req.setServiceCatalog("X6");
        req.setDeveloperPayload("1306010");
        DebugLog("sdkPay\n req.productId = " + req.getProductId() + "\n" +
                " req.priceType = " + req.getPriceType() + "\n" +
                " req.productName = " + req.getProductName() + "\n" +
                " req.amount = " + req.getAmount() + "\n" +
                " req.country = " + req.getCountry() + "\n" +
                " req.currency = " + req.getCurrency() + "\n" +
                " req.sdkChannel = " + req.getSdkChannel() + "\n" +
                " req.serviceCatalog = " + req.getServiceCatalog() + "\n" +
                " req.developerPayload = " + req.getDeveloperPayload());

        IapClient iapClient = Iap.getIapClient(activity);
        Task<PurchaseIntentResult> task = iapClient.createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>()
        {
            @Override
            public void onSuccess(PurchaseIntentResult result)
            {
                DebugLog("sdkPay --- onSuccess");
                String paymentData = result.getPaymentData();
                String paymentSignature = result.getPaymentSignature();
                DebugLog("sdkPay --- onSuccess --- paymentData = " + paymentData  + " --- paymentSignature = " + paymentSignature);
                // The payment data is checked against its signature with the publickey parameter;
                // if the check fails, or the status has no resolution, nothing is launched and no
                // pay message is sent.
                boolean success = CipherUtil.doCheck(paymentData, paymentSignature, getParame("publickey"));
                if (success)
                {
                    // 拉起华为支付收银台
                    Status status = result.getStatus();
                    DebugLog("sdkPayonSuccess CipherUtil.doCheck = true --- status.hasResolution() = " + status.hasResolution());
                    if (status.hasResolution())
                    {
                        try
                        {
                            // Launching the cashier sends its result to onActivityResult under
                            // PAY_INTENT; a SendIntentException is caught and ignored.
                            status.startResolutionForResult(activity, PAY_INTENT);
                        } catch (IntentSender.SendIntentException exp) {
                        }
                    }
                }
            }

        }).addOnFailureListener(new OnFailureListener()
        {

            @Override
            public void onFailure(Exception e)
            {
                DebugLog("sdkPayonFailure --- e.getMessage() = " + e.getMessage());
                if (e instanceof IapApiException)
                {
                    IapApiException iapException = (IapApiException) e;
                    int returnCode = iapException.getStatusCode();
                    String returnMsg = iapException.getMessage();
                    DebugLog("sdkPayonFailure --- returnCode = " + returnCode + " --- returnMsg = " + returnMsg);
                    // 60051, 60005 and -1 trigger the owned-purchase sweep, which settles orders
                    // the user already holds; 60050 and 60055 start the returned resolution under
                    // PAY_PROTOCOL_INTENT; any other code reports failure. An exception that is
                    // not an IapApiException is only logged.
                    switch (returnCode) {
                        case 60051:
                        case 60005:
                        case -1:
                            //查询用户是否持有商品
                            creatOwnedPurchasesReq();
                            break;
                        case 60050:
                        case 60055:
                            //启动收银台处理
                            Status status = iapException.getStatus();
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(activity, PAY_PROTOCOL_INTENT);
                                } catch (IntentSender.SendIntentException exp) {
                                    DebugLog("sdkPay --- onFailure--- exp.getMessage() = " + exp.getMessage());
                                }
                            }
                            break;
                        default:
                            DebugLog("sdkPay --- onFailure--- e.getMessage() = " + e.getMessage());
                            sdkPayCallback(-1);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 消耗掉游戏内未上报发货的订单
     *
     * @param inAppPurchaseData
     */
    private void consumeOwnedPurchase( String inAppPurchaseData)
    {
        DebugLog("consumeOwnedPurchase --- inAppPurchaseData = " + inAppPurchaseData);
        // If the purchase data cannot be parsed the token stays the empty string and the consume
        // request is still sent with it.
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        }
        catch (JSONException e)
        {

        }
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // 传入InAppPurchaseData求解的PurchaseToken
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
        // The consume result is only logged; the game was already told of success in sendProduct
        // before this call.
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>()
        {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // Consume success
                DebugLog("consumeOwnedPurchase --- success");
                DebugLog("consumePurchase --- Pay success, and the product has been delivered");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Consume failed
                DebugLog("consumeOwnedPurchase --- onFailure --- e.toString() = " + e.toString());
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    DebugLog("consumeOwnedPurchase --- onFailure--- returnCode = " + returnCode);
                } else {
                    // Other external errors
                    DebugLog("consumeOwnedPurchase --- onFailure--- e.getMessage() = " + e.getMessage());
                }
            }
        });
    }

    /**
     * 查询用户已持有可消耗型的商品列表,并对未消耗订单进行消耗
     */
    private void creatOwnedPurchasesReq() {
        DebugLog("creatOwnedPurchasesReq");
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // priceType: 0：消耗型商品  1：非消耗型商品  2：订阅型商品
        ownedPurchasesReq.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Obtain the order information.
                DebugLog("creatOwnedPurchasesReq --- onSuccess");
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    DebugLog("creatOwnedPurchasesReq --- onSuccess --- result.getInAppPurchaseDataList().size() = " + result.getInAppPurchaseDataList().size());
                    // Signatures are looked up by the same index, so the data and signature lists
                    // must line up one-to-one; an exception for one order is caught so the
                    // remaining orders are still processed.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String InAppSignature =  result.getInAppSignature().get(i);
                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);

                            int purchaseState = inAppPurchaseDataBean.getPurchaseState();
                            // Each order overwrites the shared m_productId, so the messages sent
                            // for that order name its own product.
                            m_productId = inAppPurchaseDataBean.getProductId();
                            DebugLog("creatOwnedPurchasesReq --- onSuccess m_goodsId = " + m_productId +  " m_goodsCode = " );
                            if (CipherUtil.doCheck(inAppPurchaseData, InAppSignature, getParame("publickey")))
                            {
                                // A verified order first sends UNITYMSG_PAYADDITIONAL; sendProduct
                                // then checks the signature again and, for purchase state 0, also
                                // sends UNITYMSG_PAYSUCCESS and consumes the order.
                                sdkPayMissingCallback(1);
                            }

                            sendProduct(inAppPurchaseData,InAppSignature  ,purchaseState);
                        }catch (Exception e) {
                            DebugLog("creatOwnedPurchasesReq --- onSuccess --- e.getMessage = " + e.getMessage());
                        }
                    }
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The system fails to execute the obtainOwnedPurchases API.
                DebugLog("creatOwnedPurchasesReq --- onFailure");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    DebugLog("creatOwnedPurchasesReq --- onFailure --- returnCode = " + returnCode + " --- apiException.getMessage() = " + apiException.getMessage());
                }
                // A failed query reports failure for whatever product m_productId last held,
                // whether or not the exception is an IapApiException.
                sdkPayCallback(-1);
            }
        });
        DebugLog("creatOwnedPurchasesReq  --- end");
    }

    /**
     * sendProduct
     * @param inAppPurchaseData
     * @param inAppPurchaseDataSignature
     * @param purchaseState
     */
    private void sendProduct(String inAppPurchaseData,String inAppPurchaseDataSignature  ,int purchaseState )
    {
        // The purchase is honoured only if the data verifies against its signature with the
        // publickey parameter and its purchase state is 0; success is reported before the order is
        // consumed, and every other case reports failure.
        boolean success = CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature,
                getParame("publickey"));
        DebugLog("sendProduct--- doCheck =  --- success = " + success + " --- purchaseState = " + purchaseState);
        if (success)
        {
            if (purchaseState == 0)
            {
                sdkPayCallback(0);
                consumeOwnedPurchase(inAppPurchaseData);
            }
            else
            {
                sdkPayCallback(-1);
            }
        }
        else
        {
            DebugLog("Pay successful,sign failed");
            sdkPayCallback(-1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog("onActivityResult" + "\n requestCode = " + requestCode + "\n resultCode = " + resultCode);

        // Dispatches on the request codes declared at the top; an unknown code is only logged.
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
        } else if (PAY_INTENT == requestCode) {
            if (data != null)
            {
                PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
                // 60000 is treated as a cancel and reports failure; 0 passes the returned data and
                // signature to sendProduct; 60051, 60005 and -1 run the owned-purchase sweep, as
                // in sdkPay's failure path; any other code reports failure.
                switch (purchaseResultInfo.getReturnCode()) {
                    case 60000:
                        // 用户取消支付
                        DebugLog("user pay cancel");
                        sdkPayCallback(-1);
                        break;
                    case 0:
                        String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                        String inAppPurchaseDataSignature = purchaseResultInfo.getInAppDataSignature();

                        // 使用您应用的RSA 公钥对 InappPurchaseData 原文和签名数据进行校验。
                        // 校验成功后对 InappPurchaseData 内的 ProductId 进行发货。


                        DebugLog("onActivityResult --- paySuccess");
                        try {
                            // A parse failure is caught and only logged, so no pay message is sent
                            // for this purchase.
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            int purchaseState = inAppPurchaseDataBean.getPurchaseState();
                            sendProduct(inAppPurchaseData, inAppPurchaseDataSignature , purchaseState);
                        } catch (Exception e) {
                            DebugLog("onActivityResult --- onSuccess --- e.getMessage = " + e.getMessage());
                        }

                        break;
                    case 60051:
                    case 60005:
                    case -1:
                        DebugLog("you have owened the product");
                        //查询用户是否持有商品
                        creatOwnedPurchasesReq();
                        break;
                    default:
                        DebugLog("data is null");
                        sdkPayCallback(-1);
                        break;
                }
            }
            else
            {
                DebugLog("data is null");
                sdkPayCallback(-1);
            }

        }
        else if (PAY_PROTOCOL_INTENT == requestCode) {
            // The return code starts at 1, so a null intent falls through to the default branch
            // and reports failure.
            int returnCode = 1;
            if (data != null)
            {
                returnCode = data.getIntExtra("returnCode", -1);
            }

            // Every branch reports payment failure; 60055 also starts the interactive sign-in, and
            // the player must buy again once signed in.
            switch (returnCode) {
                case 60050:
                    sdkPayCallback(-1);
                    break;
                case 0:
                    sdkPayCallback(-1);
                    break;
                case 60055:
                    // 请求登录账号
                    signInNewWay();
                    sdkPayCallback(-1);
                    break;
                default:
                    sdkPayCallback(-1);
                    break;
            }
        }
        else {
            DebugLog("unknown requestCode in onActivityResult");
        }
    }

    public void doExit()
    {

    }

    /**
     * Obtain a payment list after the application starts.
     */
    private void getPurchases() {
        // Delegates to the owned-purchase sweep, so pending consumable orders are settled after
        // sign-in.
        creatOwnedPurchasesReq();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeShowFloat();
    }

    protected void onResumeShowFloat() {
        DebugLog("onResumeShowFloat");
        // The buoy is shown on activity creation and on each resume, and hidden on each pause.
        Games.getBuoyClient(activity).showFloatWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseHideFloat();
    }

    private void onPauseHideFloat() {
        DebugLog("onPauseHideFloat");
        Games.getBuoyClient(activity).hideFloatWindow();
    }

    private void sdkPayCallback(int state)
    {
        DebugLog("sdkPayCallback--- state " + state + "--- m_productId " + m_productId);
        // State 0 sends UNITYMSG_PAYSUCCESS and any other value sends UNITYMSG_PAYFAILED, each
        // with the current m_productId as payload; for example sdkPayCallback(-1) after a cancel
        // names the product that sdkPay stored.
        UnitySendMessage((state == 0)?UNITYMSG_PAYSUCCESS:UNITYMSG_PAYFAILED, m_productId);
    }

    private void sdkPayMissingCallback(int state)
    {
        DebugLog("sdkPayMissingCallback--- state " + state + "--- m_productId " + m_productId);
        // Sends UNITYMSG_PAYADDITIONAL with the current m_productId, whatever state value is
        // passed.
        UnitySendMessage(UNITYMSG_PAYADDITIONAL, m_productId);
    }

}

// Stand-in for the Huawei Mobile Services SDK (HMS): in-app purchases; refuses to sell unless a test pays with a key.
package com.huawei.hms.iap;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IapClient
{
    /**
     * Shared by every client until reset; purchases are signed with it here, whereas HMS signs
     * payment data on its own servers.
     */
    private static PrivateKey payKey;
    private static final List<String> ownedData = new ArrayList<>();
    private static final List<String> ownedSignatures = new ArrayList<>();

    // Test hook: sign purchases with this key; null makes billing unpaid again.
    public static void payWith(PrivateKey key)
    {
        payKey = key;
    }

    // Test hook: the user owns this purchase.
    public static void addOwnedPurchase(String inAppPurchaseData, String signature)
    {
        ownedData.add(inAppPurchaseData);
        ownedSignatures.add(signature);
    }

    // Test hook: unpaid, nothing owned.
    public static void reset()
    {
        payKey = null;
        ownedData.clear();
        ownedSignatures.clear();
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req)
    {
        // Without a key, every purchase fails with status code 1 instead of opening a cashier
        // screen.
        if (payKey == null)
        {
            Log.i("HMS", "purchase refused: billing unpaid");
            return Task.fromException(new IapApiException(new Status(1)));
        }
        try
        {
            String paymentData = new JSONObject()
                    .put("productId", req.getProductId())
                    .put("productName", req.getProductName())
                    .put("amount", req.getAmount())
                    .put("currency", req.getCurrency())
                    .put("developerPayload", req.getDeveloperPayload())
                    .toString();
            Signature signer = Signature.getInstance("SHA256WithRSA");
            signer.initSign(payKey);
            signer.update(paymentData.getBytes(StandardCharsets.UTF_8));
            String signature = Base64.getEncoder().encodeToString(signer.sign());
            Intent cashier = new Intent("com.huawei.hms.iap.CASHIER").putExtra("productId", req.getProductId());
            return Task.fromResult(new PurchaseIntentResult(paymentData, signature, new Status(0, cashier)));
        }
        catch (GeneralSecurityException | JSONException e)
        {
            return Task.fromException(new IapApiException(new Status(1)));
        }
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data)
    {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", 1),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req)
    {
        // Ignores the request's price type and returns every owned purchase in one page with no
        // continuation token, whereas HMS filters by type and pages.
        return Task.fromResult(new OwnedPurchasesResult(new ArrayList<>(ownedData), new ArrayList<>(ownedSignatures)));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req)
    {
        String token = req.getPurchaseToken();
        for (int i = 0; i < ownedData.size(); i++)
        {
            try
            {
                if (new InAppPurchaseData(ownedData.get(i)).getPurchaseToken().equals(token))
                {
                    ownedData.remove(i);
                    ownedSignatures.remove(i);
                    Log.i("HMS", "consumed " + token);
                    return Task.fromResult(new ConsumeOwnedPurchaseResult());
                }
            }
            catch (JSONException e)
            {
                // Not a readable purchase: it cannot match.
            }
        }
        return Task.fromException(new IapApiException(new Status(1)));
    }
}

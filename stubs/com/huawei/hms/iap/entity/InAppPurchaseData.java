// Stand-in for the Huawei Mobile Services SDK (HMS): the fields of a purchase's JSON data.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only the product ID, purchase token and state, while HMS exposes many more fields.
 */
public class InAppPurchaseData
{
    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;

    public InAppPurchaseData(String json) throws JSONException
    {
        JSONObject o = new JSONObject(json);
        productId = o.getString("productId");
        purchaseToken = o.getString("purchaseToken");
        purchaseState = o.getInt("purchaseState");
    }

    public String getProductId()
    {
        return productId;
    }

    public String getPurchaseToken()
    {
        return purchaseToken;
    }

    public int getPurchaseState()
    {
        return purchaseState;
    }
}

// Stand-in for the Huawei Mobile Services SDK (HMS): the answer of the sign-in screen, carried as JSON.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only a status code, open id and display name, unlike HMS's fuller account; getStatus
 * builds a new Status with no resolution on each call.
 */
public class HuaweiIdAuthResult
{
    private int statusCode;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult()
    {
    }

    public HuaweiIdAuthResult(int statusCode, AuthHuaweiId huaweiId)
    {
        this.statusCode = statusCode;
        this.huaweiId = huaweiId;
    }

    public HuaweiIdAuthResult fromJson(String json) throws JSONException
    {
        JSONObject o = new JSONObject(json);
        statusCode = o.getInt("statusCode");
        huaweiId = o.has("openId") ? new AuthHuaweiId(o.getString("openId"), o.optString("displayName")) : null;
        return this;
    }

    public String toJson() throws JSONException
    {
        JSONObject o = new JSONObject();
        o.put("statusCode", statusCode);
        if (huaweiId != null)
        {
            o.put("openId", huaweiId.getOpenId());
            o.put("displayName", huaweiId.getDisplayName());
        }
        return o.toString();
    }

    public Status getStatus()
    {
        return new Status(statusCode);
    }

    public AuthHuaweiId getHuaweiId()
    {
        return huaweiId;
    }
}

// Stand-in for the Huawei Mobile Services SDK (HMS): a signed-in HUAWEI ID account.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId
{
    private final String openId;
    private final String displayName;

    public AuthHuaweiId(String openId, String displayName)
    {
        this.openId = openId;
        this.displayName = displayName;
    }

    public String getOpenId()
    {
        return openId;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}

// Stand-in for the Huawei Mobile Services SDK (HMS): the parameters of a HUAWEI ID sign-in.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams
{
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams();
}

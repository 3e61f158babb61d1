// Stand-in for the Huawei Mobile Services SDK (HMS): HUAWEI ID sign-in; no account is signed in on this device.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService
{
    public Task<AuthHuaweiId> silentSignIn()
    {
        return Task.fromException(new ApiException(new Status(2002)));
    }

    // The sign-in screen answers with the extra "HUAWEIID_SIGNIN_RESULT" = HuaweiIdAuthResult.toJson().
    public Intent getSignInIntent()
    {
        return new Intent("com.huawei.hms.hwid.SIGN_IN");
    }
}

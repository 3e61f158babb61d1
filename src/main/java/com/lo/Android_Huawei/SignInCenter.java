package com.lo.Android_Huawei;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Holds the account that signed in last, for the game service calls.
 */
public class SignInCenter {
    private static SignInCenter INS = new SignInCenter();

    private AuthHuaweiId mAuthHuaweiId;

    public static SignInCenter get() {
        return INS;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        mAuthHuaweiId = authHuaweiId;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return mAuthHuaweiId;
    }
}

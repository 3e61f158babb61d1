// Stand-in for the Huawei Mobile Services SDK (HMS): why a connection to HMS failed.
package com.huawei.hms.api;

public class ConnectionResult
{
    private final int errorCode;
    private final String errorMessage;

    public ConnectionResult(int errorCode, String errorMessage)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}

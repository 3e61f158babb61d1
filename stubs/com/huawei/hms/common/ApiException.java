// Stand-in for the Huawei Mobile Services SDK (HMS): an error carrying an HMS status.
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception
{
    protected final Status status;

    public ApiException(Status status)
    {
        super("status " + status.getStatusCode());
        this.status = status;
    }

    public int getStatusCode()
    {
        return status.getStatusCode();
    }
}

// Stand-in for the Huawei Mobile Services SDK (HMS): the JOS apps client, initialised on start.
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient
{
    public void init()
    {
        Log.i("HMS", "JosAppsClient init");
    }
}

// Stand-in for the Huawei Mobile Services SDK (HMS): remembers the application.
package com.huawei.hms.api;

import android.app.Application;
import android.util.Log;

public class HuaweiMobileServicesUtil
{
    private static Application application;

    public static void setApplication(Application app)
    {
        application = app;
        Log.i("HMS", "HMS application set");
    }
}

// Stand-in for the Huawei Mobile Services SDK (HMS): app update checks, which never offer an update.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient
{
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack)
    {
        Log.i("HMS", "checkAppUpdate: no update offered");
        callBack.onUpdateInfo(new Intent().putExtra("status", 3));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate)
    {
        Log.i("HMS", "update dialog shown");
    }
}

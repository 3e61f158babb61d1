// Stand-in for the Huawei Mobile Services SDK (HMS): details of an offered app update.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable
{
}

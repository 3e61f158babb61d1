// Stand-in for the Huawei Mobile Services SDK (HMS): the answer to a consumed purchase.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult
{
}

// Stand-in for the Huawei Mobile Services SDK (HMS): a query for the purchases the user owns.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq
{
    private int priceType;

    public void setPriceType(int priceType)
    {
        this.priceType = priceType;
    }
}

// Stand-in for the Huawei Mobile Services SDK (HMS): a purchase request carrying its own price.
package com.huawei.hms.iap.entity;

public class PurchaseIntentWithPriceReq
{
    private int priceType;
    private String productId;
    private String productName;
    private String amount;
    private String country;
    private String currency;
    private String sdkChannel;
    private String serviceCatalog;
    private String developerPayload;

    public int getPriceType()
    {
        return priceType;
    }

    public void setPriceType(int priceType)
    {
        this.priceType = priceType;
    }

    public String getProductId()
    {
        return productId;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public String getAmount()
    {
        return amount;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public String getSdkChannel()
    {
        return sdkChannel;
    }

    public void setSdkChannel(String sdkChannel)
    {
        this.sdkChannel = sdkChannel;
    }

    public String getServiceCatalog()
    {
        return serviceCatalog;
    }

    public void setServiceCatalog(String serviceCatalog)
    {
        this.serviceCatalog = serviceCatalog;
    }

    public String getDeveloperPayload()
    {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload)
    {
        this.developerPayload = developerPayload;
    }
}

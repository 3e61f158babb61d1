// Stand-in for the Huawei Mobile Services SDK (HMS): supplies the AppGallery Connect config file on demand.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream
{
    public LazyInputStream(Context context)
    {
    }

    public abstract InputStream get(Context context);
}

package com.lo.sdk;

import android.content.Context;

/**
 * Finds the app's resource ids by name, so the sdk needs no R of the app's package. Returns 0
 * when no resource of that type has the name.
 */
public class CPResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getAnimatorId(Context context, String name) {
        return getResourceId(context, name, "animator");
    }

    public static int getMipmapId(Context context, String name) {
        return getResourceId(context, name, "mipmap");
    }

    private static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

// Stand-in for the Huawei Mobile Services SDK (HMS): reads the AppGallery Connect config (agconnect-services.json).
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub only parses the file and logs its app ID, while the HMS class also answers value
 * lookups such as getString.
 */
public class AGConnectServicesConfig
{
    private final Context context;
    private JSONObject config;

    private AGConnectServicesConfig(Context context)
    {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context)
    {
        return new AGConnectServicesConfig(context);
    }

    public void overlayWith(LazyInputStream in)
    {
        try (InputStream stream = in.get(context))
        {
            if (stream == null)
            {
                return;
            }
            config = new JSONObject(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
            String appId = config.optJSONObject("client") == null ? "" : config.optJSONObject("client").optString("app_id");
            Log.i("HMS", "AGConnect config read: " + appId);
        }
        catch (IOException | JSONException e)
        {
            Log.i("HMS", "AGConnect config unreadable");
        }
    }
}

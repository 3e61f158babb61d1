// Stand-in for the Huawei Mobile Services SDK (HMS): an API client that connects at once.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class HuaweiApiClient
{
    public interface ConnectionCallbacks
    {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener
    {
        void onConnectionFailed(ConnectionResult result);
    }

    private final ConnectionCallbacks callbacks;

    private HuaweiApiClient(ConnectionCallbacks callbacks)
    {
        this.callbacks = callbacks;
    }

    /**
     * Calls onConnected at once and never fails, because the Builder drops the failure listener;
     * HMS connects asynchronously and can fail.
     */
    public void connect(Activity activity)
    {
        Log.i("HMS", "HuaweiApiClient connected");
        if (callbacks != null)
        {
            callbacks.onConnected();
        }
    }

    public static class Builder
    {
        private ConnectionCallbacks callbacks;

        public Builder(Context context)
        {
        }

        public Builder addApi(Object api)
        {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks)
        {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
        {
            return this;
        }

        public HuaweiApiClient build()
        {
            return new HuaweiApiClient(callbacks);
        }
    }
}

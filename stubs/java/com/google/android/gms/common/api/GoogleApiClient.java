package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' client: connects when the device holds a Google account, and fails
 * with a sign-in error when it holds none.
 */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
            client.context = context;
            client.callbacks = callbacks;
            client.listener = listener;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    private Context context;
    private ConnectionCallbacks callbacks;
    private OnConnectionFailedListener listener;
    private boolean connected;

    public void connect() {
        // Decides and calls back at once inside connect(), from Google accounts alone, while Play
        // services connects asynchronously and calls back later.
        connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
        if (connected)
            callbacks.onConnected(null);
        else
            listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED));
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}

/*
 * Abstract factory that builds an ApiClient from an Android context and looper, client settings,
 * an untyped options object, and listeners for connection success and failure.
 */
package app.client;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;
import app.api.ConnectionFailedListener;
import app.api.ConnectionListener;
import app.di.executors.CartMapper;
import app.select.ClientSettings;

public abstract class ClientFactory extends CartMapper {
    public abstract ApiClient createClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object options,
            ConnectionListener connectionCallbacks,
            ConnectionFailedListener connectionFailedListener);
}

/*
 * A Play Services client subclass whose overrides return fixed values: the IClientTelemetryService
 * descriptor, a START action string, the ApiFeatures.FEATURES array, a new empty Bundle, a
 * constant int and true. The constructor forwards the context, looper, config and both listeners
 * to the superclass along with the number 270, and keeps the options.
 */
package app.telemetry;

import net.renvanix.ConnectionListener;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.features.ApiFeatures;
import app.options.TelemetryOptions;
import app.select.ClientConfig;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.a_2;

public final class TelemetryServiceClient extends a_2 {

    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig clientConfig, TelemetryOptions options,
                                  ConnectionListener connectionCallbacks, ConnectionListener connectionFailedListener) {
        super(context, looper, 270, clientConfig, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final int e() {
        return 203400000;
    }

    // Prefers the local implementation when the binder lives in this process.
    @Override
    public final IInterface o(IBinder binder) {
        // A null binder yields null rather than a wrapper.
        if (binder == null) {
            return null;
        }
        // The same descriptor string that r returns. Both the local lookup and the new wrapper use
        // it.
        final String name = "com.google.android.gms.common.internal.service.IClientTelemetryService";
        IInterface queried = binder.queryLocalInterface(name);
        return queried instanceof BinderInterface
                ? (BinderInterface) queried
                : new BinderInterface(binder, name);
    }

    @Override
    public final Feature[] p() {
        return ApiFeatures.FEATURES;
    }

    @Override
    public final Bundle q() {
        // Throws NullPointerException when options is null. Otherwise nothing from options goes
        // into the Bundle, and a new one is made on each call.
        options.getClass();
        return new Bundle();
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean t() {
        return true;
    }
}

/*
 * A minimal IInterface that keeps a binder with its descriptor string and returns the same binder
 * from asBinder.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterface implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public BinderInterface(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}

/*
 * Connects a bound service to the object j: on connection j.b becomes a Messenger over the binder,
 * the items queued in j.c are drained into a list, and that list goes to
 * SessionLifecycleClient$sendLifecycleEvents$1 started through BuildersKt.o; on disconnection j.b
 * is cleared.
 */
package com.google.firebase.sessions;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import java.util.ArrayList;

import coroutines.BuildersKt;

public final class g_2 implements ServiceConnection {
    public final h_2 j;

    public g_2(h_2 j) {
        this.j = j;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        h_2 client = this.j;
        client.c.size();
        client.b = new Messenger(service);
        ArrayList arrayList = new ArrayList();
        client.c.drainTo(arrayList);
        BuildersKt.o(BuildersKt.c(client.a), null, null, new SessionLifecycleClient$sendLifecycleEvents$1(client, arrayList, null), 3);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        h_2 client = this.j;
        client.b = null;
        client.getClass();
    }
}

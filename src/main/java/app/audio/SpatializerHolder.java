/*
 * Multi-purpose holder whose four fields take a different meaning for each constructor, so each
 * method only works on an object built the matching way. As a p2.o_2 it wraps another output: s
 * wraps type-3 tracks in cached M2.k_2 objects, and e forwards and then flags those wrappers.
 * Built with FirebaseMessaging, it resolves the messaging auto-init setting and caches it in aux.
 * Built with a Context and k2.p_2, it registers a spatializer state listener. Other constructors
 * hold matrices, lists, a buffer pool or clock-made objects, so callers must pair each method with
 * the constructor that set the fields it casts.
 */
package app.audio;

import Q1.B_2;
import Q1.w_2;
import Q1.y_2;

import U0.HandlerCallback;

import X1.A_2;

import Y1.CallbackTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Spatializer;
import android.opengl.Matrix;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import p2.E_2;

public final class SpatializerHolder implements p2.o_2 {
    public Object extra;
    /**
     * Read and written by isAutoInitEnabled, release and s; constructors set it to true, to the
     * preferDirect flag, or to whether immersive audio is available.
     */
    public boolean active;
    public Object aux;
    /**
     * By constructor this is the wrapped output, the Spatializer (or null), the application
     * Context, the task source, a lock Object, a float matrix or an AtomicMarkableReference.
     */
    public final Object spatializer;

    /**
     * Variant 6 allocates two 4x4 float matrices and a J2.e_2; every other value gets a fresh
     * Object, two empty lists and active set to true.
     */
    public SpatializerHolder(int variant) {
        switch (variant) {
            case 6:
                this.spatializer = new float[16];
                this.aux = new float[16];
                this.extra = new J2.e_2();
                return;
            default:
                this.spatializer = new Object();
                this.aux = new ArrayList();
                this.extra = new ArrayList();
                this.active = true;
                return;
        }
    }

    /**
     * Wraps output; aux keeps the M2.g_2 shared by every wrapper s creates, and extra maps track
     * ids to those wrappers.
     */
    public SpatializerHolder(p2.o_2 output, M2.g_2 state) {
        this.spatializer = output;
        this.aux = state;
        this.extra = new SparseArray();
    }

    public SpatializerHolder(
        Context context,
        Looper looper,
        Looper looper2,
        A_2 connectionOptions,
        w_2 clock
    ) {
        this.spatializer = context.getApplicationContext();
        // extra comes from clock for looper; aux gets a second clock object for looper2, together
        // with this holder and the options.
        this.extra = clock.a(looper, null);
        this.aux = new X1.a_2(this, clock.a(looper2, null), connectionOptions);
    }

    public SpatializerHolder(F4.d_2 builder, boolean preferDirect) {
        this.extra = builder;
        this.aux = new AtomicReference(null);
        this.active = preferDirect;
        // The pool capacity argument is 8192 when preferDirect is true and 1024 otherwise; the
        // pool starts in an AtomicMarkableReference with the mark false, and aux starts empty.
        ByteBufferPool byteBufferPool = new ByteBufferPool(preferDirect ? 8192 : 1024);
        this.spatializer = new AtomicMarkableReference(byteBufferPool, false);
    }

    public SpatializerHolder(FirebaseMessaging firebaseMessaging, Q4.b_2 taskSource) {
        this.extra = firebaseMessaging;
        this.spatializer = taskSource;
    }

    public SpatializerHolder(Context context, k2.p_2 callbacks) {
        AudioManager audioManager;
        // A null context skips the lookup and leaves every field null and active false.
        if (context == null) {
            audioManager = null;
        } else {
            audioManager = O1.c_2.f0(context);
        }
        // Also falls through to that empty state when no AudioManager is returned or when
        // B_2.K(context) is true.
        if (audioManager != null && !B_2.K(context)) {
            Spatializer spatializer = audioManager.getSpatializer();
            this.spatializer = spatializer;
            // Level 0 means no immersive audio, so active is false only in that case.
            this.active = spatializer.getImmersiveAudioLevel() != 0;
            k2.k_2 listener = new k2.k_2(callbacks);
            this.extra = listener;
            Looper looper = Looper.myLooper();
            Q1.c_2.n(looper);
            // Listener callbacks run through a Handler on the calling thread's Looper, so this
            // constructor needs a Looper on that thread; the listener and handler are kept in
            // extra and aux.
            Handler handler = new Handler(looper);
            this.aux = handler;
            spatializer.addOnSpatializerStateChangedListener(new HandlerCallback(handler, 1), listener);
            return;
        }
        this.spatializer = null;
        this.active = false;
        this.aux = null;
        this.extra = null;
    }

    /** Writes into {@code out} the rotation about the Y axis taken from the matrix {@code rotation}. */
    public static void setYawRotation(float[] out, float[] rotation) {
        // Starting from identity means only the four XZ entries change; the indices follow the
        // column-major layout of android.opengl.Matrix.
        Matrix.setIdentityM(out, 0);
        float m10 = rotation[10];
        float m8 = rotation[8];
        // With m8 = 3 and m10 = 4, length is 5, so out[0] = out[10] = 0.8, out[2] = 0.6 and out[8]
        // = -0.6; if both are 0, the divisions give NaN entries.
        float length = (float) Math.sqrt(m8 * m8 + m10 * m10);
        float cos = rotation[10] / length;
        out[0] = cos;
        float sinScaled = rotation[8];
        out[2] = sinScaled / length;
        out[8] = -sinScaled / length;
        out[10] = cos;
    }

    public boolean isAutoInitEnabled() {
        synchronized (this) {
            synchronized (this) {
                // The first call loads the setting into aux and sets active, so later calls reuse
                // the cached value; a missing setting also schedules CallbackTask(29) on the task
                // source.
                if (!this.active) {
                    this.aux = readAutoInitMetadata();
                    if (this.aux == null) {
                        CallbackTask callbackTask = new CallbackTask(29);
                        ((t4.i_2) ((Q4.b_2) this.spatializer)).a(callbackTask);
                    }
                    this.active = true;
                }
            }
            boolean enabled = false;
            // A cached preference or manifest value wins; with neither, field a of the Y4.a_2
            // object taken from the FirebaseMessaging's a_3 is read under that object's lock.
            Boolean bool = (Boolean) this.aux;
            if (bool != null) {
                enabled = bool.booleanValue();
            } else {
                o4.f_2 appInstance = ((FirebaseMessaging) this.extra).a_3;
                appInstance.a();
                Y4.a_2 autoInitState = (Y4.a_2) appInstance.g.get();
                synchronized (autoInitState) {
                    enabled = autoInitState.a;
                }
            }
            return enabled;
        }
    }

    public Boolean readAutoInitMetadata() {
        o4.f_2 appInstance = ((FirebaseMessaging) this.extra).a_3;
        appInstance.a();
        Context context = appInstance.a;
        SharedPreferences sharedPreferences = context.getSharedPreferences(
            "com.google.firebase.messaging", 0
        );
        // Order of precedence: the stored auto_init preference, then the manifest meta-data flag,
        // then null for no explicit setting.
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false);
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
                );
                if (applicationInfo != null) {
                    BaseBundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                        return Boolean.valueOf(
                            applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                        );
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return null;
    }

    public void release() {
        // Runs at most once per activation, because active is cleared after ListenerTask(this, 9)
        // is queued on extra.
        if (!this.active) {
            return;
        }
        y_2 taskQueue = (y_2) this.extra;
        ListenerTask listenerTask = new ListenerTask(this, 9);
        taskQueue.c(listenerTask);
        this.active = false;
    }

    @Override
    public void e() {
        ((p2.o_2) this.spatializer).e();
        // The wrapped output is always told first; wrappers are flagged only once s has handed out
        // a track of a type other than 3.
        if (this.active) {
            for (int i = 0; i < ((SparseArray) this.extra).size(); i++) {
                M2.k_2 trackOutputWrapper = (M2.k_2) ((SparseArray) this.extra).valueAt(i);
                trackOutputWrapper.i = true;
            }
        }
    }

    @Override
    public void r(p2.y_2 seekMap) {
        ((p2.o_2) this.spatializer).r(seekMap);
    }

    @Override
    public E_2 s(int id, int type) {
        p2.o_2 trackOutputProvider = (p2.o_2) this.spatializer;
        // Only type 3 is wrapped; other types pass straight through and mark active for e.
        if (type != 3) {
            this.active = true;
            return trackOutputProvider.s(id, type);
        }
        // Repeated s(id, 3) calls get the same cached wrapper; the first call builds it around the
        // inner output for that id and the shared M2.g_2.
        M2.k_2 trackOutputWrapper = (M2.k_2) ((SparseArray) this.extra).get(id);
        if (trackOutputWrapper != null) {
            return trackOutputWrapper;
        }
        M2.k_2 secondarySink = new M2.k_2(trackOutputProvider.s(id, type), (M2.g_2) this.aux);
        ((SparseArray) this.extra).put(id, secondarySink);
        return secondarySink;
    }
}

/*
 * Starts RxExtensionsKt$launchCreated$1 with the activity and action through BuildersKt.o, on the
 * scope v_2.f returns for the activity.
 */
package com.soldenor.android.core.extensions;

import androidx.lifecycle.v_2;

import com.soldenor.android.MainActivity;

import functions.Function1;

import coroutines.BuildersKt;

public abstract class RxExtensionsKt {
    public static final void launchCreated(MainActivity mainActivity, Function1 action) {
        BuildersKt.o(v_2.f(mainActivity), null, null, new RxExtensionsKt$launchCreated$1(mainActivity, action, null), 3);
    }
}

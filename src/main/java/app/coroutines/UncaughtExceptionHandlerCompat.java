/*
 * Passes an exception given to handleException on to the handler returned by Thread's static
 * getUncaughtExceptionPreHandler. On SDK 28 and above it does nothing. The method is looked up by
 * reflection on the first call and cached in _preHandler. If the method is absent, is not public
 * static, or returns no handler, the exception goes nowhere.
 */
package app.coroutines;

import Xa.g_2;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import ub.x_2;
import ub.y_2;

public final class UncaughtExceptionHandlerCompat extends Xa.a_2 implements y_2 {
    // Holds this instance until the reflective lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public UncaughtExceptionHandlerCompat() {
        super(x_2.j);
    }

    @Override
    public final void handleException(g_2 context, Throwable exception) {
        // This check comes before the lookup, so on these versions _preHandler keeps its sentinel.
        if (Build.VERSION.SDK_INT >= 28) return;
        Object local = this._preHandler;
        Method method = null;
        // _preHandler equal to this means no lookup has run yet; any other value, null included,
        // is the cached outcome.
        if (local != this) {
            method = (Method) local;
        } else {
            try {
                Method preHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                if (Modifier.isPublic(preHandler.getModifiers()) && Modifier.isStatic(preHandler.getModifiers())) {
                    method = preHandler;
                }
            } catch (Throwable ignored) {
                method = null;
            }
            // null is cached too, so a failed lookup is not tried again.
            this._preHandler = method;
        }
        Object result;
        try {
            result = method != null ? method.invoke(null) : null;
        } catch (Throwable e) {
            // Whatever invoke throws is rethrown as is, undeclared.
            throw sneakyThrow(e);
        }
        Thread.UncaughtExceptionHandler handler = result instanceof Thread.UncaughtExceptionHandler
                ? (Thread.UncaughtExceptionHandler) result
                : null;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

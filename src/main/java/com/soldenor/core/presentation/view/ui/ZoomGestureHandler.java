/*
 * Pointer-input handler for a zoomable view. On each invoke it builds the session helpers from the
 * shared zoomableState and scope: a state action, a state lambda, a double-tap handler and a
 * transform handler wrapping onGesture. It passes them with onTap into a single k_2.c call on the
 * pointer scope p1, with p2 as the continuation.
 */
package com.soldenor.core.presentation.view.ui;

import A0.t_2;

import Ta.q_2;

import androidx.compose.foundation.gestures.k_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ub.A_2;

import app.ui.render.ImageZoomState;

public final class ZoomGestureHandler implements PointerInputEventHandler {

    public final ib.a_2 onTap;
    public final ImageZoomState zoomableState;
    public final A_2 scope;
    public final ib.e_2 onGesture;

    public ZoomGestureHandler(final ib.a_2 onTap, final ImageZoomState zoomableState, final A_2 scope, final ib.e_2 onGesture) {
        this.onTap = onTap;
        this.zoomableState = zoomableState;
        this.scope = scope;
        this.onGesture = onGesture;
    }

    @Override
    public final Object invoke(final t_2 p1, final Xa.b_2 p2) {
        final ImageZoomState zoomableState = this.zoomableState;
        final A_2 scope = this.scope;
        final ZoomStateAction zoomStateAction = new ZoomStateAction(zoomableState, scope);
        final io.ktor.util.cio.a_2 zoomStateLambda = new io.ktor.util.cio.a_2(zoomableState, 6);
        final ZoomDoubleTapHandler zoomDoubleTapHandler = new ZoomDoubleTapHandler(zoomableState, scope);
        // The helpers are created again on every invoke, so each session captures this handler's
        // state and scope.
        final Object o = k_2.c(p1, new ZoomableKt$detectTransformGestures$6(zoomStateLambda, this.onTap, new ZoomTransformHandler(scope, this.onGesture), zoomDoubleTapHandler, zoomStateAction, null), p2);
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagate suspension, otherwise finish with Unit
        Object result = o;
        // If k_2.c suspended, COROUTINE_SUSPENDED is returned so the caller can resume later; any
        // other result is replaced by q_2.a, so the callee's own value is never passed up. The
        // second check gives the same outcome.
        if (o != coroutine_SUSPENDED) {
            result = q_2.a;
        }
        if (result == coroutine_SUSPENDED) {
            return result;
        }
        return q_2.a;
    }
}

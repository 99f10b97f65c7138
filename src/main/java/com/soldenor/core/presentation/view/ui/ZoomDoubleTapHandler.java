/*
 * A zero-argument callback that ZoomGestureHandler creates for each pointer session. Each call
 * hands a new block over zoomableState to B_2.o with the stored scope. The constructor takes the
 * state before the scope.
 */
package com.soldenor.core.presentation.view.ui;

import Ta.q_2;

import ub.A_2;
import ub.B_2;

import app.ui.render.ImageZoomState;

public final class ZoomDoubleTapHandler implements ib.a_2 {

    public final A_2 scope;
    public final ImageZoomState zoomableState;

    public ZoomDoubleTapHandler(final ImageZoomState zoomableState, final A_2 scope) {
        this.scope = scope;
        this.zoomableState = zoomableState;
    }

    @Override
    public final Object invoke() {
        final A_2 scope = this.scope;
        final ImageZoomState zoomableState = this.zoomableState;
        final ZoomableKt$zoomable$4$2$1$3$1 action = new ZoomableKt$zoomable$4$2$1$3$1(zoomableState, null);
        B_2.o(scope, null, null, action, 3);
        return q_2.a;
    }
}

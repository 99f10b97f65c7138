/*
 * Takes each offset from the transform detection and hands a block carrying onTransform and that
 * offset to B_2.o with the stored scope. This call itself returns q_2.a without invoking
 * onTransform.
 */
package com.soldenor.core.presentation.view.ui;

import Ta.q_2;

import ub.A_2;
import ub.B_2;

public final class ZoomTransformHandler implements ib.c_2 {

    public final A_2 scope;
    public final ib.e_2 onTransform;

    public ZoomTransformHandler(final A_2 scope, final ib.e_2 onTransform) {
        this.scope = scope;
        this.onTransform = onTransform;
    }

    @Override
    public final Object invoke(final Object p1) {
        o0.b_2 offset = (o0.b_2) p1;
        ZoomableKt$zoomable$4$2$1$4$1 action = new ZoomableKt$zoomable$4$2$1$4$1(this.onTransform, offset, null);
        B_2.o(this.scope, null, null, action, 3);
        return q_2.a;
    }
}

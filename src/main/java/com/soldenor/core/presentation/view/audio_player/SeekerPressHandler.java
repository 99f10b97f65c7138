/*
 * Handles a press by handing a new block, built from draggableState and onSeek, to B_2.o with the
 * stored scope, then returns q_2.a.
 */
package com.soldenor.core.presentation.view.audio_player;

import Ta.q_2;

import ub.A_2;
import ub.B_2;

public final class SeekerPressHandler implements ib.c_2 {

    public final A_2 scope;
    public final androidx.compose.foundation.gestures.c_2 draggableState;
    public final ib.a_2 onSeek;

    public SeekerPressHandler(final A_2 scope, final androidx.compose.foundation.gestures.c_2 draggableState, final ib.a_2 onSeek) {
        this.scope = scope;
        this.draggableState = draggableState;
        this.onSeek = onSeek;
    }

    @Override
    public final Object invoke(final Object p1) {
        o0.b_2 offset = (o0.b_2) p1;
        // A new block instance is made for each press, so only the two captured fields are shared
        // between presses.
        SeekerKt$Seeker$4$press$1$1$2$1 action = new SeekerKt$Seeker$4$press$1$1$2$1(this.draggableState, this.onSeek,
                null);
        B_2.o(this.scope, null, null, action, 3);
        return q_2.a;
    }
}

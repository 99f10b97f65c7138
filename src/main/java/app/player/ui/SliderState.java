/*
 * Holds a slider's offset, which starts from Segment.Default, and a draggable state built around
 * an io.ktor.http.cio.d_2 that is handed this instance.
 */
package app.player.ui;

import X.L_2;

import app.navigation.RouteBuilderLambda;

public final class SliderState {
    public final androidx.compose.foundation.gestures.c_2 draggableState;
    public final L_2 offset;
    /**
     * This field is not final and the constructor does not set it, so it stays null until it is
     * assigned elsewhere.
     */
    public RouteBuilderLambda scope;

    public SliderState() {
        L_2 offsetState = androidx.compose.runtime.e_2.l(Segment.Default);
        this.offset = offsetState;
        io.ktor.http.cio.d_2 onDelta = new io.ktor.http.cio.d_2(this, 12);
        ib.f_2 composableLambda = androidx.compose.foundation.gestures.i_2.a;
        this.draggableState = new androidx.compose.foundation.gestures.c_2(onDelta);
    }
}

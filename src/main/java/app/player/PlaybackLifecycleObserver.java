/*
 * Forwards lifecycle events to playback callbacks: ON_PAUSE reports Pause, and ON_RESUME reports
 * Resume, then runs onResume and raises resumeCounter by one. Every other event is ignored.
 */
package app.player;

import X.K_2;
import X.e0_2;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

public final class PlaybackLifecycleObserver implements s_2 {
    public final ib.c_2 onStateChange;
    public final ib.a_2 onResume;
    public final K_2 resumeCounter;

    public PlaybackLifecycleObserver(ib.c_2 onStateChange, ib.a_2 onResume, K_2 resumeCounter) {
        this.onStateChange = onStateChange;
        this.onResume = onResume;
        this.resumeCounter = resumeCounter;
    }

    @Override
    public final void a(u_2 owner, Lifecycle$Event event) {
        if (event != Lifecycle$Event.ON_RESUME) {
            if (event == Lifecycle$Event.ON_PAUSE) {
                onStateChange.invoke(Pause.INSTANCE);
            }
            return;
        }
        // Resume is reported first, so onStateChange always receives Resume before onResume runs.
        onStateChange.invoke(Resume.INSTANCE);
        onResume.invoke();
        // counts how often the owner was resumed
        e0_2 counter = (e0_2) resumeCounter;
        // Reads h() and writes back h() + 1, so 2 becomes 3; the cast fails if resumeCounter is
        // not an e0_2.
        counter.i(counter.h() + 1);
    }
}

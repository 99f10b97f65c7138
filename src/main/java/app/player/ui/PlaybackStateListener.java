/*
 * Mirrors player callbacks into the controller's UI state. A change in loading also starts or
 * stops the controller's repeated run on its handler. Selected playback states toggle the muted
 * flag and publish the duration.
 */
package app.player.ui;

import N1.L_2;

import X.i0_2;

public final class PlaybackStateListener implements L_2 {
    public final AudioPositionUpdater controller;

    public PlaybackStateListener(AudioPositionUpdater audioPositionUpdater) {
        this.controller = audioPositionUpdater;
    }

    @Override
    public final void H(boolean isLoading) {
        ((i0_2) this.controller.playerState.isLoading).setValue(Boolean.valueOf(isLoading));
        // Removing before posting keeps at most one pending run of the controller from this path,
        // even when loading is reported true twice in a row.
        if (isLoading) {
            this.controller.handler.removeCallbacks(this.controller);
            this.controller.handler.postDelayed(this.controller, 100L);
        } else {
            this.controller.handler.removeCallbacks(this.controller);
        }
    }

    @Override
    public final void v(int state) {
        switch (state) {
            case 2:
                ((i0_2) this.controller.playerState.isMuted).setValue(true);
                break;
            // State 3 also records the duration as player.G() divided by 1000 with integer
            // truncation, so 183500 becomes 183.
            case 3:
                ((i0_2) this.controller.playerState.isMuted).setValue(false);
                ((i0_2) this.controller.playerState.durationMs).setValue(Long.valueOf(this.controller.player.G() / 1000));
                break;
            case 4:
                boolean shouldRestart = ((Boolean) ((i0_2) this.controller.playerState.isLoading).getValue()).booleanValue();
                break;
        }
    }
}

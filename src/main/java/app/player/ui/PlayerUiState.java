package app.player.ui;

import X.L_2;

/**
 * Each field is a separate state object, so isLoading and isMuted change independently even though
 * both start at false.
 */
public final class PlayerUiState {
    public final L_2 durationMs;
    public final L_2 isLoading;
    public final L_2 isMuted;
    public final L_2 positionMs;
    public final L_2 title;

    public PlayerUiState() {
        Boolean initialFlag = false;
        L_2 loadingState = androidx.compose.runtime.e_2.l(initialFlag);
        this.isLoading = loadingState;
        L_2 mutedState = androidx.compose.runtime.e_2.l(initialFlag);
        this.isMuted = mutedState;
        // Other code stores and reads Long values in positionMs and durationMs, so the initial
        // value must stay a Long.
        Long initialTime = 0L;
        L_2 positionState = androidx.compose.runtime.e_2.l(initialTime);
        this.positionMs = positionState;
        L_2 durationState = androidx.compose.runtime.e_2.l(initialTime);
        this.durationMs = durationState;
        L_2 titleState = androidx.compose.runtime.e_2.l("");
        this.title = titleState;
    }
}

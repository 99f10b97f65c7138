package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Each field is a separate state object, so isLoading and isMuted change independently even though
 * both start at false.
 */
public final class PlayerUiState {
    public final MutableState durationMs;
    public final MutableState isLoading;
    public final MutableState isMuted;
    public final MutableState positionMs;
    public final MutableState title;

    public PlayerUiState() {
        Boolean initialFlag = false;
        MutableState loadingState = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());
        this.isLoading = loadingState;
        MutableState mutedState = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());
        this.isMuted = mutedState;
        // Other code stores and reads Long values in positionMs and durationMs, so the initial
        // value must stay a Long.
        Long initialTime = 0L;
        MutableState positionState = SnapshotStateKt.mutableStateOf(initialTime, SnapshotStateKt.structuralEqualityPolicy());
        this.positionMs = positionState;
        MutableState durationState = SnapshotStateKt.mutableStateOf(initialTime, SnapshotStateKt.structuralEqualityPolicy());
        this.durationMs = durationState;
        MutableState titleState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.title = titleState;
    }
}

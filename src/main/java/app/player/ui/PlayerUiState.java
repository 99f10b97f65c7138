/*
 * Groups five observable snapshot states for the player UI: loading and muted flags that start
 * false, position and duration that start at 0L, and a title that starts empty.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class PlayerUiState {
    public final MutableState durationMs;
    public final MutableState isLoading;
    public final MutableState isMuted;
    public final MutableState positionMs;
    public final MutableState title;

    public PlayerUiState() {
        Boolean initialFlag = false;
        // Under the structural equality policy, writing a value equal to the current one is not
        // treated as a change.
        this.isLoading = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());
        this.isMuted = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());
        Long initialTime = 0L;
        this.positionMs = SnapshotStateKt.mutableStateOf(initialTime, SnapshotStateKt.structuralEqualityPolicy());
        this.durationMs = SnapshotStateKt.mutableStateOf(initialTime, SnapshotStateKt.structuralEqualityPolicy());
        this.title = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }
}

/*
 * Holds the state of an expandable element: an animatable progress read through getProgress, plus
 * expanded and visible flags kept as snapshot-observable Compose state.
 */
package app.ui.render;

public final class ExpandState {
    /**
     * Progress starts at 0, using the spring's default displacement threshold as its visibility
     * threshold.
     */
    public final androidx.compose.animation.core.Animatable progressAnimatable = androidx.compose.animation.core.AnimatableKt.Animatable(0.0f, androidx.compose.animation.core.Spring.DefaultDisplacementThreshold);
    public final androidx.compose.runtime.MutableState expandedState;
    public final androidx.compose.runtime.MutableState visibleState;

    public ExpandState(boolean expanded) {
        this.expandedState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(expanded, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        // Visibility always starts false, whatever expanded is. Under structural equality, writing
        // an equal value is not treated as a change.
        this.visibleState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    public final float getProgress() {
        return ((Number)this.progressAnimatable.getValue()).floatValue();
    }
}

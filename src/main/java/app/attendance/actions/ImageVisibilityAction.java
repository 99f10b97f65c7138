/*
 * Handles a tap on an image tile as a Function0. In selecting mode it passes the image to task, or
 * it sets limitReached when the count held in state is already at the limit and the image is not
 * yet selected. Outside selecting mode the image goes to onTileTapped instead.
 */
package app.attendance.actions;

import com.soldenor.modules.profile.presentation.custom.ImageUIModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class ImageVisibilityAction implements Function0 {

    public final boolean selecting;
    public final Function1 task;
    public final ImageUIModel image;
    public final Function1 onTileTapped;
    /**
     * Holds the current count as a Number and is read on every tap, so the limit check uses the
     * value at tap time.
     */
    public final MutableState state;
    public final MutableState limitReached;

    public ImageVisibilityAction(boolean selecting, Function1 task, ImageUIModel image, Function1 onTileTapped, MutableState state, MutableState limitReached) {

        this.selecting = selecting;
        this.task = task;
        this.image = image;
        this.onTileTapped = onTileTapped;
        this.state = state;
        this.limitReached = limitReached;
    }

    @Override
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public void invoke2() {

        if (this.selecting) {
            // once the count reaches 25 the limit state is set instead of invoking the task,
            // unless the image is already selected (a tap deselects it)
            if (((Number) this.state.getValue()).intValue() < 25 || this.image.isSelected()) {
                task.invoke(this.image);
            } else {
                this.limitReached.setValue(Boolean.TRUE);
            }

        } else {
            onTileTapped.invoke(this.image);

        }
    }
}

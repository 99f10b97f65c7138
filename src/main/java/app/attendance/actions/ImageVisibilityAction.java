package app.attendance.actions;

import com.soldenor.modules.profile.presentation.custom.ImageUIModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

/**
 * Handles a tile tap. In selecting mode it applies the image limit; otherwise it forwards the
 * image to onTileTapped with no check.
 */
public final class ImageVisibilityAction implements Function0 {

    public final boolean selecting;
    public final Function1 task;
    public final ImageUIModel onTileReleased;
    public final Function1 onTileTapped;
    public final MutableState state;
    public final MutableState limitReached;

    public ImageVisibilityAction(boolean z, Function1 function1, ImageUIModel imageUIModel, Function1 function12, MutableState state, MutableState mutableState) {

        this.selecting = z;
        this.task = function1;
        this.onTileReleased = imageUIModel;
        this.onTileTapped = function12;
        this.state = state;
        this.limitReached = mutableState;
    }

    @Override
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public void invoke2() {

        boolean isAll = this.selecting;
        ImageUIModel imageView = this.onTileReleased;

        if (isAll) {
            // once the count reaches 25 the limit state is set instead of invoking the task,
            // unless the image is already selected (a tap deselects it)
            if (((Number) this.state.getValue()).intValue() < 25 || imageView.isSelected()) {
                task.invoke(imageView);
            } else {
                Boolean shouldPerformGalleryAction = Boolean.TRUE;
                this.limitReached.setValue(shouldPerformGalleryAction);
            }

        } else {
            onTileTapped.invoke(imageView);

        }
    }
}

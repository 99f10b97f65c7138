/*
 * Returns the first non-null CustomException found in three UI states, checked in a fixed order:
 * feedState, then postState, then postCommentsState. It returns null when none of them holds an
 * error. Both branches run the same lookup. Each state's value must be a BaseUIModel, or the cast
 * fails.
 */
package app.feed.ui;

import com.soldenor.core.data.model.CustomException;
import com.soldenor.core.presentation.BaseUIModel;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class FirstErrorAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final MutableState feedState;
    public final MutableState postCommentsState;
    public final MutableState postState;

    public FirstErrorAction(int variant, MutableState feedState, MutableState postState, MutableState postCommentsState) {
        this.variant = variant;
        this.feedState = feedState;
        this.postState = postState;
        this.postCommentsState = postCommentsState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CustomException error = ((BaseUIModel) this.feedState.getValue()).getError();
                // Moves on to postState only when feedState has no error. An error in feedState
                // therefore hides any error in the later states.
                if (error == null) {
                    error = ((BaseUIModel) this.postState.getValue()).getError();
                }
                // Reaches postCommentsState only when both earlier states are error-free, and
                // yields null if it has none either.
                return error == null ? ((BaseUIModel) this.postCommentsState.getValue()).getError() : error;
            default:
                CustomException error2 = ((BaseUIModel) this.feedState.getValue()).getError();
                if (error2 == null) {
                    error2 = ((BaseUIModel) this.postState.getValue()).getError();
                }
                return error2 == null ? ((BaseUIModel) this.postCommentsState.getValue()).getError() : error2;
        }
    }
}

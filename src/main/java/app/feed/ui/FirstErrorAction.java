package app.feed.ui;

import com.soldenor.core.data.model.CustomException;
import com.soldenor.core.presentation.BaseUIModel;

import functions.Function0;
import runtime.StateHolder;

/**
 * Returns the first non-null error from feed, then post, then comments state, or null when none
 * holds one. Both variants behave the same.
 */
public final class FirstErrorAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    public final StateHolder feedState;
    public final StateHolder postCommentsState;
    public final StateHolder postState;

    public FirstErrorAction(int i, StateHolder stateHolder, StateHolder stateHolder2, StateHolder stateHolder3) {
        this.variant = i;
        this.feedState = stateHolder;
        this.postState = stateHolder2;
        this.postCommentsState = stateHolder3;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The order sets priority: a feed error hides later errors even when they are set.
                CustomException error = ((BaseUIModel) this.feedState.getValue()).getError();
                if (error == null) {
                    error = ((BaseUIModel) this.postState.getValue()).getError();
                }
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

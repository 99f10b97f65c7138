/*
 * Computes a value from two BaseUIModel holders and one Boolean state, with the variant choosing
 * the rule. Variants 0 to 2 give a busy indicator that is true when either holder is loading or
 * the flag is set. Variant 3 returns the student's profile image and any other variant returns the
 * name, but only when the flag read through ProfileScreenKt.readBoolean is false and the first
 * holder does not contain a MainInfo; otherwise they return null. The two constructors differ only
 * in argument order.
 */
package app.gallery.ui;

import app.compose.State;
import app.compose.StateHolder;
import app.functions.Function0;
import app.nav.profile.MainInfo;

import com.soldenor.core.presentation.BaseUIModel;
import com.soldenor.modules.profile.presentation.view.ProfileScreenKt;
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity;

public final class LoadingStateFlag implements Function0 {

    public final int variant;
    public final StateHolder firstState;
    public final StateHolder secondState;
    public final State flagState;

    public LoadingStateFlag(StateHolder baseState, StateHolder baseState2, State boolState, int i) {
        this.variant = i;
        this.firstState = baseState;
        this.secondState = baseState2;
        this.flagState = boolState;
    }

    public LoadingStateFlag(State boolState, StateHolder baseState, StateHolder baseState2, int i) {
        this.variant = i;
        this.flagState = boolState;
        this.firstState = baseState;
        this.secondState = baseState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // For example, neither holder loading and the flag false gives FALSE, and any one
                // of the three being true gives TRUE. Variants 0, 1 and 2 reach the same result
                // and differ only in evaluation order.
                if (!((BaseUIModel) this.firstState.getValue()).getLoading() && !((BaseUIModel) this.secondState.getValue()).getLoading()) {
                    if (!((Boolean) this.flagState.getValue()).booleanValue()) {
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            case 1:
                if (!((Boolean) this.flagState.getValue()).booleanValue() && !((BaseUIModel) this.firstState.getValue()).getLoading() && !((BaseUIModel) this.secondState.getValue()).getLoading()) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            case 2:
                if (!((BaseUIModel) this.firstState.getValue()).getLoading() && !((BaseUIModel) this.secondState.getValue()).getLoading()) {
                    if (!((Boolean) this.flagState.getValue()).booleanValue()) {
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            case 3:
                // The second holder's data is cast to StudentEntity only after both checks pass,
                // so the student data is never read while the first holder contains a MainInfo.
                if (!ProfileScreenKt.readBoolean(this.flagState) && !(this.firstState.getValue() instanceof MainInfo)) {
                    return ((StudentEntity) ((BaseUIModel) this.secondState.getValue()).getData()).getProfileImage();
                }
                return null;
            default:
                if (!ProfileScreenKt.readBoolean(this.flagState) && !(this.firstState.getValue() instanceof MainInfo)) {
                    return ((StudentEntity) ((BaseUIModel) this.secondState.getValue()).getData()).getName();
                }
                return null;
        }
    }
}

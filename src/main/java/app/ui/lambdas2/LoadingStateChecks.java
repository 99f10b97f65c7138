/*
 * Evaluates one of nine checks over two held state values, picked by kind. Kinds 0 and 7 report
 * whether either BaseUIModel is loading, and 1 and any kind above 7 return the first non-null
 * error. Kind 2 writes a fixed pair of booleans, and kinds 3 to 6 test a BaseListUIModel in stateA
 * against a Boolean in stateB. What stateA and stateB must hold therefore depends on kind, and a
 * mismatch fails with ClassCastException at invoke time. Every call reads the states again.
 */
package app.ui.lambdas2;

import com.soldenor.core.data.model.CustomException;
import com.soldenor.core.presentation.BaseListUIModel;
import com.soldenor.core.presentation.BaseUIModel;

public final class LoadingStateChecks implements ib.a_2 {

    public final int kind;
    public final X.L_2 stateA;
    public final X.L_2 stateB;

    public LoadingStateChecks(X.L_2 stateA, X.L_2 stateB, int kind) {
        this.kind = kind;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0: {
                return ((BaseUIModel) this.stateA.getValue()).getLoading() || ((BaseUIModel) this.stateB.getValue()).getLoading();
            }
            case 1: {
                // first error of the two models, if any
                CustomException error = ((BaseUIModel) this.stateA.getValue()).getError();
                if (error == null) {
                    error = ((BaseUIModel) this.stateB.getValue()).getError();
                }
                // When both models have a null error, null is returned.
                return error;
            }
            case 2: {
                this.stateA.setValue(false);
                this.stateB.setValue(true);
                return Ta.q_2.a;
            }
            case 3: {
                // True only for non-empty data while loading with stateB true; empty data
                // short-circuits before getLoading is read.
                return (((BaseListUIModel) this.stateA.getValue()).getData().isEmpty() ^ true) && ((BaseListUIModel) this.stateA.getValue()).getLoading() && ((Boolean) this.stateB.getValue()).booleanValue();
            }
            case 4: {
                return (((BaseListUIModel) this.stateA.getValue()).getData().isEmpty() ^ true) && ((BaseListUIModel) this.stateA.getValue()).getLoading() && ((Boolean) this.stateB.getValue()).booleanValue();
            }
            case 5: {
                // Adds a fourth test: with data non-empty, loading and stateB true but
                // isSilentLoading true, kind 5 gives false while kinds 3, 4 and 6 give true.
                return (((BaseListUIModel) this.stateA.getValue()).getData().isEmpty() ^ true) && ((BaseListUIModel) this.stateA.getValue()).getLoading() && ((Boolean) this.stateB.getValue()).booleanValue() && !((BaseListUIModel) this.stateA.getValue()).isSilentLoading();
            }
            case 6: {
                return (((BaseListUIModel) this.stateA.getValue()).getData().isEmpty() ^ true) && ((BaseListUIModel) this.stateA.getValue()).getLoading() && ((Boolean) this.stateB.getValue()).booleanValue();
            }
            case 7: {
                return ((BaseUIModel) this.stateA.getValue()).getLoading() || ((BaseUIModel) this.stateB.getValue()).getLoading();
            }
            default: {
                CustomException error = ((BaseUIModel) this.stateA.getValue()).getError();
                if (error == null) {
                    error = ((BaseUIModel) this.stateB.getValue()).getError();
                }
                return error;
            }
        }
    }
}

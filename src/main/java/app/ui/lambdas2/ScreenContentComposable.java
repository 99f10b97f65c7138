/*
 * Stores the inputs of a horizontal class-selection list and passes them to
 * ClassesHorizontalSelection when invoked with a composer. The second invoke argument is not used.
 * The view model is held by reference, so state read during composition is whatever it holds at
 * that moment.
 */
package app.ui.lambdas2;

import androidx.compose.runtime.Composer;
import com.soldenor.core.data.local.UserType;
import com.soldenor.modules.base.presentation.view.ui.ClassesUiComposeKt;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final o_2 modifier;
    public final float ratio;
    public final boolean defaultSelection;
    public final Function1 onClassSelected;
    public final int $$changed;
    public final int $$default;
    /**
     * A boxed Integer that may be null; it is passed on without a null check, so the callee
     * handles the null case.
     */
    public final Integer index;
    public final UserType userType;
    public final ClassesViewModel viewModel;
    /**
     * Passed on next to defaultSelection in this order; swapping the two booleans would not be
     * caught by the compiler.
     */
    public final boolean isSelectionMode;

    public ScreenContentComposable(o_2 modifier, UserType userType, ClassesViewModel classesViewModel, boolean defaultSelection, boolean isSelectionMode, Integer index, float ratio, Function1 onClassSelected, int changed, int defaults) {
        this.modifier = modifier;
        this.userType = userType;
        this.viewModel = classesViewModel;
        this.defaultSelection = defaultSelection;
        this.isSelectionMode = isSelectionMode;
        this.index = index;
        this.ratio = ratio;
        this.onClassSelected = onClassSelected;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored changed value has bit 1 set before it goes through X.b_2.r; $$default is
        // passed as stored.
        int updateChangedFlags = X.b_2.r(this.$$changed | 1);
        o_2 modifier2 = this.modifier;
        UserType userType = this.userType;
        ClassesViewModel classesViewModel = this.viewModel;
        // Argument order matches the constructor's order, with the composer and the two flag
        // values added at the end.
        ClassesUiComposeKt.ClassesHorizontalSelection(modifier2, userType, classesViewModel, this.defaultSelection, this.isSelectionMode, this.index, this.ratio, this.onClassSelected, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}

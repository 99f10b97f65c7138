package app.compose2;

import app.functions.Func0;
import app.lang.UnitValue;

import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;

import java.util.List;

public final class EmptyCheckLambda implements Func0 {
    public final int variant;
    public final Object selectionList;
    public final boolean selectionEnabled;

    /**
     * For variant 0, items must be a ClassesViewModel; for any other variant, a List.
     */
    public EmptyCheckLambda(boolean isSelectionEnabled, int n, Object items) {
        this.variant = n;
        this.selectionList = items;
        this.selectionEnabled = isSelectionEnabled;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ClassesViewModel.requestTeacherClasses((ClassesViewModel) this.selectionList, this.selectionEnabled);
                return UnitValue.INSTANCE;
            default:
                final List list = (List) this.selectionList;
                // Returns a Boolean, not UnitValue; an empty list gives false whatever the flag.
                return !list.isEmpty() && this.selectionEnabled;
        }
    }
}

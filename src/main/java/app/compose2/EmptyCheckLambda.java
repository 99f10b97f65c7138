/*
 * A zero-argument function with two behaviours set by variant. Variant 0 asks the ClassesViewModel
 * held in selectionList to request teacher classes with the stored flag and returns Unit. Any
 * other variant reads selectionList as a List.
 */
package app.compose2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;

import java.util.List;

public final class EmptyCheckLambda implements Function0 {
    public final int variant;
    /**
     * Holds a ClassesViewModel for variant 0 and a List otherwise; a mismatch fails the cast in
     * invoke.
     */
    public final Object selectionList;
    public final boolean selectionEnabled;

    public EmptyCheckLambda(boolean isSelectionEnabled, int variant, Object items) {
        this.variant = variant;
        this.selectionList = items;
        this.selectionEnabled = isSelectionEnabled;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((ClassesViewModel) this.selectionList).requestTeacherClasses(this.selectionEnabled);
                return Unit.INSTANCE;
            default:
                final List list = (List) this.selectionList;
                // Returns a Boolean, not Unit; an empty list gives false whatever the flag.
                return !list.isEmpty() && this.selectionEnabled;
        }
    }
}

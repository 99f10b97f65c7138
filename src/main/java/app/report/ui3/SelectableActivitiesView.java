/*
 * Stateless singleton screen under SelectionView: equals, hashCode and toString depend only on the
 * type. The lazy ObjectSerializer is created in PUBLICATION mode, so threads racing on the first
 * serializer() call may each run the factory, but all of them get the first value published. The
 * string given to it is the serial name stored in encoded output.
 */
package app.report.ui3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class SelectableActivitiesView extends SelectionView {

    public static final SelectableActivitiesView INSTANCE = new SelectableActivitiesView();
    public static final Object objectSerializerLazy = kotlin.LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.SelectableActivitiesView", INSTANCE, new java.lang.annotation.Annotation[0])
    );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectableActivitiesView)) {
            return false;
        }
        // Reaching here means other is a SelectableActivitiesView, and with no fields to compare
        // that is enough.
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value, because all instances are equal.
        return 58580657;
    }

    @Override
    public final String toString() {
        return "SelectableActivitiesView";
    }

    public final KSerializer<SelectableActivitiesView> serializer() {
        return (KSerializer<SelectableActivitiesView>) ((kotlin.Lazy<?>) objectSerializerLazy).getValue();
    }
}

/*
 * One shared screen object in the SelectionView family, equal only to instances of its own type
 * and printed by its simple name. serializer() builds a kotlinx ObjectSerializer the first time it
 * is called and returns the same one afterwards. That serializer encodes INSTANCE under the
 * qualified name string, and decoding always yields INSTANCE.
 */
package app.report.ui3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class SelectableInfoView extends SelectionView {

    public static final SelectableInfoView INSTANCE = new SelectableInfoView();
    public static final Object objectSerializerLazy = kotlin.LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.SelectableInfoView", INSTANCE, new java.lang.annotation.Annotation[0])
    );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectableInfoView)) {
            return false;
        }
        // Any SelectableInfoView matches, since there is nothing else to compare.
        return true;
    }

    @Override
    public final int hashCode() {
        // One constant for every instance, which keeps hashCode in line with equals.
        return 1815824946;
    }

    @Override
    public final String toString() {
        return "SelectableInfoView";
    }

    public final KSerializer<SelectableInfoView> serializer() {
        return (KSerializer<SelectableInfoView>) ((kotlin.Lazy<?>) objectSerializerLazy).getValue();
    }
}

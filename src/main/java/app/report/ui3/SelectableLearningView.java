/*
 * Stateless singleton for one report screen, registered as a subtype of SelectionView. Its
 * equality, hash and text form are fixed by type alone. Its serializer is a lazily made
 * ObjectSerializer tied to INSTANCE. The qualified name in that serializer is what appears in
 * encoded data, so renaming it stops older stored values from decoding.
 */
package app.report.ui3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class SelectableLearningView extends SelectionView {

    public static final SelectableLearningView INSTANCE = new SelectableLearningView();
    public static final Object objectSerializerLazy = kotlin.LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.SelectableLearningView", INSTANCE, new java.lang.annotation.Annotation[0])
    );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectableLearningView)) {
            return false;
        }
        // With no fields, the type check decides equality.
        return true;
    }

    @Override
    public final int hashCode() {
        // Every instance shares this hash because every instance is equal.
        return -1972459230;
    }

    @Override
    public final String toString() {
        return "SelectableLearningView";
    }

    public final KSerializer<SelectableLearningView> serializer() {
        return (KSerializer<SelectableLearningView>) ((kotlin.Lazy<?>) objectSerializerLazy).getValue();
    }
}

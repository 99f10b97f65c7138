package app.report.ui3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class StudentSelectionView extends SelectionView {

    public static final StudentSelectionView INSTANCE = new StudentSelectionView();
    public static final Object objectSerializerLazy = kotlin.LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.StudentSelectionView", INSTANCE, new java.lang.annotation.Annotation[0])
    );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Instances differ only by class, so equals tests the type alone and hashCode can stay a
        // constant.
        if (!(other instanceof StudentSelectionView)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 857527519;
    }

    @Override
    public final String toString() {
        return "StudentSelectionView";
    }

    public final KSerializer<StudentSelectionView> serializer() {
        return (KSerializer<StudentSelectionView>) ((kotlin.Lazy<?>) objectSerializerLazy).getValue();
    }
}

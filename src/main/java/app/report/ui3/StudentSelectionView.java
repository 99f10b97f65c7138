package app.report.ui3;

import app.reports.serializers2.LazyValueFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public final class StudentSelectionView extends SelectionView {

    public static final StudentSelectionView INSTANCE = new StudentSelectionView();
    public static final Object objectSerializerLazy = kotlin.a_2.b(
            LazyThreadSafetyMode.PUBLICATION,
            new LazyValueFactory(27)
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

    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) objectSerializerLazy).getValue();
    }
}

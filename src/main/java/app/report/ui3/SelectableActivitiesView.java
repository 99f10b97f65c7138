package app.report.ui3;

import app.reports.serializers2.LazyValueFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public final class SelectableActivitiesView extends SelectionView {

    public static final SelectableActivitiesView INSTANCE = new SelectableActivitiesView();
    public static final Object objectSerializerLazy = kotlin.a_2.b(
            LazyThreadSafetyMode.PUBLICATION,
            new LazyValueFactory(24)
    );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectableActivitiesView)) {
            return false;
        }
        // Equality is by type alone; every instance matches every other, which is what lets
        // hashCode return a single constant.
        return true;
    }

    @Override
    public final int hashCode() {
        return 58580657;
    }

    @Override
    public final String toString() {
        return "SelectableActivitiesView";
    }

    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) objectSerializerLazy).getValue();
    }
}

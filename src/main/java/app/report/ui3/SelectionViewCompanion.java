package app.report.ui3;

public final class SelectionViewCompanion {
        public final Qb.c_2 serializer() {
            // The cast fails if serializerLazy does not hold a Ta.f_2.
            return (Qb.c_2) ((Ta.f_2) SelectionView.serializerLazy).getValue();
        }
    }

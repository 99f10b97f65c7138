package app.report.ui3;

import app.reports.serializers2.LazyValueFactory;

import kotlin.LazyThreadSafetyMode;

@Qb.i_2
public final class AddImagesView extends SelectionView {

    public static final AddImagesView INSTANCE = new AddImagesView();
    public static final Object objectSerializerLazy = kotlin.a_2.b(
            LazyThreadSafetyMode.PUBLICATION,
            new LazyValueFactory(23)
    );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddImagesView)) {
            return false;
        }
        // Any AddImagesView equals any other, so the fixed hashCode below stays consistent with
        // equals even if extra instances are created.
        return true;
    }

    @Override
    public final int hashCode() {
        return 334800853;
    }

    @Override
    public final String toString() {
        return "AddImagesView";
    }

    public final Qb.c_2 serializer() {
        return (Qb.c_2) ((Ta.f_2) objectSerializerLazy).getValue();
    }
}

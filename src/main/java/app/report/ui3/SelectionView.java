package app.report.ui3;

import kotlin.LazyThreadSafetyMode;

import app.reports.serializers2.LazyValueFactory;

@Qb.i_2
public abstract class SelectionView {

    public static final SelectionViewCompanion Companion = new SelectionViewCompanion();
    /**
     * Read by SelectionViewCompanion.serializer, which casts it to Ta.f_2.
     */
    public static final Object serializerLazy = kotlin.a_2.b(
            LazyThreadSafetyMode.PUBLICATION,
            new LazyValueFactory(22)
    );

}

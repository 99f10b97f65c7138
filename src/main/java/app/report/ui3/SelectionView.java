/*
 * Abstract base of the report-adding screens, serialized polymorphically through a
 * SealedClassSerializer that is built lazily on first use. The serializer pairs five subclass
 * KClasses with each singleton's own serializer, matched by array position.
 * SelectionViewCompanion.serializer returns that value, so encoding any screen writes the subclass
 * serial name.
 */
package app.report.ui3;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

/**
 * A new subclass needs its KClass and its serializer added at the same index in serializerLazy's
 * two arrays, otherwise the sealed serializer cannot encode or decode it.
 */
@kotlinx.serialization.Serializable
public abstract class SelectionView {

    /**
     * The companion only reads serializerLazy when serializer() is called, so creating it before
     * serializerLazy exists causes no problem.
     */
    public static final SelectionViewCompanion Companion = new SelectionViewCompanion();
    /**
     * Read by SelectionViewCompanion.serializer, which casts it to kotlin.Lazy.
     */
    public static final Object serializerLazy = kotlin.LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> new SealedClassSerializer<SelectionView>(
                    "com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens",
                    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SelectionView.class),
                    new kotlin.reflect.KClass[]{
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AddImagesView.class),
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SelectableActivitiesView.class),
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SelectableInfoView.class),
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SelectableLearningView.class),
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StudentSelectionView.class)},
                    new KSerializer[]{
                            AddImagesView.INSTANCE.serializer(),
                            SelectableActivitiesView.INSTANCE.serializer(),
                            SelectableInfoView.INSTANCE.serializer(),
                            SelectableLearningView.INSTANCE.serializer(),
                            StudentSelectionView.INSTANCE.serializer()},
                    new java.lang.annotation.Annotation[0])
    );

}

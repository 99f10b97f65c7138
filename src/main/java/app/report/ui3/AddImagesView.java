/*
 * Singleton report screen in the SelectionView hierarchy. All instances are equal, hash to one
 * fixed constant and print as AddImagesView. The first serializer() call builds its
 * ObjectSerializer, which always decodes to INSTANCE. The qualified name passed to it is the
 * serial name written into encoded data, so changing it breaks reading data already stored.
 */
package app.report.ui3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class AddImagesView extends SelectionView {

    public static final AddImagesView INSTANCE = new AddImagesView();
    public static final Object objectSerializerLazy = kotlin.LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.AddImagesView", INSTANCE, new java.lang.annotation.Annotation[0])
    );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddImagesView)) {
            return false;
        }
        // The class has no state, so any AddImagesView equals any other.
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals for every instance.
        return 334800853;
    }

    @Override
    public final String toString() {
        return "AddImagesView";
    }

    public final KSerializer<AddImagesView> serializer() {
        return (KSerializer<AddImagesView>) ((kotlin.Lazy<?>) objectSerializerLazy).getValue();
    }
}

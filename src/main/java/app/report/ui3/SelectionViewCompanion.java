package app.report.ui3;

import kotlinx.serialization.KSerializer;

public final class SelectionViewCompanion {
        public final KSerializer<SelectionView> serializer() {
            // The cast fails if serializerLazy does not hold a kotlin.Lazy.
            return (KSerializer<SelectionView>) ((kotlin.Lazy<?>) SelectionView.serializerLazy).getValue();
        }
    }

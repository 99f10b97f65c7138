/*
 * Defines the screens of an applications flow as Parcelable values, so Android can save and
 * restore a screen. ApplicationDetailsView holds one ApplicationUiModel and parcels it as a single
 * JSON string through kotlinx.serialization. ApplicationsView holds no data, and reading it from a
 * parcel always returns its one shared instance. Each Creator must read exactly what the matching
 * writeToParcel wrote, in the same order, or any later reads from that parcel start at the wrong
 * position.
 */
package com.soldenor.modules.community.applications.presentation.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;

public abstract class ApplicationsScreen implements Parcelable {
    private ApplicationsScreen() {
    }

    // Constructor used by the nested screen types; the marker argument is always null.
    public ApplicationsScreen(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Screen built around one application model. equals and hashCode use only the model, so two
     * instances built from equal models compare equal and hash alike.
     */
    public static final class ApplicationDetailsView extends ApplicationsScreen {
        public static final Parcelable.Creator<ApplicationDetailsView> CREATOR = new ApplicationDetailsViewCreator();
        public final ApplicationUiModel model;

        public static final class ApplicationDetailsViewCreator implements Parcelable.Creator<ApplicationDetailsView> {
            @Override // android.os.Parcelable.Creator
            public ApplicationDetailsView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the JSON string that writeToParcel wrote and decodes it with the same
                // serializer. A string that does not decode to an ApplicationUiModel makes
                // decodeFromString throw, so no screen is created.
                return new ApplicationDetailsView(Json.Default.decodeFromString(ApplicationUiModel.Companion.serializer(), parcel.readString()));
            }

            @Override // android.os.Parcelable.Creator
            public ApplicationDetailsView[] newArray(int size) {
                return new ApplicationDetailsView[size];
            }
        }

        public ApplicationDetailsView(ApplicationUiModel model) {
            super(null);
            Intrinsics.checkNotNullParameter(model, "param");
            this.model = model;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ApplicationDetailsView)) {
                return false;
            }
            ApplicationDetailsView applicationDetailsView = (ApplicationDetailsView) obj;
            return Intrinsics.areEqual(this.model, applicationDetailsView.model);
        }

        public int hashCode() {
            return this.model.hashCode();
        }

        public String toString() {
            return "ApplicationDetailsView(param=" + this.model + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The model (a @Serializable class, not Parcelable) is written as one JSON string, with
            // no leading marker. createFromParcel reads it back from the same position.
            out.writeString(Json.Default.encodeToString(ApplicationUiModel.Companion.serializer(), this.model));
        }
    }

    public static final class ApplicationsView extends ApplicationsScreen {
        public static final Parcelable.Creator<ApplicationsView> CREATOR = new ApplicationsViewCreator();
        /**
         * The only ApplicationsView: the constructor is private and called just here, and
         * createFromParcel returns this object. Because of that, the inherited identity equals
         * still holds after a parcel round trip.
         */
        public static final ApplicationsView instance = new ApplicationsView();

        public static final class ApplicationsViewCreator implements Parcelable.Creator<ApplicationsView> {
            @Override // android.os.Parcelable.Creator
            public ApplicationsView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The int is read and dropped so the parcel moves past the placeholder that
                // writeToParcel wrote. Skipping this read would leave every later read from the
                // same parcel four bytes early.
                parcel.readInt();
                return ApplicationsView.instance;
            }

            @Override // android.os.Parcelable.Creator
            public ApplicationsView[] newArray(int size) {
                return new ApplicationsView[size];
            }
        }

        private ApplicationsView() {
            super(null);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes one int that createFromParcel reads and ignores. Its value is never checked;
            // only the matching count of writes and reads matters.
            out.writeInt(1);
        }
    }
}

/*
 * Defines three destinations for the event details screen under an abstract Parcelable base. Two
 * carry no data and are singletons that parcel as a placeholder int and unparcel to the shared
 * instance. PostsScreenView holds an event ID, writes it as a string and rebuilds a new object
 * from it, with equality and hashing based on that ID. Unlike the report screens, none of these
 * classes is marked for kotlinx.serialization.
 */
package com.soldenor.modules.reports.events.details.presentation.view;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class EventDetailsScreens implements Parcelable {

    private EventDetailsScreens() {
    }

    // Subclasses pass null for the marker.
    public EventDetailsScreens(DefaultConstructorMarker marker) {
        // Forwards to the private constructor. The marker value is never read.
        this();
    }

    public static final class ImagesScreenView extends EventDetailsScreens {

        /**
         * Named in lower case, unlike INSTANCE in the report screens. The creator below returns
         * it.
         */
        public static final ImagesScreenView instance = new ImagesScreenView();


        public static final Parcelable.Creator<ImagesScreenView> CREATOR = new ParcelCreator();

        private ImagesScreenView() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class ParcelCreator implements Parcelable.Creator<ImagesScreenView> {

            @Override
            public ImagesScreenView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // After the placeholder is consumed to keep the read position aligned, the
                // singleton is returned so identity is kept.
                return instance;
            }

            @Override
            public ImagesScreenView[] newArray(int size) {
                return new ImagesScreenView[size];
            }
        }
    }

    public static final class InfoScreenView extends EventDetailsScreens {

        public static final InfoScreenView instance = new InfoScreenView();


        public static final Parcelable.Creator<InfoScreenView> CREATOR = new ParcelCreator();

        private InfoScreenView() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class ParcelCreator implements Parcelable.Creator<InfoScreenView> {

            @Override
            public InfoScreenView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // The same read-then-return-singleton pattern as ImagesScreenView.
                return instance;
            }

            @Override
            public InfoScreenView[] newArray(int size) {
                return new InfoScreenView[size];
            }
        }
    }

    public static final class PostsScreenView extends EventDetailsScreens {

        /**
         * Never null, because the constructor rejects null. That is why hashCode can call
         * eventID.hashCode() without a check.
         */
        public final String eventID;

        public static final Parcelable.Creator<PostsScreenView> CREATOR = new ParcelCreator();

        public PostsScreenView(String eventID) {
            super(null);
            // Throws if eventID is null. This also covers a parcel whose string slot was written
            // as null.
            Intrinsics.checkNotNullParameter(eventID, "eventID");
            this.eventID = eventID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PostsScreenView)) return false;
            PostsScreenView that = (PostsScreenView) o;
            // Equality is by value. For example, new PostsScreenView("e1") equals another instance
            // built from "e1", even though they are separate objects.
            if (!Intrinsics.areEqual(this.eventID, that.eventID)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Consistent with equals, since both depend only on eventID.
            return this.eventID.hashCode();
        }

        @Override
        public String toString() {
            return "PostsScreenView(eventID=" + this.eventID + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Only eventID is written, matching the single readString in the creator. If fields
            // are added, the write and read order must stay the same.
            out.writeString(this.eventID);
        }

        public static final class ParcelCreator implements Parcelable.Creator<PostsScreenView> {

            @Override
            public PostsScreenView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Unlike the singletons, each unparcel builds a new object. A null from readString
                // fails the constructor's null check.
                return new PostsScreenView(parcel.readString());
            }

            @Override
            public PostsScreenView[] newArray(int size) {
                return new PostsScreenView[size];
            }
        }
    }
}

/*
 * Defines four data-free destinations for the report details screen. Each is a singleton nested in
 * an abstract base that implements Parcelable and is marked for kotlinx.serialization. Parceling
 * writes one placeholder int. Unparceling reads that int back and returns the shared instance, so
 * identity survives a round trip and reference comparisons keep working. Each serializer() wraps
 * the same instance in an ObjectSerializer, so decoding through it also yields that object rather
 * than a copy.
 */
package com.soldenor.modules.reports.details.presentation.view.activity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

public abstract class ReportDetailsScreens implements Parcelable {

    private ReportDetailsScreens() {
    }

    // Subclasses pass null for the marker.
    public ReportDetailsScreens(DefaultConstructorMarker marker) {
        // The marker argument is never read. This constructor only forwards to the private
        // no-argument one.
        this();
    }

    /**
     * The class holds no fields, so its state is fully described by which object it is.
     */
    @kotlinx.serialization.Serializable
    public static final class ActivitiesScreenView extends ReportDetailsScreens {

        /** The route's serializer: Navigation finds it through INSTANCE. */
        public final KSerializer<ActivitiesScreenView> serializer() {
            // A new ObjectSerializer is built on every call. The dotted string becomes the
            // descriptor's serial name, and the empty array attaches no serial annotations.
            // Decoding always yields INSTANCE.
            return new ObjectSerializer<>("com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.ActivitiesScreenView", INSTANCE, new Annotation[0]);
        }

        /**
         * This is the only instance, since the constructor is private. Both the parcel creator and
         * the serializer hand back this object.
         */
        public static final ActivitiesScreenView INSTANCE = new ActivitiesScreenView();


        /**
         * Android's Parcel looks up a static field named CREATOR to rebuild objects of this class.
         */
        public static final Parcelable.Creator<ActivitiesScreenView> CREATOR = new ParcelCreator();

        private ActivitiesScreenView() {
            super(null);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The 1 is a placeholder that gives the object a non-empty parcel form. Its value is
            // never checked when reading.
            out.writeInt(1);
        }

        public static final class ParcelCreator implements Parcelable.Creator<ActivitiesScreenView> {

            @Override
            public ActivitiesScreenView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The placeholder is read and discarded so the parcel's read position stays in
                // step with what writeToParcel wrote. Skipping this would shift every later read
                // by four bytes.
                parcel.readInt();
                // Returning the singleton instead of a new object keeps reference equality after
                // unparceling.
                return INSTANCE;
            }

            @Override
            public ActivitiesScreenView[] newArray(int size) {
                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                return new ActivitiesScreenView[size];
            }
        }
    }

    @kotlinx.serialization.Serializable
    public static final class CommentsScreenView extends ReportDetailsScreens {

        /** The route's serializer: Navigation finds it through INSTANCE. */
        public final KSerializer<CommentsScreenView> serializer() {
            // Only the serial name differs from the other routes' serializers.
            return new ObjectSerializer<>("com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.CommentsScreenView", INSTANCE, new Annotation[0]);
        }

        public static final CommentsScreenView INSTANCE = new CommentsScreenView();


        public static final Parcelable.Creator<CommentsScreenView> CREATOR = new ParcelCreator();

        private CommentsScreenView() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The placeholder int is the same as in the other routes, so the parcel alone does not
            // say which route was written. The CREATOR used decides that.
            out.writeInt(1);
        }

        public static final class ParcelCreator implements Parcelable.Creator<CommentsScreenView> {

            @Override
            public CommentsScreenView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // This read must mirror the single writeInt above.
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public CommentsScreenView[] newArray(int size) {
                return new CommentsScreenView[size];
            }
        }
    }

    @kotlinx.serialization.Serializable
    public static final class ImagesScreenView extends ReportDetailsScreens {

        /** The route's serializer: Navigation finds it through INSTANCE. */
        public final KSerializer<ImagesScreenView> serializer() {
            // Same pattern again, with this class's own serial name.
            return new ObjectSerializer<>("com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.ImagesScreenView", INSTANCE, new Annotation[0]);
        }

        public static final ImagesScreenView INSTANCE = new ImagesScreenView();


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
                // Hands back the shared object so callers comparing with == still match.
                return INSTANCE;
            }

            @Override
            public ImagesScreenView[] newArray(int size) {
                return new ImagesScreenView[size];
            }
        }
    }

    @kotlinx.serialization.Serializable
    public static final class MainInfoScreenView extends ReportDetailsScreens {

        /** The route's serializer: Navigation finds it through INSTANCE. */
        public final KSerializer<MainInfoScreenView> serializer() {
            // Decoding through this serializer returns MainInfoScreenView.INSTANCE.
            return new ObjectSerializer<>("com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.MainInfoScreenView", INSTANCE, new Annotation[0]);
        }

        public static final MainInfoScreenView INSTANCE = new MainInfoScreenView();


        public static final Parcelable.Creator<MainInfoScreenView> CREATOR = new ParcelCreator();

        private MainInfoScreenView() {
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

        public static final class ParcelCreator implements Parcelable.Creator<MainInfoScreenView> {

            @Override
            public MainInfoScreenView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // The value read is ignored. Any int in that slot yields the same singleton.
                return INSTANCE;
            }

            @Override
            public MainInfoScreenView[] newArray(int size) {
                return new MainInfoScreenView[size];
            }
        }
    }
}

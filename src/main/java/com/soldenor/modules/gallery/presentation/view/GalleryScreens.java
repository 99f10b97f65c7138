/*
 * Defines a fixed set of gallery screen destinations that can be written to an Android Parcel and
 * restored. Each variant holds no data. Its writeToParcel writes one int marker, and its Creator
 * reads that int back and returns the variant's shared instance. A restored screen is therefore
 * the same object as the original and compares equal to it by reference.
 */
package com.soldenor.modules.gallery.presentation.view;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class GalleryScreens implements Parcelable {
    /**
     * Private, so only the classes nested in this file can extend it, and the set of gallery
     * screens stays closed.
     */
    private GalleryScreens() {

    }

    public static final class AddEditAlbumScreen extends GalleryScreens {
        public static final AddEditAlbumScreen instance = new AddEditAlbumScreen();
        public final static Creator<AddEditAlbumScreen> CREATOR = new AddEditAlbumScreenCreator();

        private AddEditAlbumScreen() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes a placeholder int that createFromParcel reads and discards. Both sides move
            // the parcel position by the same amount, so anything packed after this screen is
            // still read at the right offset.
            out.writeInt(1);
        }

        public static final class AddEditAlbumScreenCreator implements Creator<AddEditAlbumScreen> {
            @Override
            public AddEditAlbumScreen createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // Returns the singleton instead of a new object, so the restored value is == to
                // AddEditAlbumScreen.instance, and Object's equals still matches it.
                return AddEditAlbumScreen.instance;
            }

            @Override
            public AddEditAlbumScreen[] newArray(int size) {
                return new AddEditAlbumScreen[size];
            }
        }

    }

    public static final class AlbumScreen extends GalleryScreens {
        public static final AlbumScreen instance = new AlbumScreen();
        public final static Creator<AlbumScreen> CREATOR = new AlbumScreenCreator();

        private AlbumScreen() {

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

        public static final class AlbumScreenCreator implements Creator<AlbumScreen> {
            @Override
            public AlbumScreen createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return AlbumScreen.instance;
            }

            @Override
            public AlbumScreen[] newArray(int size) {
                return new AlbumScreen[size];
            }
        }

    }
}

/*
 * Lists the screens of the child-adding flow as a closed set of parcelable singletons. None of the
 * three variants carries data. writeToParcel puts one int marker into the parcel, and the
 * variant's Creator consumes that int and returns the shared instance. A screen therefore survives
 * being parcelled and still matches its original by reference.
 */
package com.soldenor.modules.gallery.presentation.view.child;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ChildAddingScreens implements Parcelable {
    /**
     * Private, so only the classes nested here can extend it. StudentSelectionView, AddImagesView
     * and ChildImagesView are the only subclasses.
     */
    private ChildAddingScreens() {

    }

    public static final class StudentSelectionView extends ChildAddingScreens {
        public static final StudentSelectionView instance = new StudentSelectionView();
        public final static Creator<StudentSelectionView> CREATOR = new StudentSelectionViewCreator();

        private StudentSelectionView() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The value 1 is never checked on read; the Creator only consumes it. This keeps
            // writer and reader moving the parcel position by exactly one int.
            out.writeInt(1);
        }

        public static final class StudentSelectionViewCreator implements Creator<StudentSelectionView> {
            @Override
            public StudentSelectionView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // Handing back the singleton keeps Object's reference-based equals correct after a
                // round trip through a Parcel.
                return StudentSelectionView.instance;
            }

            @Override
            public StudentSelectionView[] newArray(int size) {
                return new StudentSelectionView[size];
            }
        }

    }
    public static final class AddImagesView extends ChildAddingScreens {
        public static final AddImagesView instance = new AddImagesView();
        public final static Creator<AddImagesView> CREATOR = new AddImagesViewCreator();

        private AddImagesView() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Every variant writes the same single int, so these bytes alone do not tell the
            // screens apart. The Creator that reads them decides which screen comes back.
            out.writeInt(1);
        }

        public static final class AddImagesViewCreator implements Creator<AddImagesView> {
            @Override
            public AddImagesView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return AddImagesView.instance;
            }

            @Override
            public AddImagesView[] newArray(int size) {
                // Part of the Parcelable.Creator contract. It returns a new array of the requested
                // size with every slot null.
                return new AddImagesView[size];
            }
        }

    }
    public static final class ChildImagesView extends ChildAddingScreens {
        public static final ChildImagesView instance = new ChildImagesView();
        public final static Creator<ChildImagesView> CREATOR = new ChildImagesViewCreator();

        private ChildImagesView() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Same one-int layout as the other two screens. Its Creator reads that int before
            // returning ChildImagesView.instance.
            out.writeInt(1);
        }

        public static final class ChildImagesViewCreator implements Creator<ChildImagesView> {
            @Override
            public ChildImagesView createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // Returns the shared instance, so a parcelled ChildImagesView is == to the one it
                // was written from.
                return ChildImagesView.instance;
            }

            @Override
            public ChildImagesView[] newArray(int size) {
                return new ChildImagesView[size];
            }
        }

    }
}

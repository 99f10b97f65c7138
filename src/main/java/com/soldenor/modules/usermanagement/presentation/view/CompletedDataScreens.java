/*
 * Defines parcelable screen markers in which each nested subclass is a singleton. Writing one
 * stores a single int 1; reading skips that int and hands back the shared INSTANCE, so the object
 * that comes out of a Parcel is the same one that went in.
 */
package com.soldenor.modules.usermanagement.presentation.view;

import android.os.Parcel;
import android.os.Parcelable;

import nn.c_2;
import nn.g_2;

public abstract class CompletedDataScreens implements Parcelable {

    // Singleton user info
    public static final class UserInfoView extends CompletedDataScreens {
        /**
         * createFromParcel returns this object instead of building a new one, so reference
         * comparisons still hold after unparceling.
         */
        public static final UserInfoView INSTANCE = new UserInfoView();

        private UserInfoView() { }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // createFromParcel reads this int back and discards it; both sides must stay at one
            // int each or later reads from the same parcel shift.
            out.writeInt(1);
        }

        public static final Creator<UserInfoView> CREATOR = new Creator<UserInfoView>() {
            @Override
            public UserInfoView createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return UserInfoView.INSTANCE;
            }

            @Override
            public UserInfoView[] newArray(int size) {
                return new UserInfoView[size];
            }
        };
    }

    // Singleton users types view
    public static final class UsersTypesView extends CompletedDataScreens {
        public static final UsersTypesView INSTANCE = new UsersTypesView();

        private UsersTypesView() { }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            out.writeInt(1);
        }

        public static final Creator<UsersTypesView> CREATOR = new Creator<UsersTypesView>() {
            @Override
            public UsersTypesView createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return UsersTypesView.INSTANCE;
            }

            @Override
            public UsersTypesView[] newArray(int size) {
                return new UsersTypesView[size];
            }
        };
    }

    private CompletedDataScreens() {
    }

    /**
     * The marker is ignored; this only runs the private constructor.
     */
    public CompletedDataScreens(c_2 marker) {
        this();
    }
}

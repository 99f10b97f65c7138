/*
 * Defines two Parcelable screen markers, MainInfo and Photos, and each one is a singleton kept in
 * its INSTANCE field. Each writes one int, 1, as its parcel body. Its CREATOR reads that int and
 * returns the shared INSTANCE, so unparcelling never builds a second object and comparing by
 * identity against INSTANCE keeps working.
 */
package com.soldenor.modules.profile.presentation.view;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ChildProfileScreens implements Parcelable {
   private ChildProfileScreens() {
   }

   /**
    * Ignores the marker and calls the private constructor; both nested screens call it with null.
    */
   public ChildProfileScreens(DefaultConstructorMarker marker) {
      this();
   }

   public static final class MainInfo extends ChildProfileScreens {
      public static final MainInfo INSTANCE = new MainInfo();
      public static final Creator<MainInfo> CREATOR = new Creator() {
         @Override
         public MainInfo createFromParcel(Parcel parcel) {
            // The int from writeToParcel is read only to keep the parcel position in step; its
            // value is not checked.
            parcel.readInt();
            return MainInfo.INSTANCE;
         }

         @Override
         public MainInfo[] newArray(int size) {
            return new MainInfo[size];
         }
      };

      private MainInfo() {
         super(null);
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
         out.writeInt(1);
      }
   }

   public static final class Photos extends ChildProfileScreens {
      public static final Photos INSTANCE = new Photos();
      public static final Creator<Photos> CREATOR = new Creator() {
         @Override
         public Photos createFromParcel(Parcel parcel) {
            parcel.readInt();
            return Photos.INSTANCE;
         }

         @Override
         public Photos[] newArray(int size) {
            return new Photos[size];
         }
      };

      private Photos() {
         super(null);
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
         out.writeInt(1);
      }
   }
}

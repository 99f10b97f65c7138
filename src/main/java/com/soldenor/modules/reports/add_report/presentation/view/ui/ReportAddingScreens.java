/*
 * Defines five Parcelable screen markers for adding a report, and each one is a singleton held in
 * INSTANCE. Every subclass writes the same body, the int 1, and its CREATOR reads that int and
 * hands back the existing INSTANCE, so a screen keeps its identity after a round trip through a
 * parcel. The bodies are all the same, so the parcel bytes alone cannot tell the screens apart;
 * which screen comes back depends on which CREATOR does the reading.
 */
package com.soldenor.modules.reports.add_report.presentation.view.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ReportAddingScreens implements Parcelable {
   private ReportAddingScreens() {
   }

   /**
    * Ignores the marker and calls the private constructor; every nested screen passes null.
    */
   public ReportAddingScreens(DefaultConstructorMarker marker) {
      this();
   }

   public static final class AddImagesView extends ReportAddingScreens {
      /**
       * The only instance of this screen, because the constructor is private and CREATOR returns
       * this object instead of building a new one.
       */
      public static final AddImagesView INSTANCE = new AddImagesView();
      public static final Creator<AddImagesView> CREATOR = new Creator() {
         @Override
         public AddImagesView createFromParcel(Parcel parcel) {
            // Reads the 1 from writeToParcel so that the parcel position stays aligned; the value
            // itself is thrown away.
            parcel.readInt();
            return AddImagesView.INSTANCE;
         }

         @Override
         public AddImagesView[] newArray(int size) {
            return new AddImagesView[size];
         }
      };

      private AddImagesView() {
         super(null);
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
         // The 1 is a placeholder body, and each CREATOR in this file reads it with exactly one
         // readInt.
         out.writeInt(1);
      }
   }

   /**
    * Uses the same singleton parcel pattern as AddImagesView: one int is written, and reading
    * returns INSTANCE.
    */
   public static final class SelectableActivitiesView extends ReportAddingScreens {
      public static final SelectableActivitiesView INSTANCE = new SelectableActivitiesView();
      public static final Creator<SelectableActivitiesView> CREATOR = new Creator() {
         @Override
         public SelectableActivitiesView createFromParcel(Parcel parcel) {
            parcel.readInt();
            return SelectableActivitiesView.INSTANCE;
         }

         @Override
         public SelectableActivitiesView[] newArray(int size) {
            return new SelectableActivitiesView[size];
         }
      };

      private SelectableActivitiesView() {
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

   /**
    * Same pattern again; equality with another SelectableInfoView falls back to reference
    * identity, and that holds because only INSTANCE exists.
    */
   public static final class SelectableInfoView extends ReportAddingScreens {
      public static final SelectableInfoView INSTANCE = new SelectableInfoView();
      public static final Creator<SelectableInfoView> CREATOR = new Creator() {
         @Override
         public SelectableInfoView createFromParcel(Parcel parcel) {
            parcel.readInt();
            return SelectableInfoView.INSTANCE;
         }

         @Override
         public SelectableInfoView[] newArray(int size) {
            return new SelectableInfoView[size];
         }
      };

      private SelectableInfoView() {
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

   /**
    * Same singleton pattern; an extra write added to writeToParcel would need a matching read in
    * CREATOR here.
    */
   public static final class SelectableLearningView extends ReportAddingScreens {
      public static final SelectableLearningView INSTANCE = new SelectableLearningView();
      public static final Creator<SelectableLearningView> CREATOR = new Creator() {
         @Override
         public SelectableLearningView createFromParcel(Parcel parcel) {
            parcel.readInt();
            return SelectableLearningView.INSTANCE;
         }

         @Override
         public SelectableLearningView[] newArray(int size) {
            return new SelectableLearningView[size];
         }
      };

      private SelectableLearningView() {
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

   /**
    * Has the same simple name as the StudentSelectionView in AssessmentsScreens, but it is a
    * separate type whose CREATOR only ever returns this class's INSTANCE.
    */
   public static final class StudentSelectionView extends ReportAddingScreens {
      public static final StudentSelectionView INSTANCE = new StudentSelectionView();
      public static final Creator<StudentSelectionView> CREATOR = new Creator() {
         @Override
         public StudentSelectionView createFromParcel(Parcel parcel) {
            parcel.readInt();
            return StudentSelectionView.INSTANCE;
         }

         @Override
         public StudentSelectionView[] newArray(int size) {
            return new StudentSelectionView[size];
         }
      };

      private StudentSelectionView() {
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

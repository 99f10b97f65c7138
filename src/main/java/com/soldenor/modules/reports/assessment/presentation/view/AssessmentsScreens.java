/*
 * Defines three Parcelable screen markers for assessments, and each one is a singleton kept in
 * INSTANCE. Each writes the int 1 as its whole parcel body. Its CREATOR reads that int back and
 * returns INSTANCE, so no unparcelled copy is ever made and identity checks keep working.
 */
package com.soldenor.modules.reports.assessment.presentation.view;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AssessmentsScreens implements Parcelable {
   private AssessmentsScreens() {
   }

   /**
    * Ignores the marker and calls the private constructor; the nested screens pass null.
    */
   public AssessmentsScreens(DefaultConstructorMarker marker) {
      this();
   }

   public static final class AddChildAssessment extends AssessmentsScreens {
      public static final AddChildAssessment INSTANCE = new AddChildAssessment();
      public static final Creator<AddChildAssessment> CREATOR = new Creator() {
         @Override
         public AddChildAssessment createFromParcel(Parcel parcel) {
            // Reads the 1 written by writeToParcel only to advance the parcel; any value would be
            // accepted.
            parcel.readInt();
            return AddChildAssessment.INSTANCE;
         }

         @Override
         public AddChildAssessment[] newArray(int size) {
            return new AddChildAssessment[size];
         }
      };

      private AddChildAssessment() {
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
    * Follows the same pattern as AddChildAssessment, with one int written and INSTANCE returned on
    * read.
    */
   public static final class ChildAssessmentView extends AssessmentsScreens {
      public static final ChildAssessmentView INSTANCE = new ChildAssessmentView();
      public static final Creator<ChildAssessmentView> CREATOR = new Creator() {
         @Override
         public ChildAssessmentView createFromParcel(Parcel parcel) {
            parcel.readInt();
            return ChildAssessmentView.INSTANCE;
         }

         @Override
         public ChildAssessmentView[] newArray(int size) {
            return new ChildAssessmentView[size];
         }
      };

      private ChildAssessmentView() {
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
    * A separate type from the StudentSelectionView in ReportAddingScreens, even though the name
    * and the parcel body are the same; the CREATOR that is used decides which one comes back.
    */
   public static final class StudentSelectionView extends AssessmentsScreens {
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
         // Must stay paired with the single readInt in this class's CREATOR.
         out.writeInt(1);
      }
   }
}

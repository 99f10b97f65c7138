/*
 * Holds the arguments for one of two attendance composables and calls it again with a composer and
 * changed flags. The constructor used fixes kind. Kind 0 redraws the attendances section from two
 * lists. Kind 1 draws the options row from an Attendance value and its change callback, using
 * primary and secondary as untyped slots.
 */
package app.report.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposerImpl;

import com.soldenor.child_report_analyzer.ui.ReportComponents;
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance;

import functions.Function1;
import functions.Function2;

import java.util.List;

import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;
import ui.ModifierCompanion;
import widgets.AttendanceWidgets;

public final class AttendanceLambda implements Function2 {
   /**
    * Only the constructors set this: 1 for the Attendance overload and 0 for the two-list
    * overload.
    */
   public final int kind;
   public final float lineHeight;
   public final Object primary;
   public final Object secondary;

   public AttendanceLambda(float lineHeight, Attendance resultEnum, Function1 onChange) {
      this.kind = 1;
      this.lineHeight = lineHeight;
      this.primary = resultEnum;
      this.secondary = onChange;
   }

   public AttendanceLambda(float lineHeight, List primary, List secondary, int changed) {
      this.kind = 0;
      this.lineHeight = lineHeight;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      Integer changed = (Integer)changedArg;
      switch (this.kind) {
         case 0: {
            int flags = RecomposeScopes.updateChangedFlags(1);
            ReportComponents.attendancesSection(this.lineHeight, (List)this.primary, (List)this.secondary, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int changedValue = changed;
            // Parameters count as changed unless the low two bits of changed are exactly 2; for
            // example 2 gives false and allows a skip, while 0 or 3 give true.
            boolean parametersChanged = (changedValue & 3) != 2;
            int skipFlag = changedValue & 1;
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.shouldExecute(skipFlag, parametersChanged)) {
               // The row is full width, 60 percent of lineHeight tall and padded by 10; a
               // lineHeight of 50 yields a height of 30.
               AttendanceWidgets.attendanceOptions(PaddingKt.padding(SizeKt.height(SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), this.lineHeight * 60 / 100), 10), (Attendance)this.primary, (Function1)this.secondary, composerImpl, 0);
            } else {
               // Skipping moves the composer past this group without emitting the row again.
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }
}

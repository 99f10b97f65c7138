/*
 * Holds the arguments for a try-now button, an image preview screen or a student list and calls
 * the matching composable again with a composer. Each constructor fixes kind. invoke casts the
 * untyped subject and handler slots back according to kind, so subject is a Modifier or a List and
 * handler is a callback or a view model, depending on the overload.
 */
package app.report.ui;

import com.soldenor.modules.attendance.add.presentation.view.AttendanceScreenComponents;
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel;
import com.soldenor.modules.images.presentation.view.ImagePreviewActivityKt;

import functions.Function0;
import functions.Function2;

import java.util.List;

import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;
import ui.Modifier;

// Restart lambda shared by several composables; kind selects which one is recomposed.
public final class FlagLambda implements Function2 {
   public final int kind;
   public final Object subject;
   public final boolean enabled;
   public final Object handler;
   /**
    * For kinds 0 and 2 this holds the caller's changed flags, and the low bit is set before use;
    * for kind 1 it is passed as the first argument of ImagePreviewScreen.
    */
   public final int number;

   public FlagLambda(int number, Modifier subject, Function0 handler, boolean enabled) {
      this.kind = 0;
      this.subject = subject;
      this.enabled = enabled;
      this.handler = handler;
      this.number = number;
   }

   public FlagLambda(int number, List subject, boolean enabled, Function0 handler, int changed) {
      this.kind = 1;
      this.number = number;
      this.subject = subject;
      this.enabled = enabled;
      this.handler = handler;
   }

   public FlagLambda(Modifier subject, AddAttendanceViewModel handler, boolean enabled, int number) {
      this.kind = 2;
      this.subject = subject;
      this.handler = handler;
      this.enabled = enabled;
      this.number = number;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopes.updateChangedFlags(this.number | 1);
            // TryNowButton takes the flags first and the composer second, unlike the other two
            // targets.
            ReportUiKt.TryNowButton(flags, composer, (Modifier)this.subject, (Function0)this.handler, this.enabled);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopes.updateChangedFlags(1);
            ImagePreviewActivityKt.ImagePreviewScreen(this.number, (List)this.subject, this.enabled, (Function0)this.handler, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopes.updateChangedFlags(this.number | 1);
            // Reached for kind 2. Any kind other than 0 or 1 also lands here and casts handler to
            // AddAttendanceViewModel.
            AttendanceScreenComponents.StudentList((Modifier)this.subject, (AddAttendanceViewModel)this.handler, this.enabled, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}

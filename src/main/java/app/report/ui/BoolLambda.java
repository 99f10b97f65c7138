/*
 * Calls LoadingLabel again with the stored enabled, label and loading values, so recomposition can
 * redraw it with the same arguments.
 */
package app.report.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BoolLambda implements Function2 {
   public final boolean enabled;
   public final String label;
   public final boolean isLoading;
   public final int changed;

   /**
    * Argument order differs from field order: label comes first, then changed, then the two
    * booleans.
    */
   public BoolLambda(String label, int changed, boolean enabled, boolean isLoading) {
      this.enabled = enabled;
      this.label = label;
      this.isLoading = isLoading;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The stored flags are passed with their low bit set, as the other restarts in this package
      // do with their stored changed value.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      ReportUiKt.LoadingLabel(this.enabled, this.label, this.isLoading, composer, flags);
      return Unit.INSTANCE;
   }
}

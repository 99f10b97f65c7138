/*
 * Redraws a labelled progress bar from stored progress, start, two color longs and a label when
 * recomposition calls it.
 */
package app.report.ui;

import com.soldenor.child_report_analyzer.ui.ReportComponents;

import functions.Function2;

import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;

public final class TitledLambda implements Function2 {
   public final float progress;
   public final float start;
   public final long backgroundColor;
   public final long color;
   public final String label;

   public TitledLambda(float progress, float start, long backgroundColor, long color, String label, int changed) {
      this.progress = progress;
      this.start = start;
      this.backgroundColor = backgroundColor;
      this.color = color;
      this.label = label;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // 3073 is the 3072 that CategoryBarsLambda passes directly to progressBarWithLabel plus the
      // low bit; here it also goes through updateChangedFlags.
      int flags = RecomposeScopes.updateChangedFlags(3073);
      ReportComponents.progressBarWithLabel(this.progress, this.start, this.backgroundColor, this.color, this.label, composer, flags);
      return Unit.INSTANCE;
   }
}

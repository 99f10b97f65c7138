/*
 * Redraws the progress summary from one stored float, building flags from the constant 1 on every
 * call whatever changedArg holds.
 */
package app.report.ui;

import com.soldenor.child_report_analyzer.ui.ReportComponents;

import functions.Function2;

import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;

public final class SingleFloatLambda implements Function2 {
   public final float summary;

   /**
    * The changed argument comes first and the summary value second.
    */
   public SingleFloatLambda(int changed, float summary) {
      this.summary = summary;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ReportComponents.progressSummary(this.summary, composer, RecomposeScopes.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}

/*
 * Calls progressNotesSection again with a stored minimum, maximum and percentage list, letting
 * recomposition redraw the section with the same arguments.
 */
package app.report.ui;

import com.soldenor.child_report_analyzer.ui.ReportComponents;

import functions.Function2;

import java.util.List;

import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;

public final class FloatListLambda implements Function2 {
   public final float minValue;
   public final float maxValue;
   public final List percentages;

   public FloatListLambda(float minValue, float maxValue, List percentages, int changed) {
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.percentages = percentages;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Flags come from the constant 1 alone; changedArg plays no part in building them.
      ReportComponents.progressNotesSection(this.minValue, this.maxValue, this.percentages, composer, RecomposeScopes.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}

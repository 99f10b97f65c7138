/*
 * Calls one of two chart sections again with a stored maximum, a map of scaled values and a label
 * list, so recomposition can redraw it.
 */
package app.report.ui;

import com.soldenor.child_report_analyzer.ui.ReportComponents;

import functions.Function2;

import java.util.List;
import java.util.Map;

import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;

public final class ChartLambda implements Function2 {
   /**
    * Supplied by the caller; 0 selects chartNotesSection and any other value selects
    * chartValuesSection.
    */
   public final int kind;
   public final float maxValue;
   public final Map scaledValues;
   public final List labels;

   public ChartLambda(float maxValue, Map scaledValues, List labels, int changed, int kind) {
      this.kind = kind;
      this.maxValue = maxValue;
      this.scaledValues = scaledValues;
      this.labels = labels;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      switch (this.kind) {
         case 0: {
            // Both branches build flags from the constant 1 and pass the same three fields, so
            // they differ only in which section is drawn.
            int flags = RecomposeScopes.updateChangedFlags(1);
            ReportComponents.chartNotesSection(this.maxValue, this.scaledValues, this.labels, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = RecomposeScopes.updateChangedFlags(1);
            ReportComponents.chartValuesSection(this.maxValue, this.scaledValues, this.labels, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}

package app.report.ui;

import com.soldenor.child_report_analyzer.ui.ReportComponents;

import functions.Function2;

import java.util.List;

import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;

public final class LabelLambda implements Function2 {
   public final int kind;
   public final Object content;
   public final float lineHeight;
   public final int number;

   /**
    * String overload, kind 1; here lineHeight comes before number, while the list overload takes
    * number first.
    */
   public LabelLambda(float lineHeight, int number, String content) {
      this.kind = 1;
      this.content = content;
      this.lineHeight = lineHeight;
      this.number = number;
   }

   public LabelLambda(int number, float lineHeight, List content, int changed) {
      this.kind = 0;
      this.number = number;
      this.lineHeight = lineHeight;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      switch (this.kind) {
         case 0: {
            int flags = RecomposeScopes.updateChangedFlags(1);
            ReportComponents.todoSection(this.number, this.lineHeight, (List)this.content, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = RecomposeScopes.updateChangedFlags(this.number | 1);
            ReportComponents.metricRow((String)this.content, this.lineHeight, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}

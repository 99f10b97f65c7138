package app.report.ui;

import com.soldenor.child_report_analyzer.ui.ReportComponents;

import functions.Function2;

import java.util.List;

import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;

public final class ListLambda implements Function2 {
   public final float lineHeight;
   public final List todos;

   /**
    * changed is not kept. The flags are always built from 1, whatever changedArg holds.
    */
   public ListLambda(float lineHeight, List todos, int changed) {
      this.lineHeight = lineHeight;
      this.todos = todos;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ReportComponents.activityNotesSection(this.lineHeight, this.todos, composer, RecomposeScopes.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}

/*
 * Draws one labelled progress bar for the index-th entry of a map from category name to number, as
 * an item lambda that takes an index, a composer and changed flags. The two kinds run the same
 * steps and differ only in the color constant given to progressBarWithLabel. The map's iteration
 * order decides which entry each index gets.
 */
package app.report.ui;

import androidx.compose.runtime.ComposerImpl;

import collections.Iterables;

import com.soldenor.child_report_analyzer.ui.ReportComponents;

import functions.Function3;

import graphics.Colors;

import java.util.Map;

import lang.Unit;
import runtime.Composer;

public final class CategoryBarsLambda implements Function3 {
   public final int kind;
   public final Map filledData;

   public CategoryBarsLambda(int kind, Map filledData) {
      this.kind = kind;
      this.filledData = filledData;
   }

   @Override
   public final Object invoke(Object indexArg, Object composerArg, Object changedArg) {
      int index = (Integer)indexArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      switch (this.kind) {
         case 0: {
            // When both index bits (mask 6) are clear, nothing is yet known about index, so the
            // composer is asked and the result is recorded as 4 for changed or 2 for same.
            if ((changed & 6) == 0) {
               changed |= ((ComposerImpl)composer).changed(index) ? 4 : 2;
            }
            // Masking with 0x13 and comparing to 18 allows a skip in only one state: an incoming
            // 16 plus 2 for an unchanged index gives 18, while 16 plus 4 gives 20, which masks to
            // 16, so the bar is redrawn.
            boolean parametersChanged = (changed & 0x13) != 18;
            int skipFlag = changed & 1;
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.shouldExecute(skipFlag, parametersChanged)) {
               Map.Entry entry = (Map.Entry)Iterables.elementAt(this.filledData.entrySet(), index);
               String category = (String)entry.getKey();
               ReportComponents.progressBarWithLabel(((Number)entry.getValue()).floatValue(), 0.0F, 0L, Colors.argb(4288423856L), category, composerImpl, 3072);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            if ((changed & 6) == 0) {
               changed |= ((ComposerImpl)composer).changed(index) ? 4 : 2;
            }
            boolean parametersChanged = (changed & 0x13) != 18;
            int skipFlag = changed & 1;
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.shouldExecute(skipFlag, parametersChanged)) {
               Map.Entry entry = (Map.Entry)Iterables.elementAt(this.filledData.entrySet(), index);
               String category = (String)entry.getKey();
               ReportComponents.progressBarWithLabel(((Number)entry.getValue()).floatValue(), 0.0F, 0L, Colors.argb(4282339765L), category, composerImpl, 3072);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }
}

/*
 * Calls the report screen, a video pager or a graphic box again with stored arguments when
 * recomposition needs them. The constructor picks kind and fills data and attachment with
 * differently typed values. The two ints change roles by kind: for kinds 0 and 2, firstInt carries
 * the changed flags and secondInt is passed after them; for kind 1, firstInt is a pager argument
 * and secondInt holds the flags.
 */
package app.report.ui;

import com.soldenor.child_report_analyzer.ui.ReportComponents;
import com.soldenor.modules.videos.presentation.view.VideosViews;

import components.CommonComponents;
import functions.Function0;
import functions.Function2;

import graphics.GraphicsStyle;

import java.util.List;

import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;
import ui.Modifier;

// Restart lambda shared by several composables; kind selects which one is recomposed.
public final class ScreenStateLambda implements Function2 {
   public final int kind;
   public final Object data;
   public final Object attachment;
   public final int firstInt;
   public final int secondInt;

   public ScreenStateLambda(ReportUiState data, Modifier attachment, int firstInt, int secondInt) {
      this.kind = 0;
      this.data = data;
      this.attachment = attachment;
      this.firstInt = firstInt;
      this.secondInt = secondInt;
   }

   /**
    * This has the same number of parameters as the kind 0 form; the order of types, Modifier
    * before GraphicsStyle, selects this kind 2 overload.
    */
   public ScreenStateLambda(Modifier attachment, GraphicsStyle data, int firstInt, int secondInt) {
      this.kind = 2;
      this.attachment = attachment;
      this.data = data;
      this.firstInt = firstInt;
      this.secondInt = secondInt;
   }

   public ScreenStateLambda(List data, int firstInt, Function0 attachment, int secondInt) {
      this.kind = 1;
      this.data = data;
      this.firstInt = firstInt;
      this.attachment = attachment;
      this.secondInt = secondInt;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      switch (this.kind) {
         case 0: {
            int flags = RecomposeScopes.updateChangedFlags(this.firstInt | 1);
            ReportComponents.reportScreen((ReportUiState)this.data, (Modifier)this.attachment, composer, flags, this.secondInt);
            return Unit.INSTANCE;
         }
         case 1: {
            // Here secondInt, not firstInt, becomes the flags, while firstInt goes to videoPager
            // as its second argument.
            int flags = RecomposeScopes.updateChangedFlags(this.secondInt | 1);
            VideosViews.videoPager((List)this.data, this.firstInt, (Function0)this.attachment, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = RecomposeScopes.updateChangedFlags(this.firstInt | 1);
            CommonComponents.graphicBox((Modifier)this.attachment, (GraphicsStyle)this.data, composer, flags, this.secondInt);
            return Unit.INSTANCE;
         }
      }
   }
}

/*
 * A one-argument action that reads its argument as a Boolean. When it is true, the action first
 * asks the view model to refresh the previous screen. It then always passes NoneRoute to onResult
 * and returns Unit. Both switch branches do the same thing, so kind does not change the outcome.
 */
package app.navigation2;

import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScreenActionHandler implements Function1 {
   // Selects which variant of the handler this instance implements.
   public final int kind;
   public final AppInfoViewModel viewModel;
   public final Function1 onResult;

   public ScreenActionHandler(AppInfoViewModel viewModel, Function1 onResult, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.onResult = onResult;
   }

   @Override
   public Object invoke(Object arg) {
      int kind = this.kind;
      // A null argument throws on unboxing and a non-Boolean throws ClassCastException, before
      // either side effect happens.
      final boolean it = ((Boolean)arg).booleanValue();
      switch (kind) {
         case 0:
            if (it) {
               this.viewModel.refreshPreviousScreen();
            }

            this.onResult.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         default:
            if (it) {
               this.viewModel.refreshPreviousScreen();
            }

            this.onResult.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
      }
   }
}

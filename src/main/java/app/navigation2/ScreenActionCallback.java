/*
 * A zero-argument action that, when run, sends one fixed value chosen by kind to the stored
 * one-argument callback and returns Unit. Kinds 0 to 17 send NoneRoute; 18, 19 and any unlisted
 * kind send true; 20 sends false; 21 to 28 send a specific destination such as ChatsRoute, or a
 * new AddStories. The callback is a raw Function1, so whoever builds an instance must pair each
 * kind with a callback that accepts that value's type.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenActionCallback implements Function0 {
   // Selects which fixed value is passed to the callback.
   public final int kind;
   /**
    * Receives the chosen value and is called exactly once per invoke.
    */
   public final Function1 callback;

   public ScreenActionCallback(int kind, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public Object invoke() {
      // For example, kind 23 reaches the ApplicationsRoute branch, so the callback gets
      // ApplicationsRoute.INSTANCE and invoke returns Unit.
      switch (this.kind) {
         // Kinds 0 through 17 all pass the same NoneRoute singleton, so they have the same effect.
         case 0:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 1:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 2:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 3:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 4:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 5:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 6:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 7:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 8:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 9:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 10:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 11:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 12:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 13:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 14:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 15:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 16:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 17:
            this.callback.invoke(NoneRoute.INSTANCE);
            return Unit.INSTANCE;
         case 18:
            // Kinds 18 and 19 pass Boolean true, which is boxed for the call.
            this.callback.invoke(true);
            return Unit.INSTANCE;
         case 19:
            this.callback.invoke(true);
            return Unit.INSTANCE;
         case 20:
            // Only kind 20 passes false.
            this.callback.invoke(false);
            return Unit.INSTANCE;
         case 21:
            this.callback.invoke(ChatsRoute.INSTANCE);
            return Unit.INSTANCE;
         case 22:
            this.callback.invoke(NotificationsRoute.INSTANCE);
            return Unit.INSTANCE;
         case 23:
            this.callback.invoke(ApplicationsRoute.INSTANCE);
            return Unit.INSTANCE;
         case 24:
            this.callback.invoke(EventsRoute.INSTANCE);
            return Unit.INSTANCE;
         case 25:
            this.callback.invoke(ApplicationsRoute.INSTANCE);
            return Unit.INSTANCE;
         case 26:
            this.callback.invoke(NurseriesSearchRoute.INSTANCE);
            return Unit.INSTANCE;
         case 27:
            // Unlike the singleton branches, each run with kind 27 builds a fresh AddStories with
            // a null argument.
            AddStories addStories = new AddStories(null);
            this.callback.invoke(addStories);
            return Unit.INSTANCE;
         case 28:
            this.callback.invoke(EventsRoute.INSTANCE);
            return Unit.INSTANCE;
         default:
            // Any kind outside 0 to 28, negative ones included, falls here and passes true instead
            // of failing.
            this.callback.invoke(true);
            return Unit.INSTANCE;
      }
   }
}

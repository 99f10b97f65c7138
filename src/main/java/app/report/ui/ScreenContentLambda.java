/*
 * Stores up to five untyped arguments and changed flags, then calls one of six composables with a
 * composer: an ad card, a base scaffold, a post screen, an event gallery, a chat video dialog or a
 * labelled input. Kind picks the target and how each slot is cast back, so a slot holding the
 * wrong type fails with a ClassCastException only when invoke runs. Every branch sets the low bit
 * of the stored flags before conversion.
 */
package app.report.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.soldenor.child_report_analyzer.ui.ReportComponents;
import com.soldenor.core.data.local.UserType;
import com.soldenor.modules.base.presentation.view.ui.BaseViews;
import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.modules.base.presentation.viewmodel.SessionViewModel;
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel;
import com.soldenor.modules.chat.presentation.view.ChatViewKt;
import com.soldenor.modules.posts.data.model.PostParam;
import com.soldenor.modules.posts.presentation.view.PostsViews;
import com.soldenor.modules.posts.presentation.viewmodel.PostActionsViewModel;
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel;
import com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreensKt;

import components.CommonComponents;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import runtime.Composer;
import runtime.RecomposeScopes;
import ui.Modifier;

// Restart lambda shared by several composables; kind selects which one is recomposed.
public final class ScreenContentLambda implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final int changed;

   /**
    * General form: the caller supplies kind and must fill the slots in the order that the chosen
    * branch casts them; any kind above 4 falls through to labeledInput.
    */
   public ScreenContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.changed = changed;
   }

   /**
    * Chat dialog form, kind 4: the String comes first in the parameter list but is stored in
    * second, while the ChatUIModel is stored in first, so invoke can pass them in
    * ChatVideoDialog's String-then-model order.
    */
   public ScreenContentLambda(String second, ChatUIModel first, String third, Function1 fourth, Function0 fifth, int changed) {
      this.kind = 4;
      this.second = second;
      this.first = first;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.changed = changed;
   }

   /**
    * Event gallery form, kind 3: parameters arrive in EventGalleryNavigation's own order and are
    * spread over second, first, fifth, third and fourth, so invoke can read them back in that
    * sequence.
    */
   public ScreenContentLambda(String second, Function1 first, Function0 fifth, Function0 third, Function0 fourth, int changed) {
      this.kind = 3;
      this.second = second;
      this.first = first;
      this.fifth = fifth;
      this.third = third;
      this.fourth = fourth;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopes.updateChangedFlags(this.changed | 1);
            ReportComponents.renderedAdCard((Modifier)this.first, (String)this.second, (String)this.third, (String)this.fourth, (Function0)this.fifth, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopes.updateChangedFlags(this.changed | 1);
            // Slot fifth must be a ComposableLambdaImpl, not just any function, because the cast
            // names that class.
            BaseViews.baseScaffold((Modifier)this.first, (UserType)this.second, (BaseViewModel)this.third, (Function1)this.fourth, (ComposableLambdaImpl)this.fifth, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopes.updateChangedFlags(this.changed | 1);
            // Here first is a PostParam and the other four slots hold view models in base,
            // session, posts and actions order.
            PostsViews.postScreen((PostParam)this.first, (BaseViewModel)this.second, (SessionViewModel)this.third, (PostsViewModel)this.fourth, (PostActionsViewModel)this.fifth, composer, flags);
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopes.updateChangedFlags(this.changed | 1);
            // Slots are read out of numeric order (second, first, fifth, third, fourth) to undo
            // the mapping done by the kind 3 constructor.
            EventDetailsScreensKt.EventGalleryNavigation((String)this.second, (Function1)this.first, (Function0)this.fifth, (Function0)this.third, (Function0)this.fourth, composer, flags);
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopes.updateChangedFlags(this.changed | 1);
            ChatViewKt.ChatVideoDialog((String)this.second, (ChatUIModel)this.first, (String)this.third, (Function1)this.fourth, (Function0)this.fifth, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopes.updateChangedFlags(this.changed | 1);
            CommonComponents.labeledInput((Modifier)this.first, (String)this.second, (String)this.third, (Function1)this.fourth, (Function0)this.fifth, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}

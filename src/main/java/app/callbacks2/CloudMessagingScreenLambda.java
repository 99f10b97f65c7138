/*
 * Renders one of two destinations, chosen by kind: case 0 shows CloudMessagingTopBar with a click
 * callback and a select callback, and every other kind shows CloudMessagingList with one select
 * callback. Both branches first set visibilityState to ReportsRoute. They then read each callback
 * from the composer's remembered slots and build a new one only when navController has changed or
 * the slot is still empty. The viewModel, navController and visibilityState are shared by every
 * callback built here.
 */
package app.callbacks2;

import androidx.compose.runtime.ComposerImpl;
import app.animation.HashCombiner;
import app.animation.NavBackStackScope;
import app.core.text.AppNavigator;
import app.core.text.NavBackStackEntry;
import app.functions.ComposableCallback;
import app.functions.Function0;
import app.functions.Function1;
import app.lang.Unit;
import app.messaging.list.CloudMessagingList;
import app.messaging.topbar.CloudMessagingTopBar;
import app.nav.profile.ScreenNavigationHandler;
import app.navigation3.ReportsRoute;
import app.runtime.ComposeEmptyMarker;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.StateHolder;
import app.screens.NavigationClickAction;
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel;

// Two cloud-messaging navigation graph composable destinations.
public final class CloudMessagingScreenLambda implements ComposableCallback {
    /**
     * Picks the branch in invoke: 0 for the top bar, and any other value, such as 1 or -1, for the
     * list.
     */
    public final int kind;
    public final CMCountViewModel viewModel;
    public final AppNavigator navController;
    /**
     * Written on each invoke and handed to every navigation callback created here, so those
     * callbacks and this destination work on the same state.
     */
    public final StateHolder visibilityState;

    public CloudMessagingScreenLambda(CMCountViewModel viewModel, AppNavigator navController, StateHolder visibilityState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke(Object composable, Object entry, Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                NavBackStackScope composable2 = (NavBackStackScope) composable;
                NavBackStackEntry entry2 = (NavBackStackEntry) entry;
                Composer composer2 = (Composer) composer;
                Integer changed2 = (Integer) changed;
                HashCombiner.checkNotNullParam(changed2, composable2, "$this$composable", entry2, "it");
                // Runs on every composition, not just the first, because it sits outside any
                // remembered block.
                this.visibilityState.setValue(ReportsRoute.INSTANCE);
                ComposerImpl $composer = (ComposerImpl) composer2;
                boolean isChanged = $composer.changed((Object) this.navController);
                // rememberedValue reads slots by position, so the two remember blocks must keep
                // this order. The empty marker means nothing was stored yet, as on the first
                // composition.
                Object nextSlot = $composer.rememberedValue();
                ComposeEmptyMarker companion = ComposerEmpty.INSTANCE;
                if (isChanged || nextSlot == companion) {
                    // Only navController is compared, so a change to visibilityState alone keeps
                    // the old action object.
                    nextSlot = new NavigationClickAction(this.navController, this.visibilityState, 5);
                    $composer.updateRememberedValue(nextSlot);
                }
                Function0 onClick = (Function0) nextSlot;
                // Second slot, keyed on navController again, so both callbacks are rebuilt
                // together when the controller changes.
                boolean isChanged2 = $composer.changed((Object) this.navController);
                Object nextSlot2 = $composer.rememberedValue();
                if (isChanged2 || nextSlot2 == companion) {
                    nextSlot2 = new ScreenNavigationHandler(this.navController, this.visibilityState, 13);
                    $composer.updateRememberedValue(nextSlot2);
                }
                Function1 onSelect = (Function1) nextSlot2;
                CloudMessagingTopBar.show(this.viewModel, onClick, onSelect, $composer, 0);
                return Unit.INSTANCE;
            }
            default: {
                NavBackStackScope composable3 = (NavBackStackScope) composable;
                NavBackStackEntry entry3 = (NavBackStackEntry) entry;
                Composer composer3 = (Composer) composer;
                Integer changed3 = (Integer) changed;
                HashCombiner.checkNotNullParam(changed3, composable3, "$this$composable", entry3, "it");
                // Same route as in case 0, so both destinations leave visibilityState at
                // ReportsRoute.
                this.visibilityState.setValue(ReportsRoute.INSTANCE);
                ComposerImpl $composer2 = (ComposerImpl) composer3;
                boolean isChanged3 = $composer2.changed((Object) this.navController);
                Object nextSlot3 = $composer2.rememberedValue();
                ComposeEmptyMarker companion2 = ComposerEmpty.INSTANCE;
                // This branch needs only one remembered callback, keyed on navController like
                // those in case 0.
                if (isChanged3 || nextSlot3 == companion2) {
                    nextSlot3 = new ScreenNavigationHandler(this.navController, this.visibilityState, 20);
                    $composer2.updateRememberedValue(nextSlot3);
                }
                Function1 onSelect2 = (Function1) nextSlot3;
                CloudMessagingList.show(this.viewModel, onSelect2, $composer2, 0);
                return Unit.INSTANCE;
            }
        }
    }
}

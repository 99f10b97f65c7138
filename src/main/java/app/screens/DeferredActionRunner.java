package app.screens;

import androidx.navigation.NavHostController;

import app.nav.profile.ActionRunner;
import app.navigation.NavigationExtensionsKt;
import app.ui.lambdas.ChainedAction;
import app.ui.lambdas2.InvokeDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import taltatra.DelegatingCallback;

/**
 * Zero-arg handler that either wraps action for runWithNavigator or runs it directly, selected by
 * actionId.
 */
public final class DeferredActionRunner implements Function0<Unit> {
    public final int actionId;
    public final NavHostController navigator;
    public final Function0 action;

    public DeferredActionRunner(NavHostController navigator, Function0 action, int type) {
        this.actionId = type;
        this.navigator = navigator;
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        switch (actionId) {
            case 0:
                // Each wrapper gets a fixed integer of its own. Ids 0 and 1 both use ChainedAction
                // and differ only in that value.
                ChainedAction chainedAction = new ChainedAction(action, 4);
                NavigationExtensionsKt.runWithNavigator(this.navigator, chainedAction);
                return Unit.INSTANCE;
            case 1:
                ChainedAction chainedAction2 = new ChainedAction(action, 23);
                NavigationExtensionsKt.runWithNavigator(this.navigator, chainedAction2);
                return Unit.INSTANCE;
            case 2:
                // Ids 2 to 5 behave the same: action runs only when popBackStack() returns false.
                if (!this.navigator.popBackStack()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (!this.navigator.popBackStack()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                if (!this.navigator.popBackStack()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (!this.navigator.popBackStack()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                InvokeDelegate invokeDelegate = new InvokeDelegate(action, 28);
                NavigationExtensionsKt.runWithNavigator(this.navigator, invokeDelegate);
                return Unit.INSTANCE;
            case 7:
                ActionRunner actionRunner = new ActionRunner(action, 19);
                NavigationExtensionsKt.runWithNavigator(this.navigator, actionRunner);
                return Unit.INSTANCE;
            case 8:
                ActionRunner actionRunner2 = new ActionRunner(action, 20);
                NavigationExtensionsKt.runWithNavigator(this.navigator, actionRunner2);
                return Unit.INSTANCE;
            case 9:
                ActionRunner actionRunner3 = new ActionRunner(action, 18);
                NavigationExtensionsKt.runWithNavigator(this.navigator, actionRunner3);
                return Unit.INSTANCE;
            case 10:
                ActionRunner actionRunner4 = new ActionRunner(action, 29);
                NavigationExtensionsKt.runWithNavigator(this.navigator, actionRunner4);
                return Unit.INSTANCE;
            // Id 11 and above, and any negative id, use DelegatingCallback.
            default:
                DelegatingCallback delegatingCallback = new DelegatingCallback(action, 6);
                NavigationExtensionsKt.runWithNavigator(this.navigator, delegatingCallback);
                return Unit.INSTANCE;
        }
    }
}

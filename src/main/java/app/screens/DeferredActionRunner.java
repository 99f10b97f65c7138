/*
 * Runs a stored Function0 in a way chosen by actionId when invoked. Ids 2 to 5 work on the
 * NavHostController back stack directly. Every other id hands the navigator and a wrapper around
 * the action to NavigationExtensionsKt.runWithNavigator. The wrapper class and its integer tag
 * differ per id, so the id decides what runs around the action and when.
 */
package app.screens;

import androidx.navigation.NavHostController;

import app.nav.profile.ActionRunner;
import app.navigation.NavigationExtensionsKt;
import app.ui.lambdas.ChainedAction;
import app.ui.lambdas2.InvokeDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import taltatra.DelegatingCallback;

public final class DeferredActionRunner implements Function0<Unit> {
    /**
     * actionId is stored exactly as given; ids below 0 or above 10 fall into the default branch
     * with DelegatingCallback tag 6.
     */
    public final int actionId;
    public final NavHostController navigator;
    public final Function0 action;

    public DeferredActionRunner(NavHostController navigator, Function0 action, int actionId) {
        this.actionId = actionId;
        this.navigator = navigator;
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        switch (actionId) {
            case 0:
                // The action is not called directly here; whether and when it runs depends on
                // runWithNavigator and on ChainedAction with tag 4.
                NavigationExtensionsKt.runWithNavigator(this.navigator, new ChainedAction(action, 4));
                return Unit.INSTANCE;
            case 1:
                NavigationExtensionsKt.runWithNavigator(this.navigator, new ChainedAction(action, 23));
                return Unit.INSTANCE;
            case 2:
                // Ids 2 to 5 behave the same: action runs only when popBackStack() returns false.
                if (!this.navigator.popBackStack()) {
                    // popBackStack returns false when there was nothing to pop, so the action acts
                    // as a fallback only in that case.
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
                // Cases 6 to 10 pass the same action with different wrapper classes and tags, so
                // changing a caller's id changes what happens around the action.
                NavigationExtensionsKt.runWithNavigator(this.navigator, new InvokeDelegate(action, 28));
                return Unit.INSTANCE;
            case 7:
                NavigationExtensionsKt.runWithNavigator(this.navigator, new ActionRunner(action, 19));
                return Unit.INSTANCE;
            case 8:
                NavigationExtensionsKt.runWithNavigator(this.navigator, new ActionRunner(action, 20));
                return Unit.INSTANCE;
            case 9:
                NavigationExtensionsKt.runWithNavigator(this.navigator, new ActionRunner(action, 18));
                return Unit.INSTANCE;
            case 10:
                NavigationExtensionsKt.runWithNavigator(this.navigator, new ActionRunner(action, 29));
                return Unit.INSTANCE;
            default:
                NavigationExtensionsKt.runWithNavigator(this.navigator, new DelegatingCallback(action, 6));
                return Unit.INSTANCE;
        }
    }
}

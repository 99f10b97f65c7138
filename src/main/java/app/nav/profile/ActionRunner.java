/*
 * Wraps one Kotlin no-argument function and runs it on each invoke, with the kind fixed at
 * construction choosing the branch. Every kind except 6 and 7 calls the action and returns Unit.
 * Kinds 6 and 7 return a Ktor network fetcher factory built from the action, so their callers get
 * that factory back rather than Unit. The runner keeps no state beyond its two final fields, so
 * one instance can be invoked any number of times.
 */
package app.nav.profile;

import coil3.network.ktor3.KtorNetworkFetcher;
import kotlin.Unit;

/**
 * Invokes the wrapped action; kinds 6 and 7 hand it to the network fetcher instead.
 */
public final class ActionRunner implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 28 reaches the default branch, which
     * behaves like the plain call-and-return-Unit kinds.
     */
    public final int kind;
    /**
     * The action must be non-null for every kind that calls it, except kind 25, which checks for
     * null first.
     */
    public final kotlin.jvm.functions.Function0 action;

    public ActionRunner(final kotlin.jvm.functions.Function0 action, final int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Each call re-runs the action, so invoking the same runner twice runs the action twice.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                // Kinds 6 and 7 hand the action (the HttpClient supplier) to Coil's Ktor fetcher
                // factory without invoking it and return that factory, not Unit.
                return KtorNetworkFetcher.factory(action);
            }
            // Behaves exactly like kind 6: the action is passed along without being called, and
            // the factory is returned.
            case 7: {
                return KtorNetworkFetcher.factory(action);
            }
            case 8: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 25: {
                // Only kind 25 tolerates a null action; with null it does nothing and still
                // returns Unit.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 27: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 28: {
                action.invoke();
                return Unit.INSTANCE;
            }
            // Unlisted kinds, such as -1 or 99, call the action and return Unit, the same as kind
            // 0.
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}

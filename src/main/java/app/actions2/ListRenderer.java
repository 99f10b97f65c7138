/*
 * Defers one of two list composables until a Composer is supplied. The constructor that starts
 * with the o_2 state gives variant 1 and listContent, and the one that starts with the boolean
 * gives variant 0 and userList. Both calls take the bits first, then the Composer, then state,
 * onAction, onSelect, items and enabled in that order.
 */
package app.actions2;

import X.b_2;
import androidx.compose.runtime.Composer;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.util.ActivityListFactory;
import app.util.UserListComposables;

import java.util.List;

public final class ListRenderer implements Function2 {
    public final int variant;
    public final o_2 state;
    public final List items;
    public final Function0 onAction;
    public final boolean enabled;
    public final Function1 onSelect;

    /**
     * onCancel is stored as onAction, which both branches pass right after state.
     */
    public ListRenderer(o_2 state, List items, Function0 onCancel,
                        boolean enabled, Function1 onSelect, int i) {
        this.variant = 1;
        this.state = state;
        this.items = items;
        this.onAction = onCancel;
        this.enabled = enabled;
        this.onSelect = onSelect;
    }

    /**
     * The int parameter of either constructor does not affect variant, since each constructor
     * hard-codes its own value.
     */
    public ListRenderer(boolean enabled, o_2 state, List items,
                        Function1 onSelect, Function0 onAction, int i) {
        this.variant = 0;
        this.enabled = enabled;
        this.state = state;
        this.items = items;
        this.onSelect = onSelect;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // This branch passes the constant 24577 through b_2.r, while variant 1 passes 1.
                UserListComposables.userList(
                        b_2.r(24577),
                        composer,
                        state,
                        onAction,
                        onSelect,
                        items,
                        enabled
                );
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ActivityListFactory.listContent(
                        b_2.r(1),
                        composer2,
                        state,
                        onAction,
                        (Function1) onSelect,
                        items,
                        enabled
                );
                return Unit.INSTANCE;
        }
    }
}

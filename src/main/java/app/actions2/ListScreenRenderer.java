/*
 * Holds an o_2 state and a list, and when called with a Composer draws them through
 * infoDetailsCard for variant 0 or foodList for any other variant. Both branches pass the constant
 * 7 through b_2.r instead of a value the caller gives.
 */
package app.actions2;

import X.b_2;
import androidx.compose.runtime.Composer;
import i0.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.util.AppHelpers;

import java.util.List;

public final class ListScreenRenderer implements Function2 {
    public final o_2 state;
    public final List items;
    public final int variant;

    /**
     * variant is the last parameter, and 0 picks infoDetailsCard.
     */
    public ListScreenRenderer(o_2 state, List items, int changedFlags, int variant) {
        this.variant = variant;
        this.state = state;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        o_2 state = this.state;
        List infoItems = this.items;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                AppHelpers.infoDetailsCard(state, infoItems, composer, b_2.r(7));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                AppHelpers.foodList(state, infoItems, composer, b_2.r(7));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Answers one of three questions about a lazy list state, chosen by kind when invoke is called.
 * Each call reads lazyState.h() again instead of keeping an earlier result.
 */
package app.player;

import Ua.m_2;
import app.ui.util.UiHelpers;

import java.util.List;

public final class LazyListScrollChecks implements ib.a_2 {

    public final int kind;
    public final androidx.compose.foundation.lazy.e_2 lazyState;

    public LazyListScrollChecks(androidx.compose.foundation.lazy.e_2 lazyState, int kind) {
        this.kind = kind;
        this.lazyState = lazyState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // whether the last visible item sits at index h().n - 2
                C.i_2 lastVisibleItem = (C.i_2) m_2.H0((List) lazyState.h().k);
                // A null from m_2.H0 counts as false. Example for the test below: with h().n = 10,
                // an item whose a is 8 gives TRUE and one whose a is 9 gives FALSE.
                if (lastVisibleItem != null) {
                    if (lastVisibleItem.a == lazyState.h().n - 2) {
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
                return Boolean.FALSE;
            }
            case 1: {
                return lazyState.h.b();
            }
            default: {
                // whether the last visible item falls in the range starting at h().n - 3
                androidx.compose.foundation.lazy.e_2 state = lazyState;
                // With h().n = 10 the bounds handed to createIntRange are 7 and 10.
                ob.g_2 lastItemsRange = UiHelpers.createIntRange(state.h().n - 3, state.h().n);
                C.i_2 lastVisibleItem = (C.i_2) m_2.H0((List) state.h().k);
                Integer lastIndex = lastVisibleItem != null ? lastVisibleItem.a : null;
                // A null lastIndex short-circuits to false, so a() is never called with null.
                return lastIndex != null && lastItemsRange.a(lastIndex);
            }
        }
    }
}

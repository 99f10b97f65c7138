/*
 * Wraps several composable bodies behind one two-argument function selected by kind. The first
 * argument is the composer and the second the changed Int. Most kinds pass modifier and callback
 * to a screen function along with flags produced by X.b_2.r. Kinds 0 and 7 instead test the
 * changed bits themselves and call R when the test fails. Kind 0 also emits its layout node step
 * by step before placing the portals list.
 */
package app.compose2

import X.h_2
import com.soldenor.modules.base.presentation.view.dialog.SelectionDialogs
import com.soldenor.modules.cart.presentation.ui.CartUiKt
import com.soldenor.modules.home.base.presentation.view.activity.HomeActivityKt
import com.soldenor.modules.home.parent.presentation.view.ParentHomeViewKt
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt
import dialogs.CommonDialogs
import i0.o_2

/**
 * Composable content and restart callbacks for several screens; the kind picks the screen.
 */
class DialogContentLambda(
    private val modifier: o_2,
    private val callback: Function0<Unit>,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * The extra Int is dropped; only modifier, callback and kind are kept.
     */
    constructor(
        modifier: o_2,
        callback: Function0<Unit>,
        ignored: Int,
        kind: Int,
    ) : this(modifier, callback, kind)

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as h_2
        val changed = p2 as Int
        when (kind) {
            0 -> {
                val composerImpl = composer as androidx.compose.runtime.d_2
                // O receives the low bit of changed and whether its low two bits differ from 2.
                // For changed = 2 the second argument is false, and for changed = 3 it is true.
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    // Column layout node holding the list, full width with 10 on top
                    val measurePolicy = A.l_2.a(
                        androidx.compose.foundation.layout.b_2.c,
                        i0.c_2.v,
                        composerImpl,
                        0,
                    )
                    val keyHash = composerImpl.P_2
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.b_2.c(composerImpl, modifier)
                    val factory = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    // The composerImpl.O field picks between creating the node from the factory
                    // with l and calling l0 instead.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.l0()
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    // The key hash is written whenever O is set or L() no longer equals it, and
                    // skipped otherwise.
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        a3.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                    // The list call sits after the property writes and before p(true); keep that
                    // order when editing this block.
                    SelectionDialogs.portalsListView(
                        androidx.compose.foundation.layout.c_2.q(
                            androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1.0f),
                            0.0f,
                            10.0f,
                            0.0f,
                            0.0f,
                            13,
                        ),
                        callback,
                        composerImpl,
                        6,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
            // Kinds 1 to 6 and the fallback differ only in the function they call and the number
            // given to X.b_2.r.
            1 -> {
                val flags = X.b_2.r(433)
                SelectionDialogs.showPortalDialog(modifier, callback, composer, flags)
            }
            2 -> {
                val flags = X.b_2.r(7)
                SelectionDialogs.portalsListView(modifier, callback, composer, flags)
            }
            3 -> {
                val flags = X.b_2.r(49)
                CommonDialogs.showDialog(modifier, callback, composer, flags)
            }
            4 -> {
                val flags = X.b_2.r(7)
                CartUiKt.cartContent(modifier, callback, composer, flags)
            }
            5 -> {
                val flags = X.b_2.r(1)
                ChildProfileComposablesKt.childProfileContent(modifier, callback, composer, flags)
            }
            6 -> {
                val flags = X.b_2.r(1)
                HomeActivityKt.homeContent(modifier, callback, composer, flags)
            }
            // Kind 7 and the fallback both call signInPrompt, but only kind 7 tests the changed
            // bits and passes 0 as flags.
            7 -> {
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    ParentHomeViewKt.signInPrompt(modifier, callback, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                val flags = X.b_2.r(1)
                ParentHomeViewKt.signInPrompt(modifier, callback, composer, flags)
            }
        }
    }
}

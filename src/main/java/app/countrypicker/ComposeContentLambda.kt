/*
 * Implements one composable lambda whose `kind` picks among four bodies, each taking a composer
 * and an int of changed flags and reading the captured `first` and `second`. Kinds 1 to 3 call R()
 * instead of rendering when the flags' low two bits equal 2 and B() is true; kind 0 hands its skip
 * test to O. Every path returns Ta.q_2.a.
 */
package app.countrypicker

import androidx.compose.foundation.layout.s_2
import app.countrypicker.model.CountryEntry
import app.ui.render.ImageComposables

// Composable content lambda; `kind` selects which content is rendered.
class ComposeContentLambda(
    @JvmField
    val kind: Int,
    @JvmField
    val first: Any?,
    @JvmField
    val second: Any?,
) : ib.e_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as X.h_2
                val changed = (p2 as Number).toInt()
                // skipCheck is false only when the low two bits equal 2: changed 6 gives 2, so
                // false; changed 7 gives 3, so true.
                val skipCheck = (changed and 3) != 2
                val changedFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changedFlag, skipCheck)) {
                    // Draws the CountryEntry's image with a modifier built from `first` through
                    // s_2.r with 30.
                    ImageComposables.showPainter(
                        s_2.r(first as i0.l_2, 30),
                        (second as CountryEntry).image,
                        null,
                        null,
                        null,
                        composerImpl,
                        0,
                        28,
                    )
                } else {
                    composerImpl.R()
                }
            }
            1 -> {
                val composer = p1 as X.h_2
                // Skip when nothing changed and the composer is skipping.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.d_2).B()) {
                    (composer as androidx.compose.runtime.d_2).R()
                } else {
                    (first as b3.n_2).p.invoke(second as a3.j, composer, 0)
                }
            }
            2 -> {
                val composer = p1 as X.h_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.d_2).B()) {
                    (composer as androidx.compose.runtime.d_2).R()
                } else {
                    val content = second as androidx.compose.runtime.internal.a_2
                    // Passes the saveable c_2 and the content lambda to kb.a_2.i with the same
                    // composer and a zero flag.
                    kb.a_2.i(first as androidx.compose.runtime.saveable.c_2, content, composer, 0)
                }
            }
            else -> {
                val composer = p1 as X.h_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.d_2).B()) {
                    (composer as androidx.compose.runtime.d_2).R()
                } else {
                    // Every kind other than 0, 1 or 2 lands here; `first` must be an a3.j whose k
                    // is a b3.h_2, or the casts throw ClassCastException.
                    val entry = first as a3.j
                    val destination = entry.k as b3.h_2
                    destination.o.invoke(second as s.c_2, entry, composer, 0)
                }
            }
        }
        return Ta.q_2.a
    }
}

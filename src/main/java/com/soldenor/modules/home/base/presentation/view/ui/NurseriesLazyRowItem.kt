/*
 * Draws the lazy-row entry at a given index. It fetches that NurseryItem and passes it to
 * NurserySearchTypeItem, together with a modifier built from width, the item's backgroundColor and
 * a corner size of 10.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import dq.b0_2
import ic.r_2
import model.NurseryItem

class NurseriesLazyRowItem(
    private val items: List<NurseryItem>,
    private val width: Float
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$force`: Int
    ) {
        var dirty = `$force`
        // Unset bits in $force are filled from the composer: 4 or 2 from the scope check, then 32
        // or 16 from the index check.
        if ((`$force` and 14) == 0) {
            dirty = (if (`$composer`.P(`$this$items`)) 4 else 2) or `$force`
        }
        if ((`$force` and 112) == 0) {
            dirty = dirty or (if (`$composer`.j(index)) 32 else 16)
        }
        // e.g. $force 128 with both checks false gives 128 or 2 or 16 = 146, so with $composer.t()
        // true only $composer.A() runs.
        if ((dirty and 731) == 146 && `$composer`.t()) {
            `$composer`.A()
        } else {
            if (ComposerKt.f()) {
                ComposerKt.j(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
                )

            }
            val nurseryItem = items[index]
            // cornerSize feeds both b0_2.i0 and h0.f.b, so changing it changes both.
            val cornerSize = 10f
            // width * 75 / 100 is the first size value, e.g. width 200 gives 150, with 115 as the
            // second.
            NurserySearchTypeItem(
                b0_2.h0(
                    r_2.p(
                        SizeKt.m(b0_2.i0(Modifier, 5f, cornerSize), width * 75 / 100, 115f),
                        nurseryItem.backgroundColor,
                        h0.f.b(cornerSize)
                    ),
                    7f
                ),
                nurseryItem,
                null,
                `$composer`,
                dirty and 14 and 112,
                4
            )

            if (ComposerKt.f()) {
                ComposerKt.i()
            }
        }
    }
}

/*
 * Renders one cell of a lazy grid of strings. It first records in the changed mask whether the
 * grid scope and the index changed. It skips the cell when both are unchanged and the composer
 * allows skipping. Otherwise it picks a color from LocalStringResources by index parity and draws
 * BeforInstaKidsItem with the item text and an odd-index flag. Trace events bracket that work when
 * tracing is on.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.soldenor.core.presentation.LocalStringResources

class BeforInstaKidsViewItemContent(
    private val items: List<String>
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemsIndexed: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // mark whether the scope and the index changed since the last composition
        if (changed and 0xe == 0) {
            changed = changed or if (composer.changed(itemsIndexed))
                4
            else
                2
        }
        if (changed and 0x70 == 0) {
            changed = changed or if (composer.changed(index))
                0x20
            else
                0x10
        }
        // An incoming 0x80, plus 2 for an unchanged scope and 0x10 for an unchanged index, gives
        // 0x92, which matches the mask. The composer then keeps the previous output.
        if (changed and 0x2db == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1229287273, changed, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:423)")
            }
            // Throws if index is outside items.
            val item = items[index]
            val itemChanged = changed and 0x70 or (changed and 0xe)
            // odd and even items use different colors
            val color =
                if (index % 2 != 0) {
                    // Each branch opens a group with its own key, so switching between odd and
                    // even is tracked as a different group.
                    composer.startReplaceableGroup(1899128990)
                    (composer.consume(LocalStringResources).oddItemColor)
                } else {
                    composer.startReplaceableGroup(1899129052)
                    (composer.consume(LocalStringResources).evenItemColor)
                }
            // A single end closes whichever group the branch opened.
            composer.endReplaceableGroup()
            // itemChanged keeps only bits below 0x80, so masking it with 0x380 yields 0 and the
            // last argument is always 6.
            BeforInstaKidsItem(
                SizeKt.j(Modifier, 115f, 0.0f, 2),
                color,
                item,
                index % 2 != 0,
                composer,
                (itemChanged and 0x380) or 6
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

/*
 * Adapts the grid state f_2 to ScrollTarget, reading viewport and padding values from state.g()
 * and a position from state.d. Positions combine an index and an offset into one float by scaling
 * the index by 500.
 */
package app.lazy

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.f_2
import geometry.GridOffset
import scroll.ScrollTarget

/**
 * Exposes the layout and scroll position of [f_2] through [ScrollTarget].
 */
class LazyGridInfoAdapter(
    @JvmField val state: f_2
) : ScrollTarget {

    override fun viewportSize(): Int {
        // Takes the lower 32 bits of the packed size when vertical and the upper 32 bits
        // otherwise.
        return if (state.g().orientation === Orientation.Vertical) {
            (state.g().packedSize() and 0xffffffffL).toInt()
        } else {
            (state.g().packedSize() shr 32).toInt()
        }
    }

    /**
     * Index times 500 plus offset: index 3 with offset 40 gives 1540.
     */
    override fun currentPosition(): Float =
        (state.d.a() * 500 + state.d.b()).toFloat()

    override fun fallbackOffset(): GridOffset =
        GridOffset(-1, -1)


    override fun minOffset(): Int {
        return -state.g().viewportStartOffset + state.g().afterContentPadding
    }

    /**
     * Same scale as currentPosition, plus 100 when state.d() is true, so 1540 would become 1640.
     */
    override fun adjustedPosition(): Float {
        val targetIndex = state.d.a()
        val targetOffset = state.d.b()
        return if (state.d()) {
            (targetIndex * 500 + targetOffset).toFloat() + 100
        } else {
            (targetIndex * 500 + targetOffset).toFloat()
        }
    }

    override suspend fun scrollToItem(index: Int) {
        state.i(index)
    }
}

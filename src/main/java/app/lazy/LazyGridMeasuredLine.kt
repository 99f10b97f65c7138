/*
 * Holds the result of measuring a grid: it wraps a MeasureResult and forwards size, alignment
 * lines, rulers and child placement to it, while carrying the measured items, the first visible
 * line and its offset, viewport bounds and scroll flags. applyScroll lets a small scroll be
 * absorbed by shifting each item's packed offset in place and returning a new instance over the
 * same item list, avoiding a full remeasure. It returns null whenever that shortcut cannot hold,
 * leaving the caller to measure again. packedSize packs the wrapped result's width and height into
 * one Long.
 */
package app.lazy

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.RulerScope
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import units.MeasureDensity
import util.TypeUtils

class LazyGridMeasuredLine(
    @JvmField val firstLine: GridLine?,
    @JvmField val firstLineOffset: Int,
    @JvmField val canScrollForward: Boolean,
    @JvmField val consumedScroll: Float,
    @JvmField val placeable: MeasureResult,
    @JvmField val scrollBackAmount: Float,
    @JvmField val remeasureNeeded: Boolean,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val density: MeasureDensity,
    @JvmField val slotsPerLine: Int,
    lineInfoProvider: Function1<*, *>,
    @JvmField val items: List<LazyGridMeasuredItem>,
    @JvmField val viewportStartOffset: Int,
    @JvmField val viewportEndOffset: Int,
    @JvmField val totalItemsCount: Int,
    @JvmField val orientation: Orientation,
    @JvmField val afterContentPadding: Int,
    @JvmField val spaceBetweenLines: Int,
) : MeasureResult {
    /**
     * The Function1 passed in is cast to Lambda here, so a function object that does not extend
     * Lambda fails at construction with ClassCastException; applyScroll casts it back when
     * copying.
     */
    @JvmField
    val lineInfoProvider: Lambda<*> = lineInfoProvider as Lambda<*>

    /**
     * Returns a copy scrolled by [delta] without remeasuring, or null when the
     * items have to be measured again.
     */
    fun applyScroll(delta: Int, updateAnimations: Boolean): LazyGridMeasuredLine? {
        // Each nested check guards the shortcut; if any fails, control falls through to the final
        // null.
        if (!remeasureNeeded) {
            val items = this.items
            if (!items.isEmpty()) {
                val firstLine = this.firstLine
                if (firstLine != null) {
                    // Scrolling by delta moves the first line's offset the other way: offset 30
                    // with delta 10 gives 20, kept only while 0 <= 20 < the line's main-axis size
                    // with spacings.
                    val newOffset = this.firstLineOffset - delta
                    if (newOffset >= 0 && newOffset < firstLine.mainAxisSizeWithSpacings) {
                        val first = items.first()
                        val last = items.last()
                        // An item flagged nonScrollable at either end rules out the shift.
                        if (!first.nonScrollable && !last.nonScrollable) {
                            val orientation = this.orientation
                            val viewportEnd = this.viewportEndOffset
                            val viewportStart = this.viewportStartOffset
                            // For a negative delta, both the first and last item's trailing edge
                            // must lie more than -delta beyond the viewport start and end
                            // respectively; for delta -5 the smaller gap must exceed 5.
                            val canApply = if (delta < 0) {
                                Math.min(
                                    TypeUtils.mainAxisOffset(first, orientation) + first.mainAxisSizeWithSpacings - viewportStart,
                                    TypeUtils.mainAxisOffset(last, orientation) + last.mainAxisSizeWithSpacings - viewportEnd
                                ) > -delta
                            } else {
                                // For zero or positive delta, the first item must start more than
                                // delta before the viewport start and the last item more than
                                // delta before the viewport end; delta 0 with a gap of 0 fails.
                                Math.min(
                                    viewportStart - TypeUtils.mainAxisOffset(first, orientation),
                                    viewportEnd - TypeUtils.mainAxisOffset(last, orientation)
                                ) > delta
                            }
                            if (canApply) {
                                // Offsets are changed on the shared item objects, so this instance
                                // and the returned one both see the shifted positions.
                                for (index in 0 until items.size) {
                                    val item = items[index]
                                    if (!item.nonScrollable) {
                                        // Vertical example: upper half 10 and lower half 200 with
                                        // delta -15 become 10 and 185.
                                        val offset = item.offset
                                        // Moves the main-axis half by delta: the lower 32 bits when vertical,
                                        // the upper 32 bits when horizontal, and keeps the other half
                                        item.offset = if (orientation == Orientation.Vertical) {
                                            ((offset shr 32).toInt().toLong() shl 32) or
                                                (((offset and 0xffffffffL).toInt() + delta).toLong() and 0xffffffffL)
                                        } else {
                                            (((offset shr 32).toInt() + delta).toLong() shl 32) or
                                                (offset and 0xffffffffL)
                                        }
                                        // When requested, each placeable of the shifted item gets
                                        // an animator placement update with the item's key.
                                        if (updateAnimations) {
                                            val count = item.placeables.size
                                            for (placeableIndex in 0 until count) {
                                                val key = item.key
                                                item.animator.updatePlacement(placeableIndex, key)
                                            }
                                        }
                                    }
                                }
                                // A positive delta makes forward scrolling possible; otherwise the
                                // previous flag is kept.
                                val canScrollForward = this.canScrollForward || delta > 0
                                // The whole delta is reported as consumed.
                                val consumed = delta.toFloat()
                                val provider = lineInfoProvider
                                val afterContentPadding = this.afterContentPadding
                                val spaceBetweenLines = this.spaceBetweenLines
                                return LazyGridMeasuredLine(
                                    this.firstLine,
                                    newOffset,
                                    canScrollForward,
                                    consumed,
                                    placeable,
                                    scrollBackAmount,
                                    remeasureNeeded,
                                    coroutineScope,
                                    this.density,
                                    slotsPerLine,
                                    provider as Function1<*, *>,
                                    items,
                                    this.viewportStartOffset,
                                    this.viewportEndOffset,
                                    this.totalItemsCount,
                                    orientation,
                                    afterContentPadding,
                                    spaceBetweenLines,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Null tells the caller to remeasure.
        return null
    }

    /**
     * Width in the upper and height in the lower 32 bits.
     */
    fun packedSize(): Long {
        val placeable = this.placeable
        // Height is masked to 32 bits so its sign cannot spill into the width half; width 1080 and
        // height 200 give (1080 shl 32) or 200.
        return (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
    }

    /**
     * This and the members below forward directly to the wrapped MeasureResult.
     */
    override val alignmentLines: Map<AlignmentLine, Int>
        get() = this.placeable.alignmentLines

    override fun placeChildren() {
        this.placeable.placeChildren()
    }

    override val rulers: (RulerScope.() -> Unit)?
        get() = this.placeable.rulers

    override val height: Int
        get() = this.placeable.height

    override val width: Int
        get() = this.placeable.width
}

/*
 * Acts as a one-argument callback whose kind picks one of two jobs on a shared ImageZoomState.
 * With kind 0 it takes a SizeBox, stores the packed size as lastSize and derives lastOffset from
 * it. With any other kind it copies the state's scale and current animated offsets into a
 * GraphicsLayerScope.
 */
package app.ui.render

import geometry.Offsets
import graphics.GraphicsLayerScope
import sizing.SizeFunctions
import units.SizeBox

class LayerUpdater(
    val state: ImageZoomState,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val containerSize = SizeFunctions.packSize((p1 as SizeBox).size)
                state.lastSize = containerSize
                state.lastOffset =
                    if (Offsets.isEqual(containerSize, 0L)) {
                        0L
                    } else if (Offsets.isEqual(0L, 0L)) {
                        containerSize
                    } else {
                        // Width sits in the high 32 bits of a packed size, height in the low 32 bits
                        val i = Float.fromBits(0L.toInt())
                        val d = Float.fromBits(0L.toInt())
                        if (i / d > Float.fromBits((containerSize shr 32).toInt()) /
                            Float.fromBits((containerSize and 0xffffffffL).toInt())
                        ) {
                            Offsets.of(0L, Float.fromBits((containerSize shr 32).toInt()) / i)
                        } else {
                            Offsets.of(0L, Float.fromBits((containerSize and 0xffffffffL).toInt()) / d)
                        }
                    }
            }
            else -> {
                val scope = p1 as GraphicsLayerScope
                // state.scale goes to both g and h. The offsets are read from the animatables each
                // time this runs, so the latest animated values are used.
                scope.g(state.scale)
                scope.h(state.scale)
                scope.n((state.offsetXAnimatable.currentValue() as Number).toFloat())
                scope.v((state.offsetYAnimatable.currentValue() as Number).toFloat())
            }
        }
    }
}

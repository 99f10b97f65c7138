/*
 * Decides whether a pointer gesture counts as a zoom or pan. Each event multiplies its zoom factor
 * into a running total and adds its pan to the centroid field.
 */
package app.ui.render

import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent

// Accumulates zoom and pan until either of them moves past the touch slop.
internal class ZoomPanTracker(private val touchSlop: Float) {
    private var zoom: Float = 1f
    private var centroid: Offset = Offset.Zero
    private var exceeded: Boolean = false
    fun onPointerEvent(event: PointerEvent): Boolean {
        // Once the slop is exceeded, the result stays true for this instance because nothing
        // resets the fields.
        if (exceeded) return true
        val currentSize = event.calculateCentroidSize(useCurrent = true)
        val previousSize = event.calculateCentroidSize(useCurrent = false)
        // The ratio falls back to 1 when either spread is zero, as with a single pointer.
        val zoomChange = if (currentSize == 0f || previousSize == 0f) 1f else currentSize / previousSize
        zoom *= zoomChange
        centroid += event.calculatePan()
        val zoomDeviation = Math.abs(1 - zoom)
        // Converts zoom deviation into pixels: a previous spread of 100 with a total zoom of 1.1
        // gives 10, which exceeds a slop of 8.
        val diff = event.calculateCentroidSize(useCurrent = false) * zoomDeviation
        val dist = centroid.getDistance()
        exceeded = diff > touchSlop || dist > touchSlop
        return exceeded
    }
}

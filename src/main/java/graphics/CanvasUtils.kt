/*
 * Supplies a shared empty Canvas and unwraps SharedCanvas-backed PhotoCanvas instances.
 */
package graphics

import android.graphics.Canvas

object CanvasUtils {

    @JvmField
    val emptyCanvas: Canvas = Canvas()

    @JvmStatic
    fun asAndroidCanvas(canvas: PhotoCanvas): Canvas = (canvas as SharedCanvas).canvas
}

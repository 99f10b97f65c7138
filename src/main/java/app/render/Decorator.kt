/*
 * Base for draw steps holding x and y offsets, both zero by default; toString gives the subclass's
 * simple name.
 */
package app.render

abstract class Decorator(
    @JvmField
    val offsetX: Int = 0,
    @JvmField
    val offsetY: Int = 0
) {

    abstract fun draw(
        drawScope: DrawScope, canvas: Canvas, state: QrCodeDrawable,
        style: StyledOptions
    )

    final override fun toString() = this::class.simpleName ?: ""
}

/*
 * Four mutable nullable slots; reassigning any changes equality and hash.
 */
package overscroll

data class BorderCache(
    var imageBitmap: p0.e_2? = null,
    var canvas: p0.b_2? = null,
    var canvasDrawScope: r0.b_2? = null,
    var borderPath: p0.g_2? = null
)

/*
 * Wraps an Android Path as a GraphicsPath. Bounds are read from the wrapped path into one RectF
 * that is created on first use and reused. combine applies Path.op, and both argument paths must
 * also be AndroidPath instances.
 */
package graphics

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import geometry.Rect

class AndroidPath(val path: Path) : GraphicsPath {

    private var rectF: RectF? = null
    private var scratchValues: FloatArray? = null

    override val bounds: Rect
        get() {
            // The cached RectF means repeated bounds reads only allocate the returned Rect, and
            // computeBounds overwrites every field each call.
            val bounds = rectF ?: RectF().also { rectF = it }
            path.computeBounds(bounds, true)
            return Rect(
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.bottom
            )
        }

    private var matrix: Matrix? = null

    override fun combine(
        result: GraphicsPath,
        other: GraphicsPath,
        operation: Int
    ): Boolean {
        // Only 0, 1, 2 and 4 map to named ops; every other code, including 3, becomes XOR.
        val op = when (operation) {
            0 -> Path.Op.DIFFERENCE
            1 -> Path.Op.INTERSECT
            4 -> Path.Op.REVERSE_DIFFERENCE
            2 -> Path.Op.UNION
            else -> Path.Op.XOR
        }
        // Any other GraphicsPath cannot supply an android.graphics.Path, so it fails with an
        // exception instead of returning false.
        val p0 = if (result is AndroidPath) result.path
        else throw UnsupportedOperationException("Unable to obtain android.graphics.Path")

        val p1 = if (other is AndroidPath) other.path
        else throw UnsupportedOperationException("Unable to obtain android.graphics.Path")

        // Path.op computes result.path combined with other.path and stores the outcome in
        // this.path, not in result; it returns whether the operation succeeded.
        return this.path.op(p0, p1, op)
    }

    override fun reset() = path.reset()
}

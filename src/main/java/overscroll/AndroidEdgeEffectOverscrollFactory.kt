/*
 * Bundles a context, an overscroll effect, a color and draw padding into one value. Equality needs
 * all four to match, and the hash mixes them in order with multiplier 31.
 */
package overscroll

import A.D_2
import a1.c_2
import android.content.Context

class AndroidEdgeEffectOverscrollFactory(
    val context: Context,
    val overscrollEffect: c_2,
    val color: Long,
    val drawPadding: D_2
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument has a null class, so it fails this check and returns false, and a
        // subclass instance does too.
        if (javaClass != other?.javaClass) return false
        other as AndroidEdgeEffectOverscrollFactory
        return context == other.context && overscrollEffect == other.overscrollEffect &&
            color == other.color && drawPadding == other.drawPadding
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + overscrollEffect.hashCode()
        result = 31 * result + color.hashCode()
        return 31 * result + drawPadding.hashCode()
    }
}

package overscroll

import A.D_2
import androidx.compose.foundation.layout.c_2
import graphics.J_2
import s.w_2

/**
 * Both properties have defaults, so the no-argument constructor works; equality and hashing stay
 * generated.
 */
data class OverscrollConfiguration(
    /**
     * The color of the glow effect.
     */
    val glowColor: Long = J_2.d(4284900966L),

    /**
     * The padding values to apply when drawing the overscroll effect.
     */
    val drawPadding: D_2 = c_2.b(3, 0.0f)
) {

    override fun toString(): String {
        val builder = StringBuilder("OverscrollConfiguration(glowColor=")
        w_2.o(glowColor, ", drawPadding=", builder)
        return builder.append(drawPadding).append(')').toString()
    }
}

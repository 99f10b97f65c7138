/*
 * A text span that applies a Compose DrawStyle to an Android TextPaint. Fill switches the paint to
 * fill style, and a Stroke copies its width, miter limit, join, cap and path effect onto the
 * paint.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(@JvmField val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint is skipped. A DrawStyle that is neither Fill nor a Stroke leaves the paint
     * unchanged.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            when (drawStyle) {
                Fill -> {
                    paint.style = Paint.Style.FILL
                }
                is Stroke -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = drawStyle.width
                    paint.strokeMiter = drawStyle.miter
                    // Join and cap values with no match fall back to MITER and BUTT, so the paint
                    // always gets a defined value.
                    paint.strokeJoin = when (drawStyle.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    paint.strokeCap = when (drawStyle.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // The stroke's path effect replaces any already on the paint, so dashes from
                    // earlier use do not carry over.
                    paint.pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}

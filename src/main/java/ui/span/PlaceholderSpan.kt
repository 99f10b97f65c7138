/*
 * A replacement span that takes no horizontal space and draws nothing, while setting the line's
 * font metrics so the line keeps the paint's metrics and can grow to fit the placeholder height.
 * getSize must run before getHeight, because getSize sets the laid-out flag and computes width and
 * height. Calling getHeight earlier reports a failure through checkFailed.
 */
package ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import texterrors.checkFailed
import texterrors.requireFailed

class PlaceholderSpan : ReplacementSpan() {
    /**
     * Set on each getSize call from the paint; reading it before the first call throws because it
     * is lateinit.
     */
    lateinit var fontMetrics: Paint.FontMetricsInt
    private var width = 0
    private var height = 0
    private var laidOut = false

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        laidOut = true
        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt

        // A normal font has a negative ascent and a positive descent, so a descent at or above the
        // ascent is reported through requireFailed.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            requireFailed("Invalid fontMetrics: line height can not be negative.")
        }
        // Both values come out as ceil(0f), which is 0.
        width = ceil(0f).toInt()
        height = ceil(0f).toInt()
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // The ascent is raised to minus the placeholder height when that is taller. With a
            // height of 0 and an ascent of -20, nothing changes. Top and bottom then widen to
            // cover the final ascent and descent.
            if (fm.ascent > -getHeight()) fm.ascent = -getHeight()
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }

        if (!laidOut) {
            checkFailed("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
    }

    fun getHeight(): Int {
        if (!laidOut) {
            checkFailed("PlaceholderSpan is not laid out yet.")
        }
        return height
    }
}

/*
 * A leading-margin span that reserves no margin width. When it draws on the last line of a layout
 * that has ellipsized characters, it shifts the canvas right by the sum of the ellipsis start and
 * end paddings.
 */
package ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.ellipsisEndPadding
import textlayout.ellipsisStartPadding

class EllipsisMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        indents: Int,
        lineCount: Int,
        lineTop: Int,
        lineBaseline: Int,
        lineBottom: Int,
        lineText: CharSequence?,
        startIndex: Int,
        endIndex: Int,
        firstLine: Boolean,
        layout: Layout?,
    ) {
        if (layout == null) return
        if (paint == null) return

        // The line is found from the span's start offset. Drawing stops unless that line is the
        // layout's final line and carries at least one ellipsized character.
        val line = layout.getLineForOffset(startIndex)

        // Only the last line can carry the ellipsis
        if (line != layout.lineCount - 1) {
            return
        }

        val ellipsisCount = layout.getEllipsisCount(line)

        if (ellipsisCount <= 0) {
            return
        }

        val lineStart = ellipsisStartPadding(layout, line, paint)
        val lineWidth = ellipsisEndPadding(layout, line, paint)

        // The two paddings are added together, so a total of zero means there is nothing to shift.
        val width = lineStart + lineWidth

        if (width == 0f) {
            return
        }

        // The shift is applied to the canvas that was passed in and is not undone here.
        canvas!!.translate(width, 0f)
    }
}

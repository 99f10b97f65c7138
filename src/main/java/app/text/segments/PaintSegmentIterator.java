/*
 * Moves through text using the cursor positions a TextPaint reports for a left-to-right run
 * covering the whole text. It keeps the CharSequence itself rather than a copy, so each call reads
 * the current length.
 */
package app.text.segments;

import android.text.TextPaint;

import app.util.AppHelpers;

public final class PaintSegmentIterator extends AppHelpers {
    public final CharSequence text;
    public final TextPaint paint;

    public PaintSegmentIterator(CharSequence charSequence, TextPaint textPaint) {
        super(0);
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public final int getForwardIndex(int offset) {
        CharSequence charSequence = this.text;
        // The context always covers the full text, from 0 to its current length.
        return AndroidApi.nextTextRunCursor(this.paint, charSequence, charSequence.length(), offset);
    }

    @Override
    public final int getBackwardIndex(int offset) {
        CharSequence charSequence = this.text;
        return AndroidApi.previousTextRunCursor(this.paint, charSequence, charSequence.length(), offset);
    }
}

/*
 * Finds character boundaries with the Java BreakIterator. It works on a String copy of the text
 * taken at construction, so later edits to a mutable CharSequence are not seen.
 */
package app.text.segments;

import java.text.BreakIterator;

import app.util.AppHelpers;

public final class CharacterSegmentIterator extends AppHelpers {
    public final BreakIterator iterator;

    public CharacterSegmentIterator(CharSequence charSequence) {
        super(0);
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(charSequence.toString());
        this.iterator = characterInstance;
    }

    @Override
    public final int getForwardIndex(int offset) {
        // Returns BreakIterator.DONE (-1) when no boundary follows offset, and preceding does the
        // same when none comes before it.
        return this.iterator.following(offset);
    }

    @Override
    public final int getBackwardIndex(int offset) {
        return this.iterator.preceding(offset);
    }
}

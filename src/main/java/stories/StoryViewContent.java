/*
 * Wraps the story progress bar as a two-argument function. The constructor stores the bar's
 * inputs, and invoke forwards them together with the received composer to
 * StoryComposables.storyProgressBar.
 */
package stories;

import common.Unit;

import composition.Composer;
import composition.ComposerKt;

import ui.Modifier2;

import functions.Function2;

import com.soldenor.modules.stories.presentation.view.ui.StoryComposables;

public final class StoryViewContent implements Function2 {
    public final boolean autoplay;
    public final int count;
    public final float pageIndex;
    public final Modifier2 progress;
    public final int state;

    public StoryViewContent(Modifier2 modifier2, int i, int i2, float f, boolean z, int flags) {
        this.progress = modifier2;
        this.state = i;
        this.count = i2;
        this.pageIndex = f;
        this.autoplay = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, or the cast below throws ClassCastException; a
        // null makes getClass throw NullPointerException. Its value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags come from the constant 7, not from the Integer that was received.
        StoryComposables.storyProgressBar(this.progress, this.state, this.count, this.pageIndex, this.autoplay, composer, ComposerKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}

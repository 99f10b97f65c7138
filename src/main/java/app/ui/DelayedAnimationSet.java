/*
 * Wraps one Animation in an AnimationSet that keeps a child view's transition open until the
 * animation finishes or frames stop arriving, then calls endViewTransition on the parent.
 * getTransformation marks each drawn frame in polling and records completion in ended, while run,
 * posted to the parent, checks both flags on each pass and either reposts itself or ends the
 * transition.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DelayedAnimationSet extends AnimationSet implements Runnable {
    public final View child;
    public boolean ended;
    public boolean transitionEnded;
    public final ViewGroup parent;
    public boolean polling;

    public DelayedAnimationSet(Animation animation, ViewGroup parent, View child) {
        // Passing false lets each added animation keep its own interpolator instead of sharing the
        // set's.
        super(false);
        this.polling = true;
        this.parent = parent;
        this.child = child;
        this.addAnimation(animation);
        parent.post(this);
    }

    public boolean getTransformation(long currentTime, Transformation t) {
        this.polling = true;
        if (this.ended) {
            // Once the wrapped animation has finished, this keeps reporting that more frames are
            // needed until run has ended the view transition.
            return !this.transitionEnded;
        }
        if (!super.getTransformation(currentTime, t)) {
            this.ended = true;
            s1.o_2.a(this.parent, this);
        }
        return true;
    }

    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        this.polling = true;
        if (this.ended) {
            return !this.transitionEnded;
        }
        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            this.ended = true;
            s1.o_2.a(this.parent, this);
        }
        return true;
    }

    @Override
    public void run() {
        // Keeps reposting while frames are still being drawn, then ends the view transition.
        if (!this.ended && this.polling) {
            // Clearing polling lets the next run see whether any frame was drawn in between; if
            // none was, run ends the transition even though ended is still false.
            this.polling = false;
            this.parent.post(this);
        } else {
            this.parent.endViewTransition(this.child);
            this.transitionEnded = true;
        }
    }
}

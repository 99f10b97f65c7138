/*
 * Passes the pointer scope to gestures.t_2.f along with three objects built around storyState: a
 * d_2 with 16, a StoryUIModelKt object, and an e_2 with 9 and the scope.
 */
package com.soldenor.modules.stories.presentation.view.ui;

import A0.t_2;

import Ta.q_2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.callbacks2.e_2;

import io.ktor.http.cio.d_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StoriesPointerInputHandler implements PointerInputEventHandler {

    public final pa.b_2 storyState;

    public StoriesPointerInputHandler(pa.b_2 storyState) {
        this.storyState = storyState;
    }

    @Override
    public final Object invoke(t_2 pointerScope, Xa.b_2 continuation) {
        Object result = androidx.compose.foundation.gestures.t_2.f(
                pointerScope,
                null,
                new d_2(storyState, 16),
                new StoryUIModelKt$NewStoriesScreen$5$1$1$1$1$2(storyState, null),
                new e_2(9, pointerScope, storyState),
                continuation, 1
        );
        // The suspension marker is returned untouched so the caller suspends; any other result
        // becomes q_2.a.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return q_2.a;
    }
}

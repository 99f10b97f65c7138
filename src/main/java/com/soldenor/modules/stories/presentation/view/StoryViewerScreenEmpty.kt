package com.soldenor.modules.stories.presentation.view

/**
 * Has no parameters and an empty body, so calling it changes no state.
 */
internal suspend fun storyViewerScreenEmpty(
        // <editor-fold desc="--empty-placeholder--">
// </editor-fold>
) {

    // <editor-fold desc="--empty-placeholder--">
    // </editor-fold>
}

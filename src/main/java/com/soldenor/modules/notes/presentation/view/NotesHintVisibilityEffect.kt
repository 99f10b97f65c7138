package com.soldenor.modules.notes.presentation.view

import U0.W_2
import com.soldenor.modules.user.data.source.UserDataSource

/** Shows the notes hint while it has been displayed fewer than three times, then counts this display. */
suspend fun notesHintVisibilityEffect(
    showHint: Boolean,
    dataSource: UserDataSource,
    hintVisible: W_2<Boolean>
) {
    if (showHint) {
        // The count is read before incrementing, so the hint shows on counts 0, 1 and 2.
        hintVisible.value = dataSource.getHintShownCount("notes") < 3
        dataSource.incrementHintShownCount("notes")
    }
}

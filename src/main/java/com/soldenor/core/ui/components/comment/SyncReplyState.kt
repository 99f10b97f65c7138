/*
 * While a reply is open, closes it with a success haptic when the comment's deleted state has just
 * cleared, or when the typed reply is non-empty, differs from the comment text, and the comment is
 * not deleted. Either close copies the comment text into replyTo and empties replyText.
 */
package com.soldenor.core.ui.components.comment

import comments.Comment
import haptics.Haptics
import androidx.compose.runtime.MutableState
import com.soldenor.core.ui.components.haptic.HapticType

internal fun syncReplyState(
    comment: Comment,
    haptics: Haptics,
    replyOpen: MutableState<Boolean>,
    commentDeleted: MutableState<Boolean>,
    replyTo: MutableState<String>,
    replyText: MutableState<String>
) {
    if (replyOpen.value) {
        // Close the open reply when the previous flag was set and is now cleared
        if (commentDeleted.value && !comment.deleted) {
            haptics.perform(HapticType.SUCCESS)
            replyOpen.value = false
            replyTo.value = comment.text
            replyText.value = ""
        } else if (
            replyText.value.isNotEmpty() &&
            replyText.value != comment.text &&
            !comment.deleted
        ) {
            haptics.perform(HapticType.SUCCESS)
            replyOpen.value = false
            replyTo.value = comment.text
            replyText.value = ""
        }
    }
    // Runs even when no reply is open, so the next call compares against this call's deleted
    // state.
    commentDeleted.value = comment.deleted
}

package com.obberex.chat.presentation.conversation

import com.soldenor.modules.discovery.nudge.NudgeManager

/**
 * Reports chat usage and triggers the chat discovery nudge.
 */
class SendMessageNudge(private val viewModel: ConversationViewModel) {
    suspend operator fun invoke() {
        // Usage is reported before the nudge is triggered, both under "chat".
        viewModel.tracker.reporter.report("chat")
        NudgeManager.trigger("chat")
    }
}

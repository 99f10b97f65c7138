package com.soldenor.modules.rating.domain

/**
 * Records a dismissal of the given trigger.
 */
internal suspend fun ReviewPromptManager.recordDismissal(
    trigger: ReviewTrigger,
    timestamp: String,
) {
    // Stored under the enum constant's name; renaming a constant leaves earlier records under the
    // old name.
    userDataSource.recordDismissal(trigger.name, timestamp)
}

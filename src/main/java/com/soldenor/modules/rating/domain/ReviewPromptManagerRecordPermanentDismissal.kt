package com.soldenor.modules.rating.domain

/**
 * Records a permanent dismissal of the given trigger.
 */
internal suspend fun ReviewPromptManager.recordPermanentDismissal(
    trigger: ReviewTrigger,
    timestamp: String,
) {
    // Stored under the enum constant's name; renaming a constant leaves earlier records under the
    // old name.
    userDataSource.recordPermanentDismissal(trigger.name, timestamp)
}

package com.soldenor.cloudmessaging.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.soldenor.cloudmessaging.domain.CMMessageUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The unread push-message badges: one count per screen key (a NotificationType value, or
 * "chats_<chat id>" for a conversation). Push messages raise a key's count; opening the screen
 * marks it read. One instance is shared (Koin single) by the push service and the screens.
 */
class CMCountViewModel(val useCase: CMMessageUseCase) : ViewModel() {

    private val counts = MutableStateFlow(useCase.repository.getScreenCounts())

    /** Unread count per screen key. */
    val screensMessagesCount: StateFlow<HashMap<String, Int>> = counts

    /** The same counts, under the name the portal uses. */
    val screenCounts: StateFlow<HashMap<String, Int>> = counts

    /** A push message arrived for [key]. */
    fun increaseCount(key: String) {
        useCase.repository.increaseCount(key)
        loadCount()
    }

    /** A message arrived for [key] (the same as [increaseCount]). */
    fun receiveMessage(key: String) = increaseCount(key)

    /** The screen [key] names was opened: its messages are read. */
    fun markScreenMessagesRead(key: String) {
        // Skipped when nothing is unread, so calling it on every recomposition costs no write.
        if ((counts.value[key] ?: 0) == 0) return
        useCase.repository.markRead(key)
        loadCount()
    }

    fun markNotificationsRead(key: String) = markScreenMessagesRead(key)

    fun clearNotifications(key: String) = markScreenMessagesRead(key)

    /** Reads the counts again (after a change made elsewhere). */
    fun loadCount() {
        counts.value = useCase.repository.getScreenCounts()
    }

    fun getScreenCounts() = loadCount()
}

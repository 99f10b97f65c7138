package com.obberex.core.ui.components.spotlight

import androidx.compose.runtime.Stable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import spotlight.SpotlightStep

/**
 * Drives one screen's spotlight tour (coach marks): the screen registers its steps, starts the
 * tour, and the overlay shows the current step until the user goes through all of them or
 * dismisses the tour. A tour whose first step key was already shown in this process does not
 * start again (see [shownKeys]).
 */
@Stable
class SpotlightController {

    private val _steps = MutableStateFlow<List<SpotlightStep>>(emptyList())
    val stepsFlow: StateFlow<List<SpotlightStep>> = _steps.asStateFlow()

    /** Index of the step on screen, or -1 while no tour is showing. */
    private val _currentIndex = MutableStateFlow(-1)
    val currentIndex: StateFlow<Int> = _currentIndex.asStateFlow()

    private val _dismissed = MutableStateFlow(false)

    /** Scrolls a list so that the step's target is laid out; set by the screen's list. */
    var scrollToStep: (suspend (SpotlightStep) -> Unit)? = null

    val steps: List<SpotlightStep> get() = _steps.value
    fun steps(): List<SpotlightStep> = _steps.value
    val items: List<SpotlightStep> get() = _steps.value

    val currentStep: SpotlightStep? get() = _steps.value.getOrNull(_currentIndex.value)

    /** Replaces the steps; a tour already showing keeps its position where it still exists. */
    fun setSteps(steps: List<SpotlightStep>) {
        _steps.value = steps
        if (_currentIndex.value >= steps.size) _currentIndex.value = if (steps.isEmpty()) -1 else steps.lastIndex
    }

    fun setItems(items: List<SpotlightStep>) = setSteps(items)

    fun isActive(): Boolean = _currentIndex.value >= 0

    @get:JvmName("isShowingProperty")
    val isShowing: Boolean get() = isActive()
    fun isShowing(): Boolean = isActive()

    @get:JvmName("isDismissedProperty")
    val isDismissed: Boolean get() = _dismissed.value
    fun isDismissed(): Boolean = _dismissed.value

    fun isCompleted(): Boolean = _dismissed.value
    val isFinished: Boolean get() = _dismissed.value

    /**
     * Shows the first step. Does nothing when there are no steps, when the tour is already
     * showing, or when its first key was already shown.
     */
    fun start() {
        val steps = _steps.value
        if (steps.isEmpty() || isActive()) return
        if (steps.first().key in shownKeys) {
            _dismissed.value = true
            return
        }
        _dismissed.value = false
        _currentIndex.value = 0
    }

    fun show() = start()

    fun showSpotlight() = start()

    fun show(steps: List<SpotlightStep>) {
        setSteps(steps)
        start()
    }

    /** Moves to the next step; past the last one the tour ends. */
    fun next() {
        val index = _currentIndex.value
        if (index < 0) return
        if (index + 1 < _steps.value.size) _currentIndex.value = index + 1 else dismiss()
    }

    /** Ends the tour and remembers its first key so it does not show again. */
    fun dismiss() {
        _steps.value.firstOrNull()?.let { shownKeys.add(it.key) }
        _currentIndex.value = -1
        _dismissed.value = true
    }

    /** Suspends until the tour ends (returns at once when none is showing). */
    suspend fun awaitDismiss() {
        if (!isActive()) return
        _currentIndex.first { it < 0 }
    }

    suspend fun awaitDismissal() = awaitDismiss()

    suspend fun waitForDismiss() = awaitDismiss()

    /** Suspends until the tour moves on by one step or ends. */
    suspend fun awaitNext() {
        if (!isActive()) return
        _currentIndex.drop(1).first()
    }

    companion object {
        /** First keys of the tours already shown in this process. */
        val shownKeys: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

        /** Screens that asked for their tour to be shown. */
        val screens: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

        fun markShown(key: String) {
            shownKeys.add(key)
        }

        /** Lets the tour starting at [key] show again. */
        fun reset(key: String) {
            shownKeys.remove(key)
        }

        fun skip(key: String) = markShown(key)
    }
}

/*
 * Holds a list screen's state as a BaseListUIModel and publishes it through a StateFlow. Every
 * write goes through updateState or updateStateSilently, which launch a coroutine on
 * internalScope, take the mutex and replace _state. The non-silent path then pushes the new value
 * to uiModel and lastObservedState in onStateUpdated. The error, loading, clear and show helpers
 * build the next state and hand it to these writers. isLoading reads _state, while data reads the
 * published uiModel value.
 */
package com.obberex.base.ui.state

import com.obberex.base.data.CustomException
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.toCustomException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class MutableListState<T>(initial: List<T> = mutableListOf()) {
    /**
     * SupervisorJob keeps one failed update from cancelling the scope, so later updates still
     * launch. Main.immediate runs an update in place when the caller is already on the main
     * thread.
     */
    private val internalScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)


    private val _uiModel = MutableStateFlow(
        BaseListUIModel(data = initial)
    )
    val uiModel: StateFlow<BaseListUIModel<T>> = _uiModel.asStateFlow()

    /**
     * This is the last state handed to observers, so unlike state it does not move on silent
     * updates.
     */
    var lastObservedState = BaseListUIModel<T>(data = initial)
        private set

    // Flag to indicate silent updates
    private var silentUpdate = false

    private var _state = BaseListUIModel<T>(data = initial)
    val state get() = _state
    /**
     * The transformer receives _state inside the lock, so it sees any write that took the lock
     * before it.
     */
    fun updateState(stateTransformer: (BaseListUIModel<T>) -> BaseListUIModel<T>) {
        internalScope.launch {
            mutex.withLock {
                _state = stateTransformer(_state)
                onStateUpdated(_state)
            }
        }
    }
    /**
     * Callers that build this state from _state read it outside the lock.
     */
    fun updateState(state: BaseListUIModel<T>) {
        internalScope.launch {
            mutex.withLock {
                _state = state
                onStateUpdated(_state)
            }
        }
    }

    /**
     * Subclasses can override this to react to each published state; an override that skips the
     * base call stops uiModel from updating.
     */
    open fun onStateUpdated(newState: BaseListUIModel<T>) {
        if (silentUpdate) {
            // Skip notifying observers
            return
        }

        _uiModel.value = newState
        lastObservedState = newState
    }

    /**
     * An exception that is already a CustomException is kept as is, and anything else is
     * converted. With silently, a second write clears the error in _state only, so observers still
     * see the error.
     */
    suspend fun showError(exception: Throwable, silently: Boolean = false) {
        val customException = exception as? CustomException ?: exception.toCustomException()
        val errorState = _state.copy(loading = null, error = customException, isSuccess = false)
        updateState(errorState)
        if (silently)
            updateStateSilently(errorState.copy(error = null))
    }

    fun showError(error: CustomException, silently: Boolean = false) {
        val errorState = _state.copy(loading = null, error = error, isSuccess = false)
        updateState(errorState)
        if (silently)
            updateStateSilently(errorState.copy(error = null))
    }

    /**
     * This overload is chosen over the Throwable one for Exception arguments, and it always passes
     * the exception through toCustomException.
     */
    suspend fun showError(exception: Exception, silently: Boolean = false) {
        val customException = exception.toCustomException()
        val errorState = _state.copy(loading = null, error = customException, isSuccess = false)
        updateState(errorState)
        if (silently)
            updateStateSilently(errorState.copy(error = null))
    }


    /**
     * A null type ends loading, and any non-null type makes isLoading true.
     */
    fun setLoading(type: LoadingType?) {
        updateState(_state.copy(loading = type, isSuccess = false))
    }

    fun hideError() {
        updateState(_state.copy(error = null))
    }
    /**
     * This reads the published value, so after updateStateSilently it can differ from state.data.
     */
    val data: List<T> get() = _uiModel.value.data

    fun isLoading(): Boolean {
        return _state.loading != null
    }

    /**
     * Example: not loading, clear true and two items shown gives false; clear false gives true.
     */
    private fun isValidToCall(clear: Boolean): Boolean = !isLoading() && (!clear || data.isEmpty())

    /**
     * When shouldForce is true, action runs regardless; null and false both apply the check.
     */
    fun ifValidToCall(clear: Boolean, shouldForce: Boolean? = null, action: () -> Unit) {
        if (shouldForce != true && !isValidToCall(clear)) return
        action()
    }

    fun clear() {
        updateState(_state.copy(loading = null, error = null, isSuccess = false, data = mutableListOf()))
    }

    // Update data safely
    fun showData(data: List<T>, clear: Boolean) = updateState { current ->
        val dataToShow = if (clear) {
            // If clear is true, completely replace with new data
            data.toMutableList()
        } else {
            // If clear is false, combine existing + new data
            val existingData = current.data
            if (existingData.isEmpty()) {
                data.toMutableList()
            } else {
                // Combine existing data with new data, avoiding duplicates
                val combinedSet = mutableSetOf<T>()
                // mutableSetOf keeps insertion order and drops equal items, so existing [a, b]
                // plus new [b, c] gives [a, b, c]. Duplicates within the new list are dropped here
                // too, but not in the empty or clear branches.
                combinedSet.addAll(existingData)
                combinedSet.addAll(data)
                combinedSet.toMutableList()
            }
        }

        // A successful show always ends loading and clears the error.
        current.copy(
            data = dataToShow,
            loading = null,
            error = null,
            isSuccess = true
        )
    }

    // With the empty state flag
    fun showDataWithEmpty(data: List<T>, clear: Boolean) {
        // Unlike showData, the merge here is computed from _state at call time, outside the lock,
        // with the same order and duplicate rules.
        val dataToShow = if (clear) {
            // If clear is true, completely replace with new data
            data.toMutableList()
        } else {
            // If clear is false, combine existing + new data
            val existingData = _state.data
            if (existingData.isEmpty()) {
                data.toMutableList()
            } else {
                // Combine existing data with new data, avoiding duplicates
                val combinedSet = mutableSetOf<T>()
                combinedSet.addAll(existingData)
                combinedSet.addAll(data)
                combinedSet.toMutableList()
            }
        }

        // withEmptyMode is set only here; showData and clear keep its current value.
        updateState(
            _state.copy(
                data = dataToShow,
                loading = null,
                error = null,
                isSuccess = true,
                withEmptyMode = true
            )
        )
    }

    // Silent update
    fun updateStateSilently(state: BaseListUIModel<T>) {
        // This replaces _state without publishing, so uiModel, data and lastObservedState keep the
        // old value until the next non-silent update.
        internalScope.launch {
            mutex.withLock {
                silentUpdate = true
                _state = state
                silentUpdate = false
                // No onStateUpdated() call, so no observers are notified
            }
        }
    }

    // Thread-safety lock
    private val mutex = Mutex()
}

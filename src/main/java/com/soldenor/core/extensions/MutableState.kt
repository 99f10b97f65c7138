/*
 * Holds a BaseUIModel screen state and publishes it through a MutableStateFlow. Every write goes
 * through the private state setter, which takes the lock, stores the value and calls
 * onStateUpdated. That hook pushes the value to uiModel and lastObservedState unless a silent
 * update is in progress. The show, hide and loading helpers each copy the current state with a
 * fixed set of flags, so callers change the model only through them or updateState.
 */
package com.soldenor.core.extensions

import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import kotlinx.coroutines.flow.MutableStateFlow

open class MutableState<T>(initialData: T) {

    /**
     * Guards writes to state and the silentUpdate flag. JVM monitors are reentrant, so a method
     * already holding this lock can still assign state through the synchronized setter.
     */
    private val lockObject = Any()

    val uiModel = MutableStateFlow(BaseUIModel(data = initialData))

    @Volatile
    var state: BaseUIModel<T> = BaseUIModel(data = initialData)
        private set(value) {
            synchronized(lockObject) {
                field = value;
                onStateUpdated(field)
            }
        }

    /**
     * Set only around the single assignment in updateStateSilently, while the lock is held, and
     * read by onStateUpdated during that assignment.
     */
    private var silentUpdate = false

    /**
     * Last value actually published, so it lags behind state after a silent update.
     */
    var lastObservedState: BaseUIModel<T> = BaseUIModel(data = initialData)
        private set

    /**
     * Reads the published flow, not state, so a silent update does not show up here.
     */
    val data get() = uiModel.value.data

    open fun onStateUpdated(newState: BaseUIModel<T>) {
        // Silent updates change the state without publishing it to the UI
        if (silentUpdate) return;
        uiModel.value = newState
        lastObservedState = newState;
    }

    fun showDataSilently(newData: T) {
        state = state.copy(
            loading = false,
            error = null,
            isSuccess = false,
            data = newData,
            isSilentLoading = false
        )
    }

    fun showData(
        newData: T
    ) {
        state = state.copy(
            loading = false,
            error = null,
            isSuccess = true,
            data = newData,
            isSilentLoading = false
        )
    }

    fun assignData(
        newData: T
    ) {
        state = state.copy(
            loading = false,
            error = null,
            isSuccess = false,
            data = newData,
            isSilentLoading = false
        )
    }

    fun assignSuccess(
        success: Boolean
    ) {
        state = state.copy(isSuccess = success)
    }

    fun updateStateSilently(newState: BaseUIModel<T>) {
        synchronized(lockObject) {
            silentUpdate = true
            state = newState
            silentUpdate = false
        }
    }


    /**
     * The read and the write happen under one lock, so two calls to this method cannot lose each
     * other's changes.
     */
    fun updateState(transform: (BaseUIModel<T>) -> BaseUIModel<T>) {
        synchronized(lockObject) {
            state = transform(state)
        }
    }

    fun updateState(newState: BaseUIModel<T>) {
        state = newState
    }


    fun setLoading(silent: Boolean = false) {
        if (silent) {
            state = state.copy(
                loading = false,
                isSuccess = false,
                isSilentLoading = true
            )
        } else {
            state = state.copy(
                loading = true,
                isSuccess = false,
                isSilentLoading = false
            )
        }
    }


    fun hideLoading() {
        state = state.copy(
            loading = false,
            isSuccess = false,
            isSilentLoading = false
        )
    }

    /**
     * isSilentLoading is nullable, and null counts as not loading.
     */
    fun isLoading(): Boolean {
        return state.loading || (state.isSilentLoading == true)
    }

    suspend fun showError(e: Throwable, silent: Boolean) {
        // A CustomException is kept as is; any other Throwable is mapped through
        // logAndMapThrowable.
        val error = (e as? CustomException) ?: logAndMapThrowable(e)
        state = state.copy(
            loading = false,
            error = error,
            isSuccess = false,
            isSilentLoading = false
        )
        // The error is published first and then cleared silently. Observers see it once, while
        // state and any later published copy carry error = null.
        if (silent) {
            updateStateSilently(state.copy(error = null))
        }
    }

    suspend fun showError(e: Exception, silent: Boolean) {
        state = state.copy(
            loading = false,
            error = logAndMapException(e),
            isSuccess = false,
            isSilentLoading = false
        )
        if (silent) {
            updateStateSilently(state.copy(error = null))
        }
    }

    fun showError(error: CustomException, silent: Boolean) {
        state = state.copy(
            loading = false,
            error = error,
            isSuccess = false,
            isSilentLoading = false
        )
        if (silent) {
            updateStateSilently(state.copy(error = null))
        }
    }

    /**
     * isSuccess is left unchanged.
     */
    fun hideError() {
        state = state.copy(
            loading = false,
            error = null,
            isSilentLoading = false
        )
    }

}

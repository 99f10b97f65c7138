/*
 * Holds one screen's BaseUIModel and pushes each stored state to the uiModel SharedFlow, using the
 * same lock and silent-update scheme as MutableListState. setState stores state before emitting,
 * and updateStateSilently stores without emitting or touching lastObservedState. The helpers
 * derive loading, error and data states from the current one.
 */
package com.soldenor.core.extensions

import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class MutableShared<T>(
    beginWith: T,
) {

    private val lockObject = Any()
    /**
     * No replay and one slot dropping the oldest: tryEmit always succeeds, states emitted with no
     * collector are lost, and new collectors wait for the next emit.
     */
    val uiModel = MutableSharedFlow<BaseUIModel<T>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @Volatile
    var state: BaseUIModel<T> = BaseUIModel(
        data = beginWith
    )
        private set

    var lastObservedState = BaseUIModel(
        data = beginWith
    )
        private set

    val isLoading: Boolean
        get() = state.loading

    private var silentUpdate: Boolean = false

    open fun onStateUpdated(newState: BaseUIModel<T>) {
        if (silentUpdate) return
        uiModel.tryEmit(newState)
        lastObservedState = newState
    }

    private fun setState(state: BaseUIModel<T>) {
        // This must always be thread safe
        synchronized(lockObject) {
            this.state = state
            onStateUpdated(state)
        }
    }

    open fun updateState(stateTransformer: BaseUIModel<T>.() -> BaseUIModel<T>) {
        setState(
            stateTransformer(
                state
            )
        )
    }

    open fun updateState(state: BaseUIModel<T>) {
        setState(state)
    }

    /**
     * Only raises loading; any earlier error stays in the state.
     */
    fun setLoading() = updateState(
        state.copy(
            loading = true
        )
    )

    fun showError(error: CustomException) {
        updateState(
            state.copy(
                loading = false,
                error = error
            )
        )
    }

    suspend fun showError(e: Throwable) {
        updateState(
            state.copy(
                loading = false,
                error = logAndMapThrowable(e)
            )
        )
    }

    /**
     * Also clears any error, so the shown state never pairs new data with an old error.
     */
    fun showData(data: T) {
        updateState(
            state.copy(
                loading = false,
                error = null,
                data = data
            )
        )
    }

    fun updateStateSilently(state: BaseUIModel<T>) {
        synchronized(lockObject) {
            silentUpdate = true
            setState(state)
            silentUpdate = false
        }
    }

}

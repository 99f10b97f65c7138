/*
 * Keeps a paged list's BaseListUIModel: each write passes through setState under one lock, which
 * stores it in state and then publishes it to the uiModel StateFlow and lastObservedState. Silent
 * updates change state only, so state can run ahead of what observers see, while data reads the
 * published list. ifValidToCall gates requests on the loading flags and the existing data.
 */
package com.soldenor.core.extensions

import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseListUIModel
import kotlinx.coroutines.flow.MutableStateFlow

open class MutableListState<T>(
    initial: List<T>
) {

    private val lockObject = Any()
    val uiModel = MutableStateFlow(
        BaseListUIModel(
            data = initial
        )
    )

    var lastObservedState = BaseListUIModel<T>(
        data = initial
    )
        private set

    @Volatile
    var state: BaseListUIModel<T> = BaseListUIModel(
        data = initial,
    )
        private set

    private var silentUpdate: Boolean = false

    val data: List<T>
        get() = uiModel.value.data

    /**
     * False while loading, or when only empty data is wanted and the published list already has
     * items.
     */
    private fun isValidToCall(onlyIfEmptyData: Boolean): Boolean =
        if (isLoading || (onlyIfEmptyData && data.isNotEmpty())) false else true

    /**
     * Runs inside the lock; during a silent update it leaves uiModel and lastObservedState
     * unchanged.
     */
    open fun onStateUpdated(newState: BaseListUIModel<T>) {
        if (silentUpdate) return
        uiModel.value = newState
        lastObservedState = newState
    }

    val isLoading: Boolean
        get() = state.loading || state.isSilentLoading

    private fun setState(state: BaseListUIModel<T>) {
        // This must always be thread safe
        synchronized(lockObject) {
            this.state = state
            onStateUpdated(state)
        }
    }

    /**
     * The lock spans reading state and writing the result, so no other locked write lands between
     * them; setState's nested lock is reentrant.
     */
    fun updateState(stateTransformer: BaseListUIModel<T>.() -> BaseListUIModel<T>) {
        synchronized(lockObject) {
            setState(
                stateTransformer(
                    state
                )
            )
        }
    }

    fun updateState(state: BaseListUIModel<T>) {
        setState(state)
    }

    /**
     * Arguments go to copy by position, so they follow BaseListUIModel's constructor order.
     */
    fun setLoading(loading: Boolean = false, silentLoading: Boolean = false) = updateState(
        state.copy(
            !silentLoading,
            state.error,
            false,
            state.data,
            loading,
            silentLoading
        )
    )

    fun showError(error: CustomException, silent: Boolean) {
        updateState(
            state.copy(
                false,
                error,
                false,
                state.data,
                false,
                false
            )
        )
        // Observers get the error once; state then drops it without publishing, so the next
        // published update has no error.
        if (silent) {
            updateStateSilently(state.copy(error = null))
        }
    }

    suspend fun showError(e: Throwable, silent: Boolean) {
        val error = if (e is CustomException) e else logAndMapThrowable(e)
        updateState(
            state.copy(
                false,
                error,
                false,
                state.data,
                false,
                false
            )
        )
        if (silent) {
            updateStateSilently(state.copy(error = null))
        }
    }

    /**
     * An Exception-typed argument resolves here, not to the Throwable overload, so even a
     * CustomException held as Exception goes through logAndMapException.
     */
    suspend fun showError(e: Exception, silent: Boolean) {
        val error = logAndMapException(e)
        updateState(
            state.copy(
                false,
                error,
                false,
                state.data,
                false,
                false
            )
        )
        if (silent) {
            updateStateSilently(state.copy(error = null))
        }
    }

    fun showData(data: List<T>, refresh: Boolean) = updateState(
        state.copy(
            false,
            null,
            true,
            if (refresh) data.toList() else {
                // Appends the new page: state.data [a, b] with data [c] gives [a, b, c].
                arrayListOf<T>().apply {
                    addAll(state.data)
                    addAll(data)
                }.toList()
            },
            false,
            false
        )
    )

    fun hideError() = updateState(
        state.copy(
            error = null
        )
    )

    /**
     * Because silentUpdate is set and cleared under the lock, only this setState call is muted.
     */
    fun updateStateSilently(state: BaseListUIModel<T>) {
        synchronized(lockObject) {
            silentUpdate = true
            setState(state)
            silentUpdate = false
        }
    }

    fun ifValidToCall(onlyIfEmptyData: Boolean, canForce: Boolean?, action: () -> Unit) {
        // canForce true skips the check; null or false counts as not forced.
        if (canForce != true && !isValidToCall(onlyIfEmptyData)) return
        action()
    }

}

/*
 * Holds a screen's BaseUIModel and publishes it to observers through a StateFlow. Each change is
 * launched on an internal main-thread scope and applied under one mutex, so changes run one at a
 * time. The helpers copy the current model and reset loading, error, success or data. Published
 * changes pass through onStateUpdated, while silent ones replace the private model only, so
 * observers keep the last published value.
 */
package com.obberex.base.ui.state

import com.obberex.base.data.CustomException
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isLoading
import com.obberex.core.extensions.toCustomException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class MutableState<T> constructor(
    initialData: T,
) {
    /**
     * Only set around the assignment in updateStateSilently; onStateUpdated skips publishing while
     * it is true.
     */
    private var silentUpdate = false
    private val mutex = Mutex()

    /**
     * SupervisorJob keeps one failed update from cancelling later ones, and Main.immediate runs an
     * update at once when already on the main thread.
     */
    private val internalScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val _uiModel = MutableStateFlow(BaseUIModel<T>(data = initialData))

    val uiModel = _uiModel.asStateFlow()

    /**
     * The last model handed to observers; silent updates never change it.
     */
    var lastObservedState = BaseUIModel<T>(data = initialData)
        private set

    /**
     * The working model every helper copies from; after a silent update it differs from uiModel.
     */
    private var _state: BaseUIModel<T> = BaseUIModel(data = initialData)

    suspend fun showError(e: Throwable?, showSilently: Boolean = false) {

        // Anything else, including null, is converted by toCustomException.
        val exception = if (e is CustomException) e else e.toCustomException()

        val errorState = _state.copy(
            loading = null,
            error = exception,
            isSuccess = false
        )
        // Published first, so observers still see the error when showSilently clears it right
        // after.
        updateState(errorState)

        // Clears the error again without notifying observers
        if (showSilently) {
            updateStateSilently(errorState.copy(error = null))
        }
    }

    /**
     * The transformer gets the model that is current when the locked block runs, whereas the
     * copy-based helpers read _state when they are called.
     */
    fun updateState(stateTransformer: BaseUIModel<T>.() -> BaseUIModel<T>) {
        internalScope.launch {
            mutex.withLock {
                _state = stateTransformer(_state)
                onStateUpdated(_state)
            }
        }
    }

    fun updateState(state: BaseUIModel<T>) {
        internalScope.launch {
            mutex.withLock {
                _state = state
                onStateUpdated(_state)
            }
        }
    }

    fun showError(error: CustomException, showSilently: Boolean = false) {

        val errorState = _state.copy(
            loading = null,
            error = error,
            isSuccess = false
        )
        updateState(errorState)

        if (showSilently) {
            updateStateSilently(errorState.copy(error = null))
        }
    }

    suspend fun showError(e: Exception?, showSilently: Boolean = false) {

        val exception = e.toCustomException()

        val errorState = _state.copy(
            loading = null,
            error = exception,
            isSuccess = false
        )
        updateState(errorState)

        if (showSilently) {
            updateStateSilently(errorState.copy(error = null))
        }
    }


    /**
     * Reads the published model, so data changed only by a silent update does not show here.
     */
    val data: T
        get() = _uiModel.value.data

    val state: BaseUIModel<T>
        get() = _state

    /**
     * Clears loading and error but leaves isSuccess false, unlike showData, which sets it to true.
     */
    fun assignData(data: T) {
        updateState(_state.copy(
            loading = null,
            error = null,
            isSuccess = false,
            data = data
        ))
    }

    fun assignSuccess(success: Boolean) {
        updateState(_state.copy(
            isSuccess = success,
        ))
    }

    fun hideError() {
        updateState(_state.copy(
            loading = null,
            error = null
        ))
    }

    fun hideErrorSilent() {
        updateStateSilently(_state.copy(
            loading = null,
            error = null
        ))
    }

    fun hideLoading() {
        updateState(_state.copy(
            loading = null,
            isSuccess = false
        ))
    }

    fun isLoading(): Boolean {
        return _state.loading.isLoading()
    }

    /**
     * Runs inside the mutex, so an override receives the models in the order they were applied.
     */
    open fun onStateUpdated(newState: BaseUIModel<T>) {
        if (silentUpdate)
            return

        _uiModel.value = newState
        lastObservedState = newState
    }

    /**
     * With no argument this marks an initial load, and passing null clears loading through the
     * same path.
     */
    fun setLoading(type: LoadingType? = LoadingType.INITIAL) {
        updateState(_state.copy(
            loading = type,
            isSuccess = false
        ))
    }


    fun showData(data: T) {
        updateState(_state.copy(
            loading = null,
            error = null,
            isSuccess = true,
            data = data
        ))
    }

    fun showDataSilently(data: T) {
        updateState(_state.copy(
            loading = null,
            error = null,
            isSuccess = false,
            data = data
        ))
    }

    /**
     * Skips onStateUpdated, so observers keep the old model until the next published update, which
     * then builds on this one.
     */
    fun updateStateSilently(state: BaseUIModel<T>) {
        internalScope.launch {
            mutex.withLock {
                silentUpdate = true
                _state = state
                silentUpdate = false
            }
        }
    }

}

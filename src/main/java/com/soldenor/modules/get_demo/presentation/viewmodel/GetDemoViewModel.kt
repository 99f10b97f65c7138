/*
 * Keeps a demo request's result as state and fills it by running a repository call in the view
 * model's coroutine scope.
 */
package com.soldenor.modules.get_demo.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectLambdaIntoState
import com.soldenor.modules.get_demo.presentation.param.GetDemoParam
import demo.GetDemoRepository
import kotlinx.coroutines.launch

internal class GetDemoViewModel(val repository: GetDemoRepository) : BaseViewModel() {

    /**
     * Starts as false and is created on first access.
     */
    val demoRes by lazy {
        MutableState(false)
    }

    fun getDemo(
        baseParam: GetDemoParam
    ) {
        // Each call starts a new coroutine, which hands the repository call to
        // collectLambdaIntoState with demoRes as its output.
        viewModelScope.launch {
            suspend { repository.getDemo(baseParam) }.collectLambdaIntoState(
                outputState = demoRes
            )
        }
    }
}

/*
 * Holds two shared flows with no replay: onAppUpdate, created lazily on first read, and
 * updateFlow, which carries Boolean values.
 */
package com.soldenor.modules.home.base.presentation.view.viewmodel

import com.soldenor.base.presentation.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class HomeSharedViewModel : BaseViewModel() {
    // Created on first access
    val onAppUpdate by lazy { MutableSharedFlow<Unit>() }
    val updateFlow = MutableSharedFlow<Boolean>()
}

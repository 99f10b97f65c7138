/*
 * Runs the nursery exit through the repository on the view model's coroutine scope and reports it
 * through a lazily created state flag.
 */
package com.soldenor.modules.community.exit.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.collectStateToObservableResource
import com.soldenor.modules.community.exit.data.ExitNurseryRepoImp
import kotlinx.coroutines.launch

class ExitNurseryViewModel(private val exitNurseryRepo: ExitNurseryRepoImp) : BaseViewModel() {
    val nurseryState by lazy { MutableState(false) }
    fun exitNursery(nurseryID: String, userID: String) {
        // Because the coroutine is tied to viewModelScope, clearing the view model cancels an exit
        // that is still in flight.
        viewModelScope.launch {
            // The block returns true only after both repository steps return, and that is the
            // value collectStateToObservableResource receives for nurseryState.
            nurseryState.collectStateToObservableResource {
                exitNurseryRepo.exitNursery(nurseryID,userID)
                true
            }
        }

    }
}

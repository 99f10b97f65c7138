/*
 * Selects a child in the child profile view model by the id carried in a child reference event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.childprofile.presentation.viewmodel.ChildProfileViewModel
import events.ChildRef
import events.HomeEvent

// ---- Child Profile ----


internal fun selectChildProfile(
    childProfileViewModel: ChildProfileViewModel,
    childRef: HomeEvent,
) {
    // Throws ClassCastException when childRef is not a ChildRef.
    childProfileViewModel.selectChild((childRef as ChildRef).childId)
}

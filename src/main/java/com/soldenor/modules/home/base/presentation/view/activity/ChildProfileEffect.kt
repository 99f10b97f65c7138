/*
 * Asks the child-profile view model to load the child that a profile destination names.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.childprofile.presentation.viewmodel.ChildProfileViewModel
import destinations.ChildProfileDestination
import destinations.Destination

/**
 * childRef must be a ChildProfileDestination, or the cast throws.
 */
internal suspend fun childProfileEffect(profileViewModel: ChildProfileViewModel, childRef: Destination) {
    profileViewModel.loadChild((childRef as ChildProfileDestination).childId)
}

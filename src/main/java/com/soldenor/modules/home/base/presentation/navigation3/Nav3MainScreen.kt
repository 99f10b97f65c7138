/*
 * Navigation helpers for the main screen, all working on one shared back stack held in a
 * SnapshotStateList. The event collector gets that same list, so events can navigate. Choosing a
 * country updates the view model and then leaves the screen. Adding a location pushes a new route
 * onto the stack.
 */
package com.soldenor.modules.home.base.presentation.navigation3

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.soldenor.core.contract.BaseContract
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.user.data.repository.UserRepository
import country.CountryItem
import events.EventContract
import routes.LocationRoute

// Collects contract events for as long as the calling scope is active; never returns normally.
private suspend fun collectUserEvents(
    contract: EventContract,
    repository: UserRepository,
    backStackEntry: SnapshotStateList<Any>
) {
    (contract as BaseContract).effects.X.collect(
        MainEventCollector(repository, backStackEntry)
    )
}

private fun handleCountryItem(
    viewModel: CountriesViewModel,
    countryItem: CountryItem,
    backStackEntry: SnapshotStateList<Any>
) {
    // The selection is applied before the entry is popped, so it is done before this screen leaves
    // the stack.
    viewModel.selectCountry(countryItem, false)
    popBackStack(backStackEntry)
}

private fun addLocationItem(backStackEntry: SnapshotStateList<Any>) {
    // Appending moves navigation forward; calling this twice leaves two LocationRoute entries on
    // the stack.
    backStackEntry.add(LocationRoute)
}

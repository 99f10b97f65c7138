/*
 * Records the pack_explorer tutorial as seen in the tutorial store's preferences.
 */
package com.obberex.idi.teacher.presentation.viewmodel

suspend fun IDIPackExplorerViewModel.markTutorialSeen() {
    tutorialStore.preferences.markSeen("pack_explorer")
}

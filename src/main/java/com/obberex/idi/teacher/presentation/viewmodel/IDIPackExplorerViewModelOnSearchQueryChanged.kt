/*
 * Searches the pack details currently shown by view for the lowercased query and shows the matches
 * in searchView.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import model.PackDetail
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun IDIPackExplorerViewModel.onSearchQueryChanged(query: String) {
    // debounce while the user is typing
    delay(300)
    val data = view.getData() as PackDetail
    // Returns without searching while the loaded details have an empty title.
    if (data.title.isEmpty()) return
    val lower = query.lowercase()
    val results = withContext(Dispatchers.Default) {
        searchPacks(data, lower)
    }
    searchView.showData(results, true)
}

/*
 * Launches preview fetches in the given scope and publishes each result, keyed by URL, through a
 * read-only StateFlow map that the UI can observe.
 */
package com.obberex.chat.presentation.conversation.linkpreview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import preview.PreviewResult

class LinkPreviewManager(private val scope: CoroutineScope) {
    private val fetcher = LinkPreviewFetcher()
    private val previews = MutableStateFlow<Map<String, PreviewResult>>(emptyMap())
    val previewResults: StateFlow<Map<String, PreviewResult>> = previews.asStateFlow()

    fun requestPreview(url: String) {
        scope.launch {
            val result = fetcher.fetchPreview(url)
            // Assigns a new map instead of mutating the old one, so the StateFlow emits. A later
            // result for the same URL replaces the earlier one.
            previews.value = previews.value + (url to result)
        }
    }
}

/*
 * Fetches and parses a page into link preview data, caching results that have content and
 * remembering URLs that failed. Each call checks the cache, then the failure set, and only then
 * fetches. Separate mutexes guard each collection, and the work runs on the IO dispatcher.
 */
package com.obberex.chat.presentation.conversation.linkpreview

import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import preview.LinkPreviewData
import preview.PreviewResult

class LinkPreviewFetcher {
    private val cache = mutableMapOf<String, LinkPreviewData>()
    private val cacheMutex = Mutex()
    /**
     * Nothing removes entries, so a URL that failed once returns Failure without refetching for
     * this fetcher's lifetime.
     */
    private val failedUrls = mutableSetOf<String>()
    private val failureMutex = Mutex()

    /**
     * The cache and failure checks take separate locks and release them before fetching, so
     * concurrent calls for the same uncached URL may each fetch.
     */
    suspend fun fetchPreview(url: String): PreviewResult = withContext(Dispatchers.IO) {
        cacheMutex.withLock {
            cache[url]?.let { return@withContext PreviewResult.Success(it) }
        }

        failureMutex.withLock {
            if (url in failedUrls) {
                return@withContext PreviewResult.Failure("Previously failed")
            }
        }

        try {
            val html = fetchHtml(url)
            val preview = parseHtml(url, html)

            // A page with a blank title, a blank description and no image counts as a failure and
            // is not cached.
            if (preview.title.isNullOrBlank() &&
                preview.description.isNullOrBlank() &&
                preview.imageUrl.isNullOrBlank()
            ) {
                failureMutex.withLock { failedUrls.add(url) }
                PreviewResult.Failure("No preview content found")
            } else {
                cacheMutex.withLock { cache[url] = preview }
                PreviewResult.Success(preview)
            }
        } catch (e: Exception) {
            Napier.e("Error fetching link preview for $url", e)
            // Exceptions are recorded the same way as empty content, so the URL is not retried
            // either.
            failureMutex.withLock { failedUrls.add(url) }
            PreviewResult.Failure(e.message ?: "Failed to fetch preview")
        }
    }
}

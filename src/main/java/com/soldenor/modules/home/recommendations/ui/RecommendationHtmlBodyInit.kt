/*
 * Configures a web page holder for recommendation HTML by setting its background colour, turning
 * zoom off, and enabling DOM storage and file access.
 */
package com.soldenor.modules.home.recommendations.ui

import webstate.WebPageState

internal suspend fun initRecommendationHtmlBody(
    holder: WebPageState,
    backgroundColor: Long,
) {
    val webSettings = holder.webSettings
    webSettings.backgroundColor = backgroundColor
    webSettings.supportZoom = false
    val settings = webSettings.platformSettings
    settings.domStorageEnabled = true
    settings.allowFileAccess = true
}

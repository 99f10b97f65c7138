package app.links

import java.net.URI

/*
 * Written from their one caller, the banner tap (app/tasks/NavigationAction, case 2): a banner's
 * link opens outside the app when it is blocked in the in-app web screen or external, and in the
 * web screen otherwise. The caller names Instagram, LinkedIn, WhatsApp, YouTube and TikTok itself.
 */

private fun String.host(): String = runCatching { URI(trim()).host.orEmpty() }.getOrDefault("").lowercase()

/** Sites that don't let an embedded web view show them (sign-in walls, app stores). */
fun String.isBlockedUrl(): Boolean = host().let { host ->
    listOf("facebook.com", "fb.com", "fb.me", "twitter.com", "x.com", "t.me", "snapchat.com",
        "play.google.com", "apps.apple.com", "appgallery.huawei.com")
        .any { host == it || host.endsWith(".$it") }
}

/** A link that only another app opens: any scheme other than http(s) (tel:, mailto:, market:, ...). */
fun String.isExternalUrl(): Boolean {
    val scheme = runCatching { URI(trim()).scheme }.getOrNull()?.lowercase()
    return scheme != null && scheme != "http" && scheme != "https"
}

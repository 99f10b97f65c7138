package app.navigation2

import kotlinx.serialization.Serializable

@Serializable
class WebViewScreen(val url: String) : Screen() {
    /**
     * Equality and the hash code depend only on url, so instances with equal urls act as the same
     * key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewScreen) return false
        if (url != other.url) return false
        return true
    }
    override fun hashCode(): Int {
        return url.hashCode()
    }
    /**
     * For url "a", this yields WebViewScreen(url=a).
     */
    override fun toString(): String {
        return StringBuilder("WebViewScreen(url=")
            .append(url)
            .append(")")
            .toString()
    }
}

package keyevent

/**
 * Feature switches named by remote config keys (e.g. "ANDROID_AWS_POST_IMAGE_FEATURE"). Written
 * from its callers (the decompiled sources lack it). Remote Config isn't available here, so every
 * feature starts off, as with the app's defaults; [setFeature] turns one on (a settings screen or
 * a test), and a remote-config stand-in can feed it.
 */
object CommunityMapper {
    private val enabled = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    fun isFeatureEnabled(name: String): Boolean = enabled[name] ?: false

    fun setFeature(name: String, on: Boolean) {
        enabled[name] = on
    }
}

package session.config

/**
 * Represents the configuration settings for a user session.
 * This class is used to manage session-related settings such as sampling rate,
 * enabling session, and other session-specific configurations.
 */
data class SessionConfigs(

    /**
     * Flag to indicate whether the session is enabled or not.
     */
    val sessionEnabled: Boolean?,

    /**
     * The sampling rate of the session.
     */
    val sessionSamplingRate: Double?,

    /**
     * The session restart timeout.
     */
    val sessionRestartTimeout: Int?,

    /**
     * The duration for which session needs to be cached.
     */
    val cacheDuration: Int?,

    /**
     * The timestamp for last time data was cached.
     */
    val cacheUpdatedTime: Long?
) {
}

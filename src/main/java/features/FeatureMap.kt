package features

/**
 * One feature of the app's feature map: its flag key, how it is shown (emoji, name, description)
 * and the key of the charging prompt that opens when a user taps it while it is off.
 */
data class FeatureEntry(
    val featureKey: String,
    val emoji: String,
    val name: () -> String,
    val description: () -> String,
    val chargingPrompt: String,
    val chargingFeatureKey: String,
)

/** A feature with whether its flag is on for this device. */
data class FeatureState(
    val feature: FeatureEntry,
    val enabled: Boolean,
)

/** The feature map screen: the role's features and how many of them are on. */
data class FeatureMapState(
    val enabledCount: Int = 0,
    val totalCount: Int = 0,
    val features: List<FeatureState> = emptyList(),
)

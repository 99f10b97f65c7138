package app.validation

import com.soldenor.core.validator.SocialMediaUrlValidator.SocialPlatform

/**
 * Result of validating a single social platform link
 */
data class ValidationResult(
    val platform: SocialPlatform,
    val isValid: Boolean,
    val appUri: String?,
    val webUrl: String
)

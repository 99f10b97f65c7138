/*
 * Serializable settings wrapper whose single field carries per-platform OS version data under key
 * os_versioning.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.base.data.model.AppSettings")
data class AppSettings(
    @SerialName("os_versioning")
    val osVersions: OSVersions
)

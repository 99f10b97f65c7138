/*
 * Groups nullable version records under keys android, ios and huawei; none declares a default.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.base.data.model.OSVersions")
data class OSVersions(
    val android: OSVersionData?,
    val ios: OSVersionData?,
    val huawei: OSVersionData?,
)

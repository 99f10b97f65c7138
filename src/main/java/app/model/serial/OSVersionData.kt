/*
 * Version record for one platform; fields default when absent, with is_force defaulting to 0.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.base.data.model.OSVersionData")
data class OSVersionData(
    val version: Int? = null,
    @SerialName("is_force")
    val isForceUpdate: Int? = 0
)

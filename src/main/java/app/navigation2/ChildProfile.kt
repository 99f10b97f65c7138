/*
 * Screen subtype carrying one childID string, encoded by ChildProfileSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = ChildProfileSerializer::class)
data class ChildProfile(
    val childID:String
) : Screen()

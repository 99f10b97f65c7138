/*
 * Screen subtype with a videos string and an index, encoded by VideoSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = VideoSerializer::class)
data class Video(
    val videos:String,
    val index:Int
) : Screen()

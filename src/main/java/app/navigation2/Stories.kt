/*
 * Screen subtype carrying one storyUIModel string, encoded by StoriesSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = StoriesSerializer::class)
data class Stories(
   val storyUIModel: String
) : Screen()

package com.soldenor.modules.stories.presentation.uimodel

import com.soldenor.modules.stories.data.Story
import kotlinx.serialization.Serializable

/**
 * Represents the UI model for a user's stories.
 *
 * This data class holds the information needed to display a user's stories,
 * including their identity, image, and a list of individual story items.
 *
 * @property id The identifier.
 * @property name The display name.
 * @property image The image, if any.
 * @property isOwner Indicates whether the current user owns these stories.
 * @property stories The list of individual story items.
 */
@Serializable
data class StoryUIModel(
    val id: String = "",
    val name: String = "",
    val image: String? = null,
    val isOwner: Boolean = false,
    val stories: List<Story> = emptyList()
)

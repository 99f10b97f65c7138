/*
 * Pairs one StoryCreator with a list of that creator's Story entries.
 */
package com.soldenor.modules.stories.data

import kotlinx.serialization.Serializable

@Serializable
data class StoryModel(val user: StoryCreator, val stories: List<Story>)

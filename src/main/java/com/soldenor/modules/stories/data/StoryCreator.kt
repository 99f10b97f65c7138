/*
 * Story author with first and last names and an image path that may be null.
 */
package com.soldenor.modules.stories.data

import kotlinx.serialization.Serializable

@Serializable
data class StoryCreator(val id: String, val firstName: String, val lastName: String, val imagePath: String?)

/*
 * Story record from upload responses: the id that deletion uses, and its path.
 */
package com.soldenor.modules.stories.data

import kotlinx.serialization.Serializable

@Serializable
data class Story(val id: String, val storyPath: String)

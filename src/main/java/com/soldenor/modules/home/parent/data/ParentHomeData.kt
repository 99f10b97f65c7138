/*
 * Payload for the parent home screen holding stories, schools, events, the last report and recent
 * albums. Every field is nullable with a null default, so responses that lack any key still
 * decode.
 */
package com.soldenor.modules.home.parent.data

import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import com.soldenor.modules.stories.data.StoryModel

import kotlinx.serialization.Serializable

@Serializable
data class ParentHomeData(
    val stories: List<StoryModel>? = null,
    val schools: List<CommunityModel>? = null,
    val events: List<EventEntity>? = null,
    val lastReport: HomeReport? = null,
    val recentAlbums: List<GalleryResponse>? = null,
)

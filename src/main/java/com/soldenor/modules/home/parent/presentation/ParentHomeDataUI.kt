/*
 * Holds the parent home screen's content for display: stories, nurseries, events, the last report
 * and recent albums.
 */
package com.soldenor.modules.home.parent.presentation

import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.home.parent.data.HomeReport
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel

/**
 * Every field has a default, so ParentHomeDataUI() is an empty home, though recentAlbums starts as
 * null rather than an empty list.
 */
data class ParentHomeDataUI(
    val stories: List<StoryUIModel> = ArrayList(),
    val nurseries: List<CommunityUI> = ArrayList(),
    val events: List<EventEntity> = ArrayList(),
    val lastReport: HomeReport? = null,
    val recentAlbums: List<GalleryUIModel>? = null
)

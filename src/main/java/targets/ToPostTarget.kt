package targets

import com.soldenor.modules.posts.presentation.uimodel.PostTarget

/** A post's target as sent ("all", "school", "class", "event"); none or another reads as the nursery. */
fun String?.toPostTarget(): PostTarget = PostTarget.entries.firstOrNull { it.target == this } ?: PostTarget.Nursery

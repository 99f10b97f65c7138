package targets

import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.posts.presentation.uimodel.PostTarget

/** A post's target as sent ("all", "school", "class", "event"); none or another reads as the nursery. */
fun String?.toPostTarget(): PostTarget = PostTarget.entries.firstOrNull { it.target == this } ?: PostTarget.Nursery

/** The album type a post's target picks in the type dialog: event posts are events, any other target classes. */
fun String?.getAlbumType(): AlbumType = if (toPostTarget() == PostTarget.EVENT) AlbumType.EVENT else AlbumType.CLASS

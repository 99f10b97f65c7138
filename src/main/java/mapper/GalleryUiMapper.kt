package mapper

import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel

/** An album from the API as the album cards show it: its newest item is the cover. */
fun GalleryResponse.toGalleryUIModel(): GalleryUIModel = GalleryUIModel(
    id = id,
    title = title,
    itemCount = items_count,
    canBeDownloaded = can_be_downloaded,
    description = description,
    latestImage = last_item?.firstOrNull(),
    date = created_at,
    itemID = itemID,
)

package app.serialization

/**
 * What the albums list asks for: the gallery type and its owner's id (class, event or nursery),
 * the nursery, the teacher, the search text, and whether the first page is wanted again.
 */
data class GalleryFilter(
    var galleryType: String?,
    var galleryId: String?,
    var lastNurseryId: String?,
    var teacherId: String?,
    var searchQuery: String?,
    var isFirstPage: Boolean,
)

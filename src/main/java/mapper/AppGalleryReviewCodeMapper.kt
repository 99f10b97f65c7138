package mapper

/**
 * Turns AppGallery's comment-screen result codes into ReviewCodes; the caller
 * (AppGalleryResultCallback) maps in its own block with ReviewCode.fromCode, so this holds nothing yet.
 */
class AppGalleryReviewCodeMapper

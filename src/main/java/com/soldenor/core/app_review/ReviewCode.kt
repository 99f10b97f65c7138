package com.soldenor.core.app_review

/**
 * The outcome of a review request. The codes are Play's review error codes
 * (com.google.android.play.core.review.model.ReviewErrorCode); AppGallery's result codes go
 * through [fromCode] too, so one it doesn't share comes out as INTERNAL_ERROR.
 */
enum class ReviewCode(val code: Int) {
    NO_ERROR(0),
    PLAY_STORE_NOT_FOUND(-1),
    INVALID_REQUEST(-2),
    INTERNAL_ERROR(-100);

    companion object {
        fun fromCode(code: Int): ReviewCode = entries.firstOrNull { it.code == code } ?: INTERNAL_ERROR
    }
}

package review

import com.soldenor.core.app_review.ReviewCode
import kotlinx.coroutines.flow.Flow

/**
 * A store's review flow (Google Play in-app review or Huawei AppGallery's comment screen), as
 * AppReviewViewModel drives it: [init] prepares it before the dialog shows, the requests answer
 * with the outcome.
 */
interface ReviewManager {
    fun init() {}
    fun reset() {}
    fun requestInAppReview(): Flow<ReviewCode>
    fun requestInMarketReview(): Flow<ReviewCode>
}

/*
 * Fills a lazy row with at most numberOfImagesToShow user images. It builds the content type for
 * each index from the shortened list and gives each item's content the shortened list, itemWidth
 * and the whole parameter object.
 */
package app.ui.lambdas2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.base.presentation.view.ui.`UserListDisplayWithCountKt$UsersDisplayWithCount_UuyPYSY$lambda$2$lambda$1$$inlined$itemsIndexed$default$2`
import com.soldenor.modules.base.presentation.view.ui.`UserListDisplayWithCountKt$UsersDisplayWithCount_UuyPYSY$lambda$2$lambda$1$$inlined$itemsIndexed$default$3`
import com.soldenor.modules.profile.presentation.custom.ImageUIModel

class UsersImagesRowLambda(
  val usersImages: UsersImagesParam,
  val itemWidth: Float,
) : (LazyListScope) -> Unit {
  override fun invoke(lazyRow: LazyListScope) {
    val items: List<ImageUIModel> = usersImages.list
    val limitedItemsCount: Int = usersImages.numberOfImagesToShow
    // take caps the list, so 10 images with numberOfImagesToShow 4 give 4 rows and 2 images give
    // 2. A count of 0 gives no rows, and a negative count throws IllegalArgumentException.
    val remainderItems: List<ImageUIModel> = items.take(limitedItemsCount)
    val size: Int = remainderItems.size
    val contentType =
      `UserListDisplayWithCountKt$UsersDisplayWithCount_UuyPYSY$lambda$2$lambda$1$$inlined$itemsIndexed$default$2`(remainderItems)
    val itemContent =
      `UserListDisplayWithCountKt$UsersDisplayWithCount_UuyPYSY$lambda$2$lambda$1$$inlined$itemsIndexed$default$3`(remainderItems, itemWidth, usersImages)
    val composableLambdaInstance =
      composableLambdaInstance(-1091073711, true, itemContent)
    // No key is given, so rows are identified by position.
    lazyRow.items(size, null, contentType, composableLambdaInstance)
  }
}

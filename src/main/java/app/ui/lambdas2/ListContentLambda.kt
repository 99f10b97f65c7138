/*
 * Depending on which public constructor made the instance, invoke either builds lazy grid or list
 * rows or forwards a Boolean to a gallery request. Each constructor fixes kind and stores its
 * arguments in the untyped fields data, reverse, extra and callback, which invoke casts back
 * according to kind. Kinds 0, 2 and 3 add rows to the scope they receive, and kind 1 treats that
 * argument as a Boolean.
 */
package app.ui.lambdas2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.log.LoggerHolder
import app.ui.content.HeaderItemLambda
import app.ui.lambdas.EventGallariesItem
import app.ui.render.PlayerControlsComposables
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.`VerticalListScreenKt$ChatVerticalListScreen$lambda$56$lambda$53$lambda$52$$inlined$items$default$1`
import com.soldenor.core.presentation.view.ui.`VerticalListScreenKt$ChatVerticalListScreen$lambda$56$lambda$53$lambda$52$$inlined$items$default$3`
import com.soldenor.core.presentation.view.ui.`VerticalListScreenKt$ChatVerticalListScreen$lambda$56$lambda$53$lambda$52$$inlined$items$default$4`
import com.soldenor.modules.base.presentation.view.ui.`SelectableUserViewComposeKt$SelectableViewCompose$lambda$13$lambda$12$lambda$11$$inlined$items$default$1`
import com.soldenor.modules.base.presentation.view.ui.`SelectableUserViewComposeKt$SelectableViewCompose$lambda$13$lambda$12$lambda$11$$inlined$items$default$4`
import com.soldenor.modules.base.presentation.view.ui.`SelectableUserViewComposeKt$SelectableViewCompose$lambda$13$lambda$12$lambda$11$$inlined$items$default$5`
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.reports.events.details.presentation.view.`EventGallariesViewKt$EventGalleriesView$lambda$11$lambda$10$lambda$9$$inlined$items$default$1`
import com.soldenor.modules.reports.events.details.presentation.view.`EventGallariesViewKt$EventGalleriesView$lambda$11$lambda$10$lambda$9$$inlined$items$default$3`
import com.soldenor.modules.reports.events.details.presentation.view.`EventGallariesViewKt$EventGalleriesView$lambda$11$lambda$10$lambda$9$$inlined$items$default$4`

// The kind set by each constructor selects the branch run in invoke.
class ListContentLambda private constructor(
  val kind: Int,
  val data: Any?,
  val reverse: Boolean,
  val extra: Any?,
  val callback: Any?,
) : (Any) -> Unit {
  /**
   * Kind 0: data holds a BaseUIModel whose data is a List, which is shown as grid cells together
   * with the view model and callback.
   */
  constructor(
    data: MutableState<*>,
    reverse: Boolean,
    extra: ClassesViewModel,
    callback: () -> Unit,
  ) : this(0, data, reverse, extra, callback)

  /**
   * Kind 1: extra and callback are the two String arguments of requestChildImages, in that order,
   * and reverse is its last argument.
   */
  constructor(
    data: GalleryViewModel,
    extra: String,
    callback: String,
    reverse: Boolean,
  ) : this(1, data, reverse, extra, callback)

  /**
   * Kind 2: data is the row list, extra handles each item, and callback goes to the leading header
   * row.
   */
  constructor(
    data: List<*>,
    reverse: Boolean,
    callback: () -> Unit,
    extra: Function1<*, *>,
  ) : this(2, data, reverse, extra, callback)

  /**
   * Kind 3: extra is an optional header, callback lays out each row, and data holds a
   * BaseListUIModel.
   */
  constructor(
    reverse: Boolean,
    extra: ComposableLambda?,
    data: MutableState<*>,
    callback: ComposableLambda,
  ) : this(3, data, reverse, extra, callback)

  /**
   * The argument's real type depends on kind: a LazyGridScope for 0, a Boolean for 1 and a
   * LazyListScope otherwise. A mismatch throws ClassCastException.
   */
  override fun invoke(scope: Any) {
    when (kind) {
      0 -> {
        val gridScope = scope as LazyGridScope
        // The state is read once, so the grid uses the list current at this call. A value whose
        // data is not a List throws.
        val items = ((data as MutableState<*>).value as BaseUIModel).data as List<*>
        val size = items.size
        val contentTypeFactory =
          `SelectableUserViewComposeKt$SelectableViewCompose$lambda$13$lambda$12$lambda$11$$inlined$items$default$1`.INSTANCE
        val contentType =
          `SelectableUserViewComposeKt$SelectableViewCompose$lambda$13$lambda$12$lambda$11$$inlined$items$default$4`(contentTypeFactory, items)
        val viewModel = extra as ClassesViewModel
        val onSelected = callback as () -> Unit
        val itemContent =
          `SelectableUserViewComposeKt$SelectableViewCompose$lambda$13$lambda$12$lambda$11$$inlined$items$default$5`(items, reverse, viewModel, onSelected)
        // Adds one grid cell per item with no key or span. contentType and itemContent both index
        // into the same items list, so their counts agree.
        gridScope.items(
          size,
          null,
          null,
          contentType,
          composableLambdaInstance(699646206, true, itemContent),
        )
      }
      1 -> {
        // The Boolean argument becomes the third argument of requestChildImages.
        val checked = scope as Boolean
        val galleryViewModel = data as GalleryViewModel
        galleryViewModel.requestChildImages(extra as String, callback as String, checked, reverse)
      }
      2 -> {
        val listScope = scope as LazyListScope
        val onHeaderClick = callback as () -> Unit
        // The header row is added before any item rows, so it sits at the top.
        listScope.item(
          content = composableLambdaInstance(-1486030847, true, EventGallariesItem(reverse, 2, onHeaderClick)),
        )
        val items = data as List<*>
        val size = items.size
        val contentTypeFactory =
          `EventGallariesViewKt$EventGalleriesView$lambda$11$lambda$10$lambda$9$$inlined$items$default$1`.INSTANCE
        val contentType =
          `EventGallariesViewKt$EventGalleriesView$lambda$11$lambda$10$lambda$9$$inlined$items$default$3`(contentTypeFactory, items)
        val onItem = extra as Function1<*, *>
        val itemContent =
          `EventGallariesViewKt$EventGalleriesView$lambda$11$lambda$10$lambda$9$$inlined$items$default$4`(items, onItem)
        // Adds one row per list entry with no key and a content type for each index, and an empty
        // list adds no item rows.
        listScope.items(
          size,
          null,
          contentType,
          composableLambdaInstance(-632812321, true, itemContent),
        )
      }
      else -> {
        // Kind 3 reads loading and data from the current value of a MutableState holding a
        // BaseListUIModel.
        val listScope = scope as LazyListScope
        val listState = data as MutableState<BaseListUIModel>
        val loading = listState.value.loading
        val dataSize = listState.value.data.size
        LoggerHolder.debug(
          "AppDebug lodingState lodisn" + loading + "  data = " + dataSize + ", isReverse = " + reverse,
        )
        // A null extra adds no header row. Otherwise the header becomes the first row.
        val header = extra as ComposableLambda?
        if (header != null) {
          listScope.item(content = composableLambdaInstance(-1057906660, true, HeaderItemLambda(header, 2)))
        }
        // When reverse is set, the loading row goes before the items. For example, loading true
        // with 3 items and reverse true adds it here, while an empty list never gets a loading
        // row.
        if (listState.value.loading && listState.value.data.isNotEmpty() && reverse) {
          listScope.item(content = PlayerControlsComposables.loadingItem)
        }
        val items = listState.value.data
        val size = items.size
        val contentTypeFactory =
          `VerticalListScreenKt$ChatVerticalListScreen$lambda$56$lambda$53$lambda$52$$inlined$items$default$1`.INSTANCE
        val contentType =
          `VerticalListScreenKt$ChatVerticalListScreen$lambda$56$lambda$53$lambda$52$$inlined$items$default$3`(contentTypeFactory, items)
        val itemLayout = callback as ComposableLambda
        val itemContent =
          `VerticalListScreenKt$ChatVerticalListScreen$lambda$56$lambda$53$lambda$52$$inlined$items$default$4`(items, itemLayout)
        listScope.items(
          size,
          null,
          contentType,
          composableLambdaInstance(-632812321, true, itemContent),
        )
        // The trailing loading row is added only when the list is not reversed, so at most one
        // loading row shows.
        if (listState.value.loading && listState.value.data.isNotEmpty() && !reverse) {
          listScope.item(content = PlayerControlsComposables.trailingItem)
        }
      }
    }
  }
}

/*
 * Composes one cell of a lazy event-gallery list: the gallery's latest image above its title,
 * where tapping the image passes the gallery to itemContent. The column's layout node is created
 * or reused by hand. It is then given its measure policy, locals, key hash and modifier before its
 * children are emitted.
 */
package com.soldenor.modules.reports.events.details.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import images.ImageViews
import app.errors.ClickableModifier

public class EventGalleriesItemsDefault4(
  private val items: List<GalleryUIModel>,
  private val itemContent: Function1<GalleryUIModel, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override operator fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    // Track whether the scope and the index changed since the last composition
    var dirty = changed
    if ((changed and 6) == 0) {
      dirty = (if (composer.changed(scope)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    // As with the user rows, the body is skipped only when the masked flags equal 146: scope and
    // index unchanged, with bit 128 set by the caller.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
      val item = items[index]
      composer.startReplaceGroup(47527498)

      // Column node holding the cover image, a spacer and the title
      val columnModifier = s_2.r(Modifier, 85f)
      // Children stack from the top and are centred horizontally.
      val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
      val keyHash = composer.compoundKeyHash
      val localMap = composer.currentCompositionLocalMap
      val materialized = composer.materializeModifier(columnModifier)
      val factory = ComposeUiNode.Constructor
      composer.startReusableNode()
      // A new node is created on first composition; later passes reuse the existing one.
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      X.b_2.p(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
      X.b_2.p(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
      val setKeyHash = ComposeUiNode.SetCompositeKeyHash
      // Entered on first insert, or when the remembered value differs from the current
      // compoundKeyHash.
      if (composer.inserting || composer.rememberedValue() != keyHash) {
        a3.c_2.w(keyHash, composer, keyHash, setKeyHash)
      }
      X.b_2.p(composer, ComposeUiNode.SetModifier, materialized)

      // RoundedCornerShape(10) rounds each corner by ten percent of the image's size.
      val imageModifier = s_2.n(Modifier.padding(4.dp), 80f).clip(RoundedCornerShape(10))
      val clickChanged = composer.changed(itemContent) or composer.changedInstance(item)
      var onClick = composer.rememberedValue()
      // Rebuilt only when itemContent or the item changed or nothing is remembered yet, so
      // recomposing with the same gallery reuses the same click lambda.
      if (clickChanged || onClick === Composer.Empty) {
        onClick = { itemContent(item) }
        composer.updateRememberedValue(onClick)
      }
      @Suppress("UNCHECKED_CAST")
      val clickableModifier = ClickableModifier.clickableItem(imageModifier, true, onClick as () -> Unit)

      val latestImage = item.latestImage
      // An empty or missing filePath falls back to the thumbnail. For example, filePath "" with
      // thumbnail t gives t, and with no latestImage the path is null.
      val filePath = latestImage?.filePath?.takeIf { path -> path.length > 0 }
          ?: latestImage?.thumbnail
      ImageViews.NetworkImage(clickableModifier, filePath, null, null, null, composer, 0, 28)
      A.c_2.a(composer, s_2.f(Modifier, 4f))
      SoldeNorToolBarComposeKt.TitleText(0, 1572864, 189, 0L, 0L, 0L, null, composer, null, 1, item.title)

      // Closed in reverse order of opening: first the node, then the replace group.
      composer.endNode()
      composer.endReplaceGroup()
    } else {
      composer.skipToGroupEnd()
    }
  }
}

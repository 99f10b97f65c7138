/*
 * Compose pieces that lay out classes and circular user images. ClassesContent reads the classes
 * from ClassesViewModel's state and uses them to enable its action button. ImageGrid arranges any
 * indexed content in equal-width columns. UserImageItem, UrlImage, UsersImagesRow and
 * ImagesPreviewRow all draw images cropped to a circle through showUrl. Two of them use a "+N"
 * overlay to show how many images are hidden.
 */
package app.ui.lambdas2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.rememberModalBottomSheetState
import app.errors.click
import app.ui.render.showUrl
import app.ui.theme.ImageOverlayColor
import app.ui.theme.ImageOverlayTextColor
import com.soldenor.SmallPadding
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ClassesWithUsersCompose
import com.soldenor.modules.base.presentation.view.ui.MessageTextWithColor
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel

@Composable
fun ClassesContent(
    modifier: Modifier,
    classesType: UserType,
    usersType: UserType,
    showAction: Boolean,
    mClassesViewModel: ClassesViewModel,
    buttonText: String?,
    onActionClick: () -> Unit,
) {
    // collectAsState recomposes this function whenever the view model's uiModel emits, so classes
    // below always reflects the latest emission.
    val uiModel by mClassesViewModel.state.uiModel.collectAsState()
    // derivedStateOf reads the delegated uiModel state, so the remembered value updates without
    // keys and only notifies readers when the classes value itself changes.
    val classes by remember { derivedStateOf { uiModel.classes } }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weight(1f) gives the list all height left after the button, which keeps the button
        // at the bottom of the column. The same onActionClick is handed to both the list and the
        // button.
        ClassesWithUsersCompose(
            modifier = Modifier.fillMaxWidth().weight(1f),
            classesType = classesType,
            usersType = usersType,
            showAction = showAction,
            action = onActionClick,
            mClassesViewModel,
        )
        // The button exists only when showAction is true, and it stays disabled while there are no
        // classes.
        if (showAction)
            ActionButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp)
                    .padding(bottom = SmallPadding), buttonText = buttonText, enabled = classes.isNotEmpty(),
                onClick = onActionClick)

    }
}

/**
 * Both count / columns and count % columns need columns above zero, and a count of zero draws no
 * rows.
 */
@Composable
fun ImageGrid(
    columns: Int,
    count: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable (index: Int) -> Unit
) {
    // Rounds the division up. For example, count 7 and columns 3 give 2 + 1 = 3 rows with
    // remainder 1.
    val rows = (count / columns) + if (count % columns > 0) 1 else 0
    val remainder = count % columns

    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        for (row in 0 until (rows)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top,
            ) {
                // Full rows draw columns cells. The last row draws only remainder cells when it is
                // partial, so with count 7 and columns 3 it holds just index 6.
                for (column in 0 until (if (row == rows - 1 && remainder > 0) remainder else columns)) {
                    // Row-major index. Row 2, column 0 with 3 columns gives 6.
                    val index = row * columns + column
                    Box(
                        modifier = Modifier.weight(1f).padding(2.dp),
                    ) {
                        // Cells past count are padded below with empty weighted cells, so cells in
                        // the last row are as wide as those above.
                        if (index < count)
                            content(index)
                    }
                }
                // The last, partially filled row gets extra empty weighted cells
                if (row == rows - 1 && remainder > 0) {
                    // With columns 3 and remainder 1, this adds 2 blank boxes, so the single last
                    // cell takes a third of the width instead of all of it.
                    for (column in 0 until (columns - remainder)) {
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * index is the position among the count shown images, and total is how many images exist overall.
 */
@Composable
fun UserImageItem(
    modifier: Modifier,
    uiModel: ImageUIModel,
    index: Int,
    count: Int,
    total: Int,
) {
    Box(
        modifier = modifier,
    ) {
        showUrl(
            Modifier.clip(CircleShape),
            uiModel.imageUrl,
            ContentScale.Crop,
            null,
            null,
        )
        // The last shown image gets an overlay with the number of hidden images
        if (index + 1 == count && total > count) {
            Box(
                modifier = Modifier.align(Alignment.Center).fillMaxSize()
                    .background(ImageOverlayColor, CircleShape),
            ) {
                MessageTextWithColor(
                    text = "+${total - count}",
                    color = ImageOverlayTextColor,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

@Composable
fun UrlImage(modifier: Modifier, url: String?) {
    Box(
        modifier = modifier,
    ) {
        // A null or empty url draws nothing, leaving the Box as an empty space of whatever size
        // the modifier sets.
        if (!url.isNullOrEmpty()) {
            showUrl(
                Modifier.clip(CircleShape),
                url,
                ContentScale.Crop,
                null,
                null,
            )
        }
    }
}

/**
 * height is passed as the spacing between items, so its negative default makes neighbouring images
 * overlap by 20 dp.
 */
@Composable
fun UsersImagesRow(
    modifier: Modifier,
    param: UsersImagesParam?,
    width: Dp = 65.dp,
    height: Dp = (-20).dp,
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(height),
    ) {
        // A null param or null image list falls back to an empty list, so the row is simply empty.
        items(param?.images.orEmpty()) { image ->
            UrlImage(modifier = Modifier.size(width).click(), url = image)
        }
    }
}

@Composable
fun ImagesPreviewRow(
    images: List<String>,
    count: Int,
    width: Dp = 25.dp,
    height: Dp = (-12).dp,
) {
    // Keyed on the list by equality, so a different images list discards this group's remembered
    // state instead of reusing it.
    key(images) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(height),
            verticalAlignment = Alignment.Top,
        ) {
            // At most three images are drawn, however many the list holds.
            for (image in (images.take(3))) {
                UrlImage(modifier = Modifier.size(width).click(), url = image)
            }
            // count is taken separately from images.size. A count of 5 adds one more circle
            // reading "+2" after the three images.
            if (count > 3) {
                Box(
                    modifier = Modifier.size(width).background(ImageOverlayColor, CircleShape),
                ) {
                    MessageTextWithColor(
                        text = "+${count - 3}",
                        color = ImageOverlayTextColor,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }
        }
    }
}

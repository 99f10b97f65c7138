/*
 * Shows a dialog offering four add actions (post, reports, photos and attendance), each as a row
 * with a tinted icon beside a label. ShowAppDialog puts a column of AddItem rows inside
 * BaseDialogView, takes every label from LocalStringResources, and sends each row's click to its
 * own callback. AddItem turns the optional tint into a color filter and lays out the icon and the
 * text.
 */
package com.soldenor.modules.home.base.presentation.view

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import theme.AppColors
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.modules.base.presentation.view.ui.MessageText

/**
 * The caller's modifier goes straight onto the Row, so width, padding and clicks come from the
 * caller. A null tint means no filter, and the icon keeps its own colors.
 */
@Composable
fun AddItem(
    modifier: Modifier,
    title: String,
    @DrawableRes iconRes: Int,
    tint: Color? = AppColors.primary,
) {
    val painter = painterResource(iconRes)
    // Tint the icon with SrcIn blending, using the platform filter available on this API level
    val colorFilter = tint?.let {
        // BlendModeColorFilter exists only from API 29 (Q). Below that, PorterDuff SRC_IN gives
        // the same result: the icon's alpha stays and its color becomes the tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter(it.toArgb(), BlendMode.SRC_IN).asComposeColorFilter()
        } else {
            @Suppress("DEPRECATION")
            PorterDuffColorFilter(
                it.toArgb(),
                PorterDuff.Mode.SRC_IN,
            ).asComposeColorFilter()
        }
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // The title is also the content description, so screen readers announce the label. The
        // background comes before the padding, so it fills the whole 25dp square while the glyph
        // sits inset at 25 - 2×3 = 19dp.
        Image(
            painter = painter,
            contentDescription = title,
            modifier = Modifier
                .size(25.dp)
                .background(
                    color = AppColors.iconBackground,
                    shape = RoundedCornerShape(2.dp),
                )
                .padding(3.dp),
            colorFilter = colorFilter,

            )

        // weight(1f) lets the label take all the row width left after the 25dp icon.
        MessageText(
            text = title,
            color = AppColors.primary,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp),
        )

    }
}

@Composable
fun ShowAppDialog(
    modifier: Modifier,
    onDismissCalled: () -> Unit,
    onAddPost: () -> Unit,
    onReports: () -> Unit,
    onPhotos: () -> Unit,
    attendance: () -> Unit,
) {
    // Modifier order is padding then clickable, so each row's touch area leaves out its 8dp top
    // and bottom padding. A click only runs its callback; the dialog closes through
    // onDismissCalled only when BaseDialogView calls onDismiss.
    BaseDialogView(
        title = LocalStringResources.current.addTitle,
        onDismiss = onDismissCalled,
        content = {
            Column(
                modifier = modifier,
            ) {
                AddItem(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .clickable { onAddPost() },
                    LocalStringResources.current.addPost,
                    R.drawable.post_icon,
                )
                AddItem(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .clickable { onReports() },
                    LocalStringResources.current.reports,
                    R.drawable.ic_reports,
                )
                AddItem(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .clickable { onPhotos() },
                    LocalStringResources.current.photos,
                    R.drawable.ic_gallery,
                )
                AddItem(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .clickable { attendance() },
                    LocalStringResources.current.attendance,
                    R.drawable.ic_attendance,
                )
            }

        },
    )
}

/*
 * Renders the notifications screen as a toolbar over a paged list of notification cards.
 * NotificationsMainContent marks notification-type messages as read through the count view model,
 * wires system back and the toolbar back to onFinish, and hosts NotificationsScreen under the
 * Scaffold's top bar. NotificationsScreen takes its list state and paging flag from a
 * Koin-provided NotificationsViewModel and forwards page and refresh requests to it. Each card is
 * a NotificationItem, and tapping its image sends a one-image preview request up through
 * onImageView.
 */
package com.soldenor.modules.notifications.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.ExpandableText
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithBackCompose
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.notifications.presentation.uimodel.NotificationUI
import com.soldenor.modules.notifications.presentation.viewmodel.NotificationsViewModel
import org.koin.androidx.compose.koinViewModel
import theme.AppColors

@Composable
internal fun NotificationItem(
    modifier: Modifier,
    uiModel: NotificationUI,
    onImageView: (ImagePreviewParam) -> Unit
) {
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all the row width the date leaves over, so the date
                // keeps its natural width and the title gets a 10dp gap before it.
                TitleMediumText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 10.dp),
                    text = uiModel.title,
                    color = AppColors.titleText,
                    textAlign = TextAlign.Start
                )

                SmallText(
                    modifier = Modifier,
                    text = uiModel.date
                )
            }

            // A null description becomes an empty string, so the expandable text is always
            // composed.
            ExpandableText(
                modifier = Modifier.fillMaxWidth(),
                text = uiModel.description ?: ""
            )

            // The image is shown only when the URL is neither null nor empty, so cards without
            // images take no extra height.
            if (uiModel.image.isNullOrEmpty().not()) {
                // Modifier order matters here. The 200dp height includes the 5dp padding on each
                // side, which leaves a 190dp image area. Clipping after the padding rounds that
                // inner area, and clickable comes after the clip, so taps are bounded by the
                // rounded shape.
                InstaImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .padding(5.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable {
                            // The preview always gets a single-image list opened at position 0.
                            // Because of the check above, orEmpty yields the image URL itself
                            // here.
                            onImageView(
                                ImagePreviewParam(
                                    imagePosition = 0, images = listOf(
                                        ImageUIModel(imageUrl = uiModel.image.orEmpty())
                                    )
                                )
                            )
                        },
                    url = uiModel.image,
                    ContentScale.Crop
                )
            }
        }
    }
}

@Composable
fun NotificationsMainContent(
    mNotificationsCount: CMCountViewModel,
    onImageView: (ImagePreviewParam) -> Unit,
    onFinish: () -> Unit
) {
    // This call sits in the composable body, before the back handler and layout. It passes the
    // notification type's value so the count model can mark that category read.
    mNotificationsCount.markScreenMessagesRead(NotificationType.NOTICICATION.value)
    // System back goes to the same onFinish as the toolbar's back action.
    BackHandler(
        onBack = onFinish
    )
    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                SoldeNorToolBarWithBackCompose(
                    modifier = Modifier.background(AppColors.surface),
                    LocalStringResources.current.notificationsTitle,
                    false,
                    onBack = onFinish
                )
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .background(AppColors.background)
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
            ) {
                NotificationsScreen(
                    modifier = Modifier.fillMaxSize(),
                    onImageView = onImageView
                )
            }
        }
    }
}

@Composable
fun NotificationsScreen(
    modifier: Modifier,
    onImageView: (ImagePreviewParam) -> Unit
) {

    // checkNotNull throws IllegalStateException with this message when composed without a
    // ViewModelStoreOwner.
    val owner =
        checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    // The view model is keyed to the owner, so recompositions under that owner reuse the same
    // instance and its paged state.
    val mModel: NotificationsViewModel = koinViewModel(viewModelStoreOwner = owner)

    // The item modifier applies the outer 10/5dp padding first as spacing between cards, then the
    // rounded surface, then an inner 10dp padding. Card content therefore sits 10dp inside its
    // background. The onPageCalled lambda passes the refresh flag straight to
    // requestNotifications.
    VerticalListScreen(
        modifier = modifier,
        state = mModel.notifications,
        hasNext = mModel.hasMorePages,
        itemContent = { ui ->
            NotificationItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .background(AppColors.surface, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                uiModel = ui,
                onImageView = onImageView
            )
        },
        onPageCalled = { isRefresh -> mModel.requestNotifications(isRefresh) })
}

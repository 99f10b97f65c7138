/*
 * Shows a swipeable carousel of promotional banners, each drawn as an image or played as a video,
 * with a row of page indicators underneath. EnhancedAdBannersView asks BannersViewModel for
 * banners once and then recomposes from its uiModel state. A keyed effect keeps the local current
 * page in step with the pager, and the view model's scrollToNextBanner receives the pager, the
 * banner holder and that page state. Swiping and the indicators are enabled only when there is
 * more than one banner, and a plain bottom strip is drawn whether or not any banners exist.
 */
package com.soldenor.modules.banners.presentation

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.soldenor.VideoPlayerMini
import com.soldenor.core.app_review.viewmodel.AppReviewViewModel
import com.soldenor.modules.banners.presentation.uimodel.BannerUIModel
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import extensions.adaptiveSize
import components.NetworkImage
import androidx.compose.ui.layout.ContentScale
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import theme.AppColors.BottomSectionColor
import theme.AppColors.IndicatorActiveColor
import theme.AppColors.IndicatorInactiveColor

@Composable
fun BannerImage(modifier: Modifier, bannerUIModel: BannerUIModel) {
    // The media value goes straight to NetworkImage, cropped so that it fills the box the caller's
    // modifier sets.
    NetworkImage(modifier, bannerUIModel.media, ContentScale.Crop, null, null)
}

@Composable
fun BannerAdView(modifier: Modifier, bannerUIModel: BannerUIModel) {
    // A null media value becomes an empty string because VideoPlayerMini takes a non-null url;
    // both dispose and background callbacks do nothing.
    val videoUrl = bannerUIModel.media ?: ""

    VideoPlayerMini(
        modifier = modifier,
        url = videoUrl,
        onVideoDispose = {},
        onVideoGoBackground = {}
    )
}

@Composable
fun EnhancedAdBannersView(modifier: Modifier, onBannerClick: (BannerUIModel, Int) -> Unit) {
    val bannersViewModel: BannersViewModel = koinViewModel()
    val appReviewViewModel: AppReviewViewModel = koinViewModel()
    val appInfoViewModel: AppInfoViewModel = koinInject()

    // The State holder is kept as well as the delegated value because scrollToNextBanner needs the
    // holder itself.
    val bannerListHolder = bannersViewModel.banners.uiModel.collectAsState()
    val bannerListState by bannerListHolder

    // This starts false, so the first frame never allows swiping, even when banners are already
    // loaded.
    var hasMultipleBanners by remember { mutableStateOf(false) }

    // Obtener los banners
    LaunchedEffect(true) {
        // The key is constant, so the request runs once each time this view enters composition,
        // not on every recomposition.
        bannersViewModel.requestBanners()
    }

    val bannerList = bannerListState.data
    val listSize = bannerList.size

    // Indicador y desplazamiento solo con más de un banner
    LaunchedEffect(listSize) {
        // Keyed on the size only, so a list going from 1 to 3 banners reruns this and turns on
        // swiping and indicators one frame later.
        hasMultipleBanners = bannerListState.data.size > 1
    }

    // With no banners the pager and indicators are skipped entirely, but the bottom strip below is
    // still drawn.
    if (bannerListState.data.isNotEmpty()) {
        // The page is held as a MutableState object so that it can be handed to the view model as
        // well as read here.
        val currentPageState = remember { mutableStateOf(0) }
        var currentPage by currentPageState
        // pageCount is a lambda, so the pager reads the latest list size rather than the size at
        // first composition.
        val pagerState = rememberPagerState(pageCount = { bannerListState.data.size })

        Column(
            modifier = modifier
        ) {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                HorizontalPager(
                    state = pagerState,
                    pageSpacing = 8.dp,
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    userScrollEnabled = hasMultipleBanners,
                ) { page ->
                    val banner = bannerListState.data[page]
                    // Each click reports the banner together with its page index. The banner takes
                    // the width and its own aspect ratio; videos play, images are drawn.
                    val bannerModifier = Modifier.fillMaxWidth()
                        .aspectRatio(banner.dimension.width.toFloat() / banner.dimension.height.coerceAtLeast(1))
                        .clickable { onBannerClick(banner, page) }
                    // The isVideo flag alone chooses between the player and the image.
                    if (banner.isVideo) BannerAdView(bannerModifier, banner) else BannerImage(bannerModifier, banner)
                }

                // Seguir la página en la que se detiene el pager
                LaunchedEffect(currentPage) {
                    // The shown banner's view is recorded (and sent), then after 5 seconds the pager
                    // moves on to the next banner; the new page restarts this effect.
                    bannersViewModel.scrollToNextBanner(pagerState, bannerListHolder, currentPageState)
                    // The collect runs until cancelled, so this effect stays active until
                    // currentPage changes and restarts it. The indices check ignores a page that
                    // the list no longer has after it shrinks.
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        if (page in bannerListState.data.indices) {
                            currentPage = page
                        }
                    }
                }

                //Indicador de screen
                if (hasMultipleBanners) {
                    // Each banner gets one pill, 24dp wide for the pager's current page and 8dp
                    // otherwise. Inactive pills use half alpha.
                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        bannerListState.data.forEachIndexed { index, _ ->
                            Box(
                                modifier = Modifier
                                    .width(if (index == pagerState.currentPage) 24.dp else 8.dp)
                                    .height(8.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(
                                        if (index == pagerState.currentPage) IndicatorActiveColor
                                        else IndicatorInactiveColor.copy(alpha = 0.5f)
                                    )
                                    .animateContentSize()
                            )
                        }
                    }
                }
            }
        }
    }

    // The strip has no content and sits outside the Column as a sibling, so where it lands depends
    // on the caller's layout.
    Box(
        Modifier
            .fillMaxWidth()
            .background(BottomSectionColor)
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .adaptiveSize(40)
    ) {}
}

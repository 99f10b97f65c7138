/*
 * Builds a three-page onboarding flow for nursery owners with Jetpack Compose.
 * NurseryOwnerOnBoarding hosts a HorizontalPager and asks GetCurrentPage for each page's content
 * by index. The pager's current page decides whether the indicators, next button and home icon are
 * shown, and which tint the back icon uses. On the second page, a tab index picks which string
 * array BeforInstaKidsView lays out in a two-column grid. The third page ends in
 * NurseryOnBoardingActions, whose buttons pass the top-level `selected` flag back through
 * onAddNurseryClick.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import analytics.Analytics
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import colors.AppColors
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBar
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.titleText
import com.soldenor.modules.home.base.presentation.view.ui.NurserySearchTypeItem
import com.soldenor.modules.splash.presentation.view.ui.indicators
import dimens.buttonCornerRadius
import dimens.itemCornerRadius
import kotlinx.coroutines.launch
import models.NurseryItem

/**
 * A single pager state is read and moved by the pager, indicators, next button, back icon and home
 * icon, so they all follow the same page. `selected` is passed down to the third page and also
 * gates the home icon. onBakPress runs only when back is tapped on the first page.
 */
@Composable
fun NurseryOwnerOnBoarding(
    selected: Boolean,
    openGuestHome: () -> Unit,
    onAddNurseryClick: (Boolean)->Unit,
    onBakPress: () -> Unit
) {
    // The pager state keeps the page index across recompositions. The coroutine scope is needed
    // because animateScrollToPage is a suspend function, while click handlers are plain lambdas.
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    Box(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            // Three constraint references. `button` gets only a bottom link.
            val (pager, indicatorsRef, button) = createRefs()
            HorizontalPager(
                pageCount = 3,
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(pager) {
                        top.linkTo(parent.top)
                        // On pages 0 and 1 the pager ends at the top of the indicators, so the
                        // dots sit below the content. On page 2 the indicators are not composed,
                        // so the pager runs to the parent's bottom. This test must stay in step
                        // with the one that composes the indicators.
                        bottom.linkTo(if (pagerState.currentPage != 2) indicatorsRef.top else parent.bottom)
                    }
            ) { currentPage ->
                GetCurrentPage(currentPage, selected, onAddNurseryClick = onAddNurseryClick)
            }
            // The indicators exist only while the pager's bottom is linked to them, using the same
            // `currentPage != 2` test as the pager constraint.
            if (pagerState.currentPage != 2) {
                // The dot count of 3 has to match pageCount. A tapped dot reports its index, and
                // the pager animates straight to that page; for example, tapping dot 2 from page 0
                // skips page 1.
                indicators(
                    Modifier.constrainAs(indicatorsRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                    numberOfDestinations = 3,
                    pagerState.currentPage,
                    onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(
                                it
                            )
                        }
                    })
            }
            // The next button is shown only on pages 0 and 1, so `currentPage + 1` is at most 2
            // and stays within the three pages. From page 1 it moves to page 2, where the button
            // disappears and the action card takes its place.
            if (pagerState.currentPage < 2)
                Button(
                    onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(
                                pagerState.currentPage + 1
                            )
                        }
                    },
                    modifier = Modifier
                        .constrainAs(button) {
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(horizontal = 20.dp)
                        .height(45.dp),
                    shape = RoundedCornerShape(buttonCornerRadius(LocalContext.current)),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.b)
                ) {
                    // The button label uses the same string, j5, as the titles on the first two
                    // pages.
                    Text(text = LocalStringResources.current.j5, color = AppColors.E)
                }
        }
        // The back icon is composed after the ConstraintLayout inside the Box, so it is drawn on
        // top of the pager at the top-start corner.
        BackIcon(
            Modifier
                .padding(10.dp)
                .size(30.dp)
                .padding(5.dp)
                .align(Alignment.TopStart)
                .clickable {
                    // On page 0 the back icon leaves the flow; on any later page it steps back one
                    // page, for example from page 2 to page 1. Its tint switches on page 2, whose
                    // top area is the AppColors.t banner.
                    if (pagerState.currentPage == 0) {
                        onBakPress()
                    } else {
                        scope.launch {
                            pagerState.animateScrollToPage(
                                pagerState.currentPage - 1
                            )
                        }
                    }
                },
            tint = if (pagerState.currentPage == 2) AppColors.E else AppColors.b
        )
        // The home icon appears only on the last page, and only when `selected` is true. The click
        // is logged through Analytics before openGuestHome runs.
        if (pagerState.currentPage == 2 && selected)
            Image(
                painter = painterResource(R.drawable.ic_home),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .size(30.dp)
                    .padding(5.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        Analytics.log("home click in nursery onBoarding")
                        openGuestHome()
                    },
                colorFilter = ColorFilter.tint(AppColors.E)
            )


    }

}

/**
 * Static first page: an image, a title and three NurserySearchTypeItem rows. Each row's rounded
 * background uses the same color as its NurseryItem's color field, while every item passes
 * AppColors.z as background.
 */
@Composable
fun OwnerOnBoardingFirstScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_onboard_coast),
            contentDescription = "IMG_8DA1110D5A12-1 1",
            modifier = Modifier.padding(top = 20.dp)
        )
        TitleMediumText(
            text = LocalStringResources.current.j5,
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .padding(top = 20.dp)
        )
        // Modifier order matters here. The outer padding insets the colored rounded background
        // from the screen edges, and the inner 10dp padding keeps the row content away from the
        // background's edges.
        NurserySearchTypeItem(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxWidth()
                .background(AppColors.w, RoundedCornerShape(10.dp))
                .padding(10.dp),
            item = NurseryItem(
                icon = R.drawable.ic_onboarding_paper,
                color = AppColors.w,
                title = LocalStringResources.current.i4,
                background = AppColors.z,
                null
            )
        )
        NurserySearchTypeItem(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxWidth()
                .background(AppColors.x, RoundedCornerShape(10.dp))
                .padding(10.dp),
            item = NurseryItem(
                icon = R.drawable.ic_onboarding_teacher,
                color = AppColors.x,
                title = LocalStringResources.current.j4,
                background = AppColors.z,
                null
            )
        )
        NurserySearchTypeItem(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxWidth()
                .background(AppColors.y, RoundedCornerShape(10.dp))
                .padding(10.dp),
            item = NurseryItem(
                icon = R.drawable.ic_onboard_follow,
                color = AppColors.y,
                title = LocalStringResources.current.j4,
                background = AppColors.z,
                null
            )
        )

    }
}

/**
 * Second page. selectedIndex starts at 0 and is updated by AppTabBar's onSelectedItem.
 * BeforInstaKidsView then recomposes with the array for that tab. listState is remembered here so
 * the tab bar's scroll position survives recomposition.
 */
@Composable
fun OwnerOnBoardingSecondScreen() {
    val selectedIndex = remember { mutableStateOf(0) }
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_onboard_coast),
            contentDescription = "IMG_8DA1110D5A12-1 1",
        )
        TitleMediumText(
            text = LocalStringResources.current.j5,
            modifier = Modifier.padding(horizontal = 30.dp)
        )
        MessageText(
            modifier = Modifier.padding(
                horizontal = 30.dp,
                vertical = 10.dp
            ),
            text = LocalStringResources.current.k4,
            color = AppColors.z
        )
        // The tab labels come from R.array.ObbeRex_facts. Their order has to line up with the
        // position mapping in BeforInstaKidsView: 0, 1, and then everything else.
        val optionList: List<String> = stringArrayResource(id = R.array.ObbeRex_facts).toList()

        AppTabBar(
            modifier = Modifier
                .padding(vertical = 5.dp)
                .fillMaxWidth(),
            listState = listState, optionList = optionList,
            onSelectedItem = { selectedIndex.value = it },
        )
        // Reading selectedIndex.value here makes this composable observe the state, so a tab
        // change re-renders the grid.
        BeforInstaKidsView(selectedIndex.value)

    }
}

/**
 * Last page. A banner takes 40% of the screen height, a list fills the space between the banner
 * and the action card, and the card is anchored to the bottom.
 */
@Composable
fun OwnerOnBoardingThirdScreen(selected: Boolean, onAddNurseryClick: (Boolean) -> Unit) {
    val configuration = LocalConfiguration.current

    // screenHeightDp is already in dp, so a screen 800dp tall gives a 320dp banner.
    val screenHeight = configuration.screenHeightDp.toFloat()
    val optionList: List<String> = stringArrayResource(id = R.array.ObbeRex_facts).toList()
    ConstraintLayout(Modifier.fillMaxSize()) {
        val (banner, list, button) = createRefs()
        Box(modifier = Modifier
            .fillMaxWidth()
            .height((screenHeight * 40 / 100).dp)
            .background(AppColors.t)
            .constrainAs(banner) {
                top.linkTo(parent.top)
            }) {
            // The 50dp bottom padding keeps the banner image above the title, which is aligned to
            // the banner's bottom with 20dp of padding.
            Image(
                painter = painterResource(R.drawable.ic_home_banner),
                contentDescription = null,
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 26.dp,
                        bottom = 50.dp,
                    )
            )
            titleText(
                text = LocalStringResources.current.s4,
                color = AppColors.E,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
            )




        }
        // fillToConstraints sizes the list to exactly the gap between the banner's bottom and the
        // action card's top. The list therefore scrolls within that gap instead of running under
        // the card.
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(list) {
                top.linkTo(banner.bottom)
                bottom.linkTo(button.top)
                height = Dimension.fillToConstraints
            }) {
            // Each array entry is used as both the title and the message, and no item is shown as
            // selected.
            itemsIndexed(optionList) { index, item ->
                BeforeIstaKidsItem(
                    modifier = Modifier,
                    title = item,
                    message = item,
                    selected = false,
                )
            }

        }
        NurseryOnBoardingActions(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                },
            selected = selected,
            onClick = onAddNurseryClick
        )

    }


}

/**
 * Two stacked buttons on a square-cornered, elevated card. Both call onClick with the same
 * `selected` value supplied by the caller. The second button is drawn as an outline, with
 * AppColors.E as its background and AppColors.b for its border and content.
 */
@Composable
fun NurseryOnBoardingActions(
    modifier: Modifier = Modifier,
    selected:Boolean,
    onClick: (Boolean) -> Unit
) {
    Card(
        modifier = modifier, shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.E
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
        ) {
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 8.dp),
                titleRes = LocalStringResources.current.z4,
                cornerRadius = buttonCornerRadius(LocalContext.current),
                onClick = {
                    onClick(selected)
                }
            )

            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 40.dp,
                        vertical = 8.dp
                    )
                    .border(1.dp, AppColors.b, RoundedCornerShape(buttonCornerRadius(LocalContext.current))),
                titleRes = LocalStringResources.current.A4,
                backgroundColor = AppColors.E,
                contentColor = AppColors.b,
                cornerRadius = buttonCornerRadius(LocalContext.current),
                onClick = {
                    onClick(selected)
                }
            )

        }
    }
}

/**
 * A card holding a title and a message. When `selected` is true, a border is chained onto the
 * caller's modifier before the background and padding, so it frames the same rounded shape as the
 * background.
 */
@Composable
fun BeforeIstaKidsItem(
    modifier: Modifier,
    title: String,
    message: String,
    selected: Boolean
) {
    var itemModifier = modifier
    if (selected)
        itemModifier = modifier.border(1.dp, AppColors.b, RoundedCornerShape(itemCornerRadius(LocalContext.current)))
    Column(
        modifier = itemModifier
            .background(AppColors.E, RoundedCornerShape(itemCornerRadius(LocalContext.current)))
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitleMediumText(text = title)
        MessageText(text = message)
    }
}

/**
 * All three string arrays are read on every composition. position 0 shows time_ObbeRex, 1 shows
 * follow_performance, and any other value shows communication_with_parents. The grid has two fixed
 * columns with 10dp gaps; for example, five entries give three rows, the last holding one card.
 */
@Composable
fun BeforInstaKidsView(position: Int) {
    val time_ObbeRex: List<String> = stringArrayResource(id = R.array.time_ObbeRex).toList()
    val follow_performance: List<String> = stringArrayResource(id = R.array.follow_performance).toList()
    val communication_with_parents: List<String> = stringArrayResource(id = R.array.communication_with_parents).toList()

    val options=when(position){
        0->time_ObbeRex
        1->follow_performance
        else ->communication_with_parents
    }
    val gridState = rememberLazyGridState()
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {

        itemsIndexed(options) { index, item ->
            BeforeIstaKidsItem(modifier = Modifier, title = item, message = item, selected = false)
        }
    }
}

/**
 * Maps a pager index to its page composable. An index outside 0..2 composes nothing, but with
 * pageCount 3 the pager only asks for 0 to 2.
 */
@Composable
fun GetCurrentPage(index: Int, selected: Boolean, onAddNurseryClick: (Boolean) -> Unit) {
    when (index) {
        0 -> OwnerOnBoardingFirstScreen()
        1 -> OwnerOnBoardingSecondScreen()
        2 -> OwnerOnBoardingThirdScreen(selected, onAddNurseryClick)
    }
}

/*
 * Shows an onboarding carousel: a full-screen horizontal pager with one page per OnBoardingModel
 * item, a row of dot indicators, a back icon and a next/finish button laid over it. OnBoarding
 * owns the pager state. The page index derived from it decides which dot is highlighted, whether
 * the back icon shows, where the button sits and what the button does. Each page gets an async
 * image painter built up front from item.imageUrl, and OnBoardingItem picks one of four layouts by
 * page position. Dot, back and button taps all launch animateScrollToPage on one coroutine scope,
 * except the button on page index 3, which calls onNavigate.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.soldenor.R
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.titleText
import kotlinx.coroutines.launch
import onboarding.OnBoardingModel
import theme.AppColors

/**
 * Entry point of the carousel; onNavigate is called only from the button while the fourth page
 * (index 3) is current, and the list size sets the page count.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
 fun OnBoarding(
     items:List<OnBoardingModel>,
     onNavigate:()->Unit
) {
    // animateScrollToPage is a suspend function, so click handlers need a scope; this one is tied
    // to the composition, so pending scrolls are cancelled when OnBoarding leaves it.
    val coroutineScope = rememberCoroutineScope()

    // Remember the state of the pager
    val pagerState = rememberPagerState()

    // derivedStateOf inside remember lets readers of pageIndex recompose only when currentPage
    // changes. Because pageIndex is a delegated property, the click lambdas below read its value
    // at tap time, not at creation time.
    val pageIndex by  remember {
        derivedStateOf { pagerState.currentPage }
    }
    // One painter is built per item, in item order, so painters[page] always matches items[page],
    // and every image request starts before its page is shown. Size.ORIGINAL asks for the
    // full-resolution image and crossfade fades it in over 100 ms. The remember calls inside are
    // positional, so the item count and order should stay stable across recompositions.
    val painters = items.map { image ->
        rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image.imageUrl)
                .size(Size.ORIGINAL)
                .crossfade(100)
                .build()
        )
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // The pager fills the layout, the dots sit at the bottom start, the button at the bottom,
        // and the back icon at the top start; later children draw over earlier ones.
        val (pagerRef, bottomRef, buttonRef, backRef) = createRefs()

        // With an empty list the pager has zero pages and items[page] is never evaluated.
        HorizontalPager(
            pageCount = items.size,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(pagerRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            state = pagerState
        ) { page ->
            OnBoardingItem(
                item = items[page],
                index = page ,
                asyncImagePainter = painters[page]
            )
        }
        // The dots highlight pageIndex, and tapping dot n animates the pager to page n.
        BottomSection(
            Modifier
                .constrainAs(bottomRef) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            pageCount = items.size,
            currentPage = pageIndex,
            onPageSelected = {
                coroutineScope.launch {
                 pagerState.animateScrollToPage(it)
                }
            }
        )
        // The icon exists only from the second page on, so pageIndex - 1 in its handler is never
        // below 0. With no braces, the if covers only this Image.
        if ( pageIndex >0)

            Image(
                painter = painterResource(R.drawable.ic_back_small),
                contentDescription = null,
                modifier = Modifier
                    .padding(5.dp)
                    .constrainAs(backRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pageIndex - 1)
                        }
                    },
            )

        // The last page gets its own button constraints
        val btnModifier = Modifier.constrainAs(
            buttonRef,
            if (pageIndex == 3) {
                {
                    // On index 3, linking both start and end to the parent centers the button
                    // horizontally; on other pages it is pinned to the bottom end, leaving the
                    // start side to the dots.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            } else {
                {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            }
        )
        // The padding comes after constrainAs, so it insets the button 20dp from whichever edges
        // it is linked to; the height is fixed at 55dp.
        val sizedBtnModifier = btnModifier
            .padding(horizontal = 20.dp)
            .height(55.dp)

        // For a four-item list, pages 0 to 2 advance one page per tap (e.g. from index 1 to 2),
        // and page 3 hands off to onNavigate.
        Button(
            modifier = sizedBtnModifier,
            onClick = {
                if (pageIndex == 3) {
                    onNavigate()
                } else {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pageIndex + 1)
                    }
                }
            },
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor =  AppColors.primary),
        ) {
            Text(text = "")
        }
    }
}


/**
 * Chooses a layout by position: indices 0, 1 and 2 each have their own layout, and every other
 * index, including 3 and above, uses OnBoardingForthItem.
 */
@Composable
fun OnBoardingItem(
     item: OnBoardingModel,
      index: Int,
      asyncImagePainter: AsyncImagePainter){
    when (index) {
        0->{
            OnBoardingFirstItem(item = item, asyncImagePainter = asyncImagePainter)
        }
        1->{
            OnBoardingSecondItem(item = item, asyncImagePainter = asyncImagePainter)
        }
        2->{
            OnBoardingThirdItem(item = item, asyncImagePainter = asyncImagePainter)
        }
        else->{
            OnBoardingForthItem(item = item, asyncImagePainter = asyncImagePainter)

        }
    }

}

/**
 * Draws item.imageRes as a full-size backdrop and asyncImagePainter above it, both with
 * ContentScale.Inside, which only shrinks an image to fit and never enlarges it. The title and
 * description sit at the bottom in their default colors.
 */
@Composable
 fun OnBoardingFirstItem(
    item: OnBoardingModel,
    asyncImagePainter: AsyncImagePainter,
) {

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (imageRef, textsRef) = createRefs()
        // The top margin is 15% of the screen height, e.g. 120dp on an 800dp-tall screen, so the
        // image starts at the same relative height on any screen.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp

        Image(
            painter = painterResource(item.imageRes),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
        )
        // The padding of 20dp start and 50dp end narrows the width the image may take and shifts
        // it toward the start.
        Image(
            painter = asyncImagePainter,
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .padding(start = 20.dp, end = 50.dp)
                .constrainAs(imageRef) {
                    top.linkTo(parent.top, margin = screenHeight * 0.15f)
                },
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .constrainAs(textsRef) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top
        ) {
          titleText(text = item.title, fontSize = 5)
          MessageText(text = item.description, fontSize = 5)
        }

    }
}

/**
 * Same layout as OnBoardingFirstItem, except the async image has no horizontal padding and both
 * texts use AppColors.onboardingText.
 */
@Composable
 fun OnBoardingSecondItem(item: OnBoardingModel,
                                    asyncImagePainter: AsyncImagePainter,
){
    ConstraintLayout(modifier = Modifier.fillMaxSize()){
        val (imageRef, textsRef) = createRefs()
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp

        Image(
            painter = painterResource(item.imageRes),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
        )
        Image(
            painter = asyncImagePainter,
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top, margin = screenHeight * 0.15f)
                },
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .constrainAs(textsRef) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }

        ) {
            titleText( text = item.title, color = AppColors.onboardingText, fontSize = 5)
            MessageText(text = item.description, color = AppColors.onboardingText, fontSize = 5)
        }
    }
}

/**
 * Same layout as OnBoardingFirstItem: padded async image and default text colors.
 */
@Composable
 fun OnBoardingThirdItem(item: OnBoardingModel,
            asyncImagePainter: AsyncImagePainter){
    ConstraintLayout(modifier = Modifier.fillMaxSize()){
        val (imageRef, textsRef) = createRefs()
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp

        Image(
            painter = painterResource(item.imageRes),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
        )
        Image(
            painter = asyncImagePainter,
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .padding(start = 20.dp, end = 50.dp)
                .constrainAs(imageRef) {
                    top.linkTo(parent.top, margin = screenHeight * 0.15f)
                },
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .constrainAs(textsRef) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }

        ) {
            titleText(text = item.title, fontSize = 5)
            MessageText(text = item.description, fontSize = 5)
        }
    }
}
/**
 * Same layout as OnBoardingSecondItem: unpadded async image and texts in AppColors.onboardingText.
 * It is also used for any index past 3.
 */
@Composable
 fun OnBoardingForthItem(item: OnBoardingModel,
                         asyncImagePainter: AsyncImagePainter){
    ConstraintLayout(modifier = Modifier.fillMaxSize()){
        val (imageRef, textsRef) = createRefs()
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp

        Image(
            painter = painterResource(item.imageRes),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
        )
        Image(
            painter = asyncImagePainter,
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top, margin = screenHeight * 0.15f)
                },
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .constrainAs(textsRef) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }

        ) {
            titleText(text = item.title, color = AppColors.onboardingText, fontSize = 5)
            MessageText(text = item.description, color = AppColors.onboardingText, fontSize = 5)
        }
    }
}
/**
 * Wraps the dots in a padded Box because Indicators is a BoxScope extension and needs that scope
 * to call align. onPageSelected defaults to a no-op, so the dots still render without a handler.
 */
@Composable
fun BottomSection(
    modifier: Modifier,
    pageCount: Int,
    currentPage: Int,
    onPageSelected: (Int) -> Unit = {},
) {
    Box(modifier = modifier.padding( horizontal = 12.dp, vertical = 20.dp)) {
        Indicators(
            count = pageCount,
            selectedIndex = currentPage,
            onClick = { index -> onPageSelected(index) }
        )
    }
}

// Row of dots indicator
@Composable
fun BoxScope.Indicators(
    count: Int,
    selectedIndex: Int,
    onClick: (Int) -> Unit,
) {
    // The row sits at the center start of the Box, with dots 10dp apart.
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier.align(Alignment.CenterStart),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Draws one dot per page. A dot is highlighted only when its index equals selectedIndex,
        // so an out-of-range selectedIndex highlights none.
        repeat(count) { index ->
            Indicator(
                selected = index == selectedIndex,
                onClick = { onClick(index) }
            )
        }
    }
}

/**
 * Draws a 10dp dot filled with AppColors.primary when selected, else AppColors.indicatorInactive.
 * Because clip comes before clickable and background, both the click ripple and the fill are drawn
 * inside the circle.
 */
@Composable
fun Indicator(
    selected: Boolean,
    onClick: () -> Unit,
) {
    val color = if (selected) AppColors.primary else AppColors.indicatorInactive
    Box(
        modifier = Modifier
            .height(10.dp)
            .width(10.dp)
            .clip(CircleShape)
            .clickable { onClick() }
            .background(color = color)
    )
}

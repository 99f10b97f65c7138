/*
 * Compose screens for a child's invoice list and a course detail page, grouped as static-callable
 * functions in one object. On the invoice path, ChildInvoices passes the view model's invoice and
 * event streams to ListStateScreen, which draws each entity through InvoiceItem and calls back
 * into the view model with the same child ID to refresh or load a page. On the course path,
 * CourseScreen wraps CourseDetails in a back scaffold, and CourseDetails stacks CourseHeader, an
 * optional address banner and each course field that is non-null. The only state held here is the
 * scroll and pager state remembered inside the composables; everything else comes from the caller.
 */
package community.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldenor.bottomBarPadding
import com.soldenor.core.extensions.BackPressHandler
import com.soldenor.core.presentation.view.ui.ListStateScreen
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.HeaderText
import com.soldenor.modules.base.presentation.view.ui.LabelText
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.invoices.presentation.InvoiceEntity
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import components.AppImage
import components.NetworkImage
import app.ui.render.PlayerControlsComposables
import icons.AppIcons
import icons.Placeholders
import indicator.PageIndicator
import theme.LocalizedStrings
import modifiers.roundedBackground
import theme.AppColors
import typography.AppTypography

object CourseInvoiceScreens {

    @JvmStatic
    @Composable
    fun InvoiceScreen(
        screenTitle: String?,
        onBackPress: () -> Unit
    ) {
        // The handler and the toolbar's back icon get the same onBackPress, so a system back press
        // and a tap on the icon both run that one callback.
        BackPressHandler(onBackPress) {
            ToolBarContent(title = screenTitle, onBackIconClick = onBackPress)
        }
    }

    /**
     * The default modifier fills the screen, paints the background and adds side and bottom-bar
     * padding. A caller that passes its own modifier replaces all of this, so it must add that
     * padding itself.
     */
    @JvmStatic
    @Composable
    fun ChildInvoices(
        modifier: Modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
            .padding(horizontal = 16.dp)
            .padding(bottom = bottomBarPadding),
        childID: String,
        viewModel: InvoicesViewModel,
        onInvoiceClick: (InvoiceEntity) -> Unit,
    ) {
        // The arguments are positional, so their order must match ListStateScreen's parameter
        // list. Both the refresh and the paging lambdas capture childID, so every request stays
        // scoped to the child this screen was opened for. Page numbers are passed through
        // unchanged.
        ListStateScreen(
            modifier,
            viewModel.invoices,
            viewModel.events,
            false,
            LocalizedStrings.StringKeys.emptyInvoices,
            AppIcons.emptyInvoices,
            null,
            { invoice: InvoiceEntity ->
                InvoiceItem(Modifier.clickable { onInvoiceClick(invoice) }, invoice)
            },
            { viewModel.refresh(childID) },
            { page: Int -> viewModel.loadPage(childID, page) },
        )
    }

    @JvmStatic
    @Composable
    fun InvoiceItem(modifier: Modifier, uiModel: InvoiceEntity) {
        // The caller's modifier, which carries the click handler from ChildInvoices, goes on the
        // whole row, so tapping anywhere in it selects the invoice.
        Row(modifier = modifier) {
            // weight(1f) gives the text column whatever width is left after the status badge is
            // measured, so long codes wrap instead of pushing the badge off screen.
            Column(Modifier.weight(1f).padding(start = 10.dp)) {
                TitleText(text = uiModel.code)

                BodyText(text = uiModel.invoiceDate)

                // The parts are joined with a space only after the label. For example, a label of
                // "Total", a total of 120 and a currency of "€" give "Total 120€".
                LabelText(text = LocalizedStrings.StringKeys.totalLabel + " " + uiModel.total + LocalizedStrings.StringKeys.currency)
            }
            // Modifier order matters here. The 4dp start padding falls outside the rounded
            // background, giving a gap from the text column. The 20dp by 5dp padding falls inside
            // it, which sets the badge's size around the status text.
            LabelText(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .roundedBackground(color = uiModel.statusBackground, cornerRadius = 5.dp)
                    .padding(horizontal = 20.dp, vertical = 5.dp),
                text = uiModel.status.status,
                style = AppTypography.statusStyle(),
                color = uiModel.statusTextColor,
                textAlign = TextAlign.Center
            )
        }
    }

    @JvmStatic
    @Composable
    fun CourseScreen(
        modifier: Modifier,
        course: Course,
        ui: CommunityDetailsUI?,
        onBackIconClick: () -> Unit,
    ) {
        // The same onBackIconClick goes to both the scaffold and CourseDetails, so every back
        // affordance on this screen runs one callback.
        PlayerControlsComposables.BackScaffold(
            false,
            content = {
                CourseDetails(
                    modifier = modifier,
                    course = course,
                    ui = ui,
                    onBackIconClick = onBackIconClick
                )
            },
            onBackIconClick = onBackIconClick
        )
    }

    @JvmStatic
    @Composable
    fun CourseDetails(
        modifier: Modifier,
        course: Course,
        ui: CommunityDetailsUI?,
        onBackIconClick: () -> Unit
    ) {
        // verticalScroll is appended to the caller's modifier, so the header, address and fields
        // all scroll as one column, and the 250dp header scrolls off the top.
        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            // The single optional course image becomes a list of zero or one URL. A null image
            // gives an empty list, and CourseHeader then shows its placeholder instead of a pager.
            CourseHeader(ui, course.image?.let { listOf(it) } ?: emptyList(), onBackIconClick)
            // The address banner appears only when both ui and its address are non-null. Otherwise
            // nothing is drawn and the fields follow the header directly.
            ui?.address?.let { address ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.addressBackground)
                        .padding(10.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AppImage(
                            image = AppIcons.location,
                            colorFilter = ColorFilter.tint(AppColors.accent)
                        )
                        BodyText(
                            modifier = Modifier.padding(start = 4.dp),
                            text = address,
                            color = AppColors.accent
                        )
                    }
                }
            }
            // Each optional field below is added only when its value is non-null. An empty string
            // still renders its row with just the label.
            Column(modifier = Modifier.padding(horizontal = 10.dp)) {
                HeaderText(
                    modifier = Modifier.padding(top = 10.dp),
                    text = course.name
                )
                course.date?.let {
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        BodyText(text = LocalizedStrings.StringKeys.dateLabel)
                        Spacer(modifier = Modifier.padding(horizontal = 4.dp))
                        BodyText(text = it, color = AppColors.accent)
                    }
                }
                // Price and discount use the highlight colour, while the date above uses the
                // accent colour.
                course.price?.let {
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        BodyText(text = LocalizedStrings.StringKeys.priceLabel)
                        Spacer(modifier = Modifier.padding(horizontal = 4.dp))
                        BodyText(text = it, color = AppColors.highlight)
                    }
                }
                course.discount?.let {
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        BodyText(text = LocalizedStrings.StringKeys.discountLabel)
                        Spacer(modifier = Modifier.padding(horizontal = 4.dp))
                        BodyText(text = it, color = AppColors.highlight)
                    }
                }
                // The description has no label row, only the same 10dp top spacing as the fields
                // above it.
                course.description?.let {
                    BodyText(
                        modifier = Modifier.padding(top = 10.dp),
                        text = it
                    )
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun CourseHeader(ui: CommunityDetailsUI?, images: List<String>, onBackIconClick: () -> Unit,) {
        // pageCount is a lambda, so the pager reads images.size each time it needs the count
        // rather than holding a fixed number. derivedStateOf makes readers of currentPage
        // recompose only when the settled page changes, not on every scroll frame.
        val pagerState = rememberPagerState(initialPage = 0, pageCount = { images.size })
        val currentPage by remember { derivedStateOf { pagerState.currentPage } }
        // The box has a fixed 250dp height. Its children are drawn in order, so later ones are
        // painted over earlier ones.
        Box(modifier = Modifier.fillMaxWidth().height(250.dp)) {
            // With no images, neither the pager nor the page indicator is composed, only the
            // placeholder image filling the box.
            if (images.isNotEmpty()) {
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                    NetworkImage(Modifier.fillMaxSize(), images[page], ContentScale.Crop, null, null)
                }
                // The indicator is told the total count and the derived current page. For example,
                // three images on the second page give a count of 3 and page 1, because pages are
                // zero-based.
                PageIndicator(Modifier.align(Alignment.BottomCenter), images.size, currentPage)
            } else {
                AppImage(Modifier.fillMaxSize(), Placeholders.image())
            }
            // The community strip is composed after the image content, so it is painted over the
            // bottom of the header. Its vertical gradient runs through the three colours from top
            // to bottom, behind the avatar and name.
            if (ui != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(
                            Brush.verticalGradient(
                                listOf(AppColors.gradientTop, AppColors.gradientMiddle, AppColors.gradientBottom)
                            )
                        )
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // size comes before clip, so the circle is cut from the 40dp bounds and the
                    // cropped image fills it exactly.
                    NetworkImage(
                        Modifier.size(40.dp).clip(CircleShape),
                        ui.image,
                        ContentScale.Crop,
                        null,
                        null
                    )
                    // The name is tinted with the colour meant for text on the gradient, keeping
                    // it readable over the photo behind it.
                    TitleText(
                        modifier = Modifier.padding(start = 10.dp),
                        text = ui.name,
                        color = AppColors.onGradient
                    )
                }
            }
        }
    }

}

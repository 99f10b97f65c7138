/*
 * Picks one of seven fixed bodies, or a fallback, from caseIndex, and takes its data from the
 * single captured value. Most bodies draw Compose UI: a working-hours shift row, a community
 * summary card, a paginated orders list, a report button shown only when its screen is enabled,
 * and a date picker. One body builds and returns a Modifier instead of drawing UI. The fallback
 * passes a Throwable from p1 to an ActionLambda. Each body casts captured and, where it uses p1,
 * p1 to the type it expects, so a caseIndex paired with the wrong value throws ClassCastException.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.core.presentation.view.ui.CoreUiComponents
import com.soldenor.modules.base.presentation.view.ui.ToolBarComposables
import com.soldenor.modules.community.data.model.WorkingHoursModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.orders.list.presentation.OrdersViewModel
import app.ui.lambdas.CommunityDetailsComposables
import app.orders.dispatch.OrderScreenContent
import app.orders.dispatch.OrdersListAction
import app.orders.dispatch.OrdersListBoolAction
import app.resources.drawables.DrawableResources
import app.resources.drawables.DrawableResources2
import keyevent.CommunityMapper
import org.jetbrains.compose.resources.painterResource
import app.player.ui.AudioPlayerDefaults
import app.player.ui.PlayerSpacing
import app.ui.render.ImageComposables
import app.report.ui.ReportUiKt
import theme.LocalizedStrings

// Holds one of several lambda bodies, chosen by caseIndex, with captured as its captured value.
class SwitchingComposeLambda(
    val captured: Any,
    val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * No branch reads p2 or p3. Branches that draw UI return whatever their last call yields, and
     * branches 2, 4 and the fallback return Unit explicitly.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (caseIndex) {
            0 -> {
                // p1 is the row position; it must be a valid index into workingHours.workingHours,
                // or the lookup below fails.
                val index = p1 as Int
                val workingHours = captured as WorkingHoursModel
                ShiftItem(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 5.dp),
                    shifts = workingHours.workingHours[index],
                )
            }
            // Builds a card with an avatar, title, address, rating, optional active badge and an
            // optional tag strip.
            1 -> {
                val course = captured as CommunityUI
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Crops the remote image to a 60dp circle; the two trailing nulls are
                        // passed as given.
                        ImageComposables.RemoteImage(
                            Modifier
                                .padding(start = 16.dp, top = 16.dp)
                                .size(60.dp)
                                .clip(CircleShape),
                            course.image,
                            ContentScale.Crop,
                            null,
                            null,
                        )
                        // weight(1f) lets the text column take the width left after the avatar and
                        // the optional badge.
                        Column(
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 8.dp),
                        ) {
                            ToolBarComposables.TitleText(
                                modifier = Modifier.fillMaxWidth(),
                                text = course.name,
                                maxLines = 5,
                            )
                            Row(
                                modifier = Modifier.padding(top = 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // When addressToDisplay is null, the icon and label are skipped
                                // and this row stays empty.
                                course.addressToDisplay?.let { address ->
                                    ImageComposables.ResourceIcon(
                                        leadingIcon = DrawableResources.addressIcon,
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    ToolBarComposables.LabelText(display = address)
                                }
                            }
                            CommunityDetailsComposables.RatingRow(
                                modifier = Modifier,
                                rating = course.rating,
                                reviewsCount = course.reviewsCount,
                            )
                        }
                        // The badge is drawn only for active courses, and its painted background
                        // is cropped to a 60dp height.
                        if (course.active) {
                            CommunityDetailsComposables.ActiveBadge(
                                modifier =
                                    Modifier
                                        .padding(end = 8.dp)
                                        .height(60.dp)
                                        .paint(
                                            painterResource(DrawableResources2.activeBadge),
                                            contentScale = ContentScale.Crop,
                                        ).padding(horizontal = 1.dp),
                            )
                        }
                    }
                    // The null-or-empty check means that inside this block tags can be read
                    // without a null check. A null or empty list drops both the divider and the
                    // tag row.
                    if (!course.tags.isNullOrEmpty()) {
                        HorizontalDivider(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .height(0.5.dp),
                            color = AppColors.dividerColor,
                        )
                        Row(
                            modifier =
                                Modifier
                                    .align(Alignment.Start)
                                    .padding(top = 16.dp)
                                    .padding(horizontal = 16.dp),
                        ) {
                            // Shows at most the first six tags, each followed by a 4dp gap.
                            course.tags.take(6).forEach {
                                CommunityDetailsComposables.TagChip(it)
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            // The "more" chip appears only past six tags; for example, nine tags
                            // show six chips and then this chip, and six tags show six chips with
                            // no chip.
                            if (course.tags.size > 6) {
                                Row(
                                    modifier =
                                        Modifier
                                            .height(30.dp)
                                            .background(AppColors.moreTagsBackground, RoundedCornerShape(3.dp))
                                            .padding(horizontal = 4.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    ToolBarComposables.LabelText(
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        display = LocalizedStrings.strings.more,
                                        color = AppColors.moreTagsContent,
                                    )
                                    // The trailing icon uses the same moreTagsContent tint as the
                                    // label, so both match on the moreTagsBackground fill.
                                    ImageComposables.ResourceIcon(
                                        modifier =
                                            ImageComposables.iconModifier(
                                                Modifier
                                                    .align(Alignment.CenterVertically)
                                                    .padding(start = 3.dp),
                                            ),
                                        leadingIcon = DrawableResources.moreTagsIcon,
                                        colorFilter = ColorFilter.tint(AppColors.moreTagsContent),
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Casts captured to the b_2 type and calls its c method; nothing is drawn.
            2 -> {
                (captured as kotlinx.coroutines.sync.b_2).c()
                Unit
            }
            3 -> {
                val paddingValues = p1 as PaddingValues
                val viewModel = captured as OrdersViewModel
                // Keying remember on viewModel keeps the same action objects across recompositions
                // and builds new ones only when a different view model is captured.
                val onItemClick = remember(viewModel) { OrdersListAction(viewModel, 1) }
                val isSelected = remember(viewModel) { OrdersListBoolAction(viewModel, 1) }
                // The outer padding from p1 is applied after the fixed 16dp horizontal padding, so
                // the two add up. Pull-to-refresh is turned off, and further pages load through
                // ticketsNextPageTrigger.
                CoreUiComponents.PaginatedList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(paddingValues),
                    uiState = viewModel.userTickets,
                    nextPageHandler = viewModel.ticketsNextPageTrigger,
                    pullRefreshEnabled = false,
                    emptyMessage = LocalizedStrings.strings.noOrders,
                    emptyIcon = DrawableResources2.emptyOrdersIcon(),
                    action = OrderScreenContent.orderItem,
                    onItemClick = onItemClick,
                    isSelected = isSelected
                )
            }
            4 -> {
                val onClick = captured as () -> Unit
                // The button is drawn only when isScreenEnabled returns true for "AIReportScreen";
                // otherwise this branch draws nothing and still returns Unit.
                if (CommunityMapper.isScreenEnabled("AIReportScreen")) {
                    // The outer vertical padding of 3dp sits outside the surface-colored
                    // background, and the 8dp inner padding sits inside it.
                    ReportUiKt.TryNowButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 3.dp)
                            .background(MaterialTheme.colorScheme.surface, RectangleShape)
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 8.dp),
                        onClick = onClick,
                        isEnabled = true,
                    )
                }
                Unit
            }
            // Returns a Modifier for the caller to apply rather than drawing anything.
            5 -> {
                val spacing = captured as PlayerSpacing
                // The height cap is twice the player size value, or thumbSize if that is larger.
                // For example, a size of 24 gives 48, which stays the cap when thumbSize is 20.
                // The width never goes below trackHeight.
                Modifier
                    .heightIn(max = maxOf(spacing.playerSize().value * 2, AudioPlayerDefaults.thumbSize))
                    .widthIn(min = AudioPlayerDefaults.trackHeight)
            }
            6 -> {
                val state = captured as DatePickerState
                // Shows the picker for the captured state with the input-mode toggle hidden.
                DatePicker(
                    state = state,
                    showModeToggle = false,
                )
            }
            else -> {
                // Every caseIndex outside 0 to 6, including a negative one, lands here, and p1
                // must then be a Throwable.
                val throwable = p1 as Throwable
                (captured as ActionLambda).invoke(throwable)
                Unit
            }
        }
}

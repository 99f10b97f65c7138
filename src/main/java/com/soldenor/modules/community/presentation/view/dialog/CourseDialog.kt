/*
 * Shows one course's details in a dialog. ShowCourseDialog wraps CourseDialogView in
 * BaseDialogView and hands it a single back callback that serves as both the header's back button
 * and the dismiss handler. CourseDialogView lays out a scrolling column: CourseHeader first, then
 * an optional address strip, the course name, and date, price, discount and description entries
 * that each appear only when their value is non-null. CourseHeader stacks a paged image area, a
 * round back button and, when community details exist, a gradient bar with the community's picture
 * and name.
 */
package com.soldenor.modules.community.presentation.view.dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources as LocalAppStrings
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.titleText
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import indicator.PageIndicator
import kotlinx.coroutines.launch
import theme.AppColors

@Composable
fun ShowCourseDialog(
	modifier: Modifier, course: Course, ui: CommunityDetailsUI?, onBackIconClick: () -> Unit
) {
	// The dismiss handler is the same callback as the back icon, so closing the dialog either way
	// runs identical code.
	BaseDialogView(
		content = {
			CourseDialogView(
				course = course,
				ui = ui,
				onBackIconClick = onBackIconClick,
				modifier = modifier
			)
		},
		onDismiss = onBackIconClick
	)
}

@Composable
fun CourseDialogView(
	modifier: Modifier, course: Course, ui: CommunityDetailsUI?, onBackIconClick: () -> Unit
) {
	// The caller's modifier is kept and vertical scrolling is added after it, so any size limit
	// the caller sets bounds the scrolled area.
	Column(
		modifier = modifier.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// A null course image is passed as an empty string, so this list always holds exactly one
		// entry and CourseHeader takes its pager branch.
		CourseHeader(ui, listOf(course.image ?: ""), onBackIconClick)
		// The address strip needs both a non-null ui and a non-null address; otherwise it is left
		// out entirely.
		ui?.address?.let {
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.background(AppColors.addressBackground)
					.padding(10.dp),
			) {
				Row(
					modifier = Modifier.fillMaxWidth(),
					verticalAlignment = Alignment.CenterVertically
				) {
					Image(
						painter = painterResource(id = R.drawable.ic_location),
						contentDescription = null,
						colorFilter = ColorFilter.tint(AppColors.secondaryText)
					)
					MessageText(
						modifier = Modifier.padding(start = 4.dp),
						text = it,
						color = AppColors.secondaryText
					)
				}
			}
		}

		Column(modifier = Modifier.padding(horizontal = 10.dp)) {
			titleText(modifier = Modifier.padding(top = 10.dp), text = course.name)

			// Each of the date, price and discount rows follows the same pattern of label, gap and
			// value, and is skipped when its field is null.
			course.date?.let {
				Row(
					modifier = Modifier.padding(top = 10.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					MessageText(text = LocalAppStrings.current.dateLabel)
					// Horizontal padding of 4.dp on each side gives an empty Spacer a width of
					// 8.dp between label and value.
					Spacer(modifier = Modifier.padding(horizontal = 4.dp))
					MessageText(text = it, color = AppColors.secondaryText)
				}
			}


			course.price?.let {
				Row(
					modifier = Modifier.padding(top = 10.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					MessageText(text = LocalAppStrings.current.priceLabel)
					Spacer(modifier = Modifier.padding(horizontal = 4.dp))
					// Price and discount values use the highlight colour, while the date uses the
					// secondary text colour.
					MessageText(text = it, color = AppColors.highlightText)
				}
			}


			course.discount?.let {
				Row(
					modifier = Modifier.padding(top = 10.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					MessageText(text = LocalAppStrings.current.discountLabel)
					Spacer(modifier = Modifier.padding(horizontal = 4.dp))
					MessageText(text = it, color = AppColors.highlightText)
				}
			}

			course.description?.let {
				MessageText(modifier = Modifier.padding(top = 10.dp), text = it)
			}
		}
	}
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CourseHeader(ui: CommunityDetailsUI?, images: List<String>, onBackIconClick: () -> Unit) {
	val coroutineScope = rememberCoroutineScope()

	// The page count is read through a lambda, so it tracks the size of whatever list this call
	// receives.
	var pagerState = rememberPagerState(pageCount = { images.size })

	// Kept with remember so the derived state is built once; PageIndicator reads its value and
	// recomposes when currentPage changes.
	val pageIndex = remember { derivedStateOf { pagerState.currentPage } }
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.height(250.dp),
		contentAlignment = Alignment.TopStart,
	) {

		// With no images, the app icon fills the 250.dp box in place of the pager and indicator.
		if (images.isNotEmpty()) {
			// The page lambda's argument is the page index, ranging from 0 to images.size minus 1.
			HorizontalPager(
				modifier = Modifier.fillMaxSize(),
				state = pagerState,
				pageContent = {
					InstaImage(
						modifier = Modifier.fillMaxSize(),
						url = images[it],
					)
				},

				)

			PageIndicator(
				modifier = Modifier
					.align(Alignment.BottomCenter),
				pageCount = images.size,
				currentPage = pageIndex.value,
			)
		} else {
			Image(
				modifier = Modifier.fillMaxSize(),
				painter = painterResource(id = R.drawable.app_icon),
				contentDescription = null
			)
		}
		// Modifier order matters here: the 35.dp circle minus 8.dp padding on each side leaves
		// 19.dp, and because clickable comes after that padding, only the inner 19.dp area
		// responds to taps.
		BackIcon(
			modifier = Modifier
				.padding(start = 10.dp, top = 20.dp)
				.size(35.dp)
				.background(AppColors.lightColor, CircleShape)
				.padding(8.dp)
				.align(Alignment.TopStart)
				.clickable { onBackIconClick() })

		ui?.let {
			// An end offset of positive infinity on the y axis makes the gradient run top to
			// bottom across the row's full height. The row is drawn after the pager, so it sits
			// over the images.
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.align(Alignment.BottomCenter)
					.background(
						brush = Brush.linearGradient(
							listOf(
								AppColors.gradientStart,
								AppColors.gradientMiddle,
								AppColors.gradientEnd
							), start = Offset(0f, 0f), end = Offset(0f, Float.POSITIVE_INFINITY)
						)
					)
					.padding(10.dp),
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.Start
			) {
				// The avatar is clipped to a 40.dp circle and loaded from the same details object
				// whose name follows.
				InstaImage(
					modifier = Modifier
						.size(40.dp)
						.clip(CircleShape),
					url = it.image
				)

				TitleMediumText(
					modifier = Modifier.padding(start = 10.dp),
					text = ui.name,
					color = AppColors.lightColor
				)
			}

		}
	}
}

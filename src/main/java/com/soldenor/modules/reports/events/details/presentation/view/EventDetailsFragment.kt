/*
 * Renders the detail screen for one event, drawing the city, start date, price and description
 * straight from the passed EventEntity while the two view models supply loading, error and student
 * state. Students are requested once on entry, and each time the collected student changes and is
 * not empty, the child's status for this event is requested. The details flow's loading and error
 * state drive the toolbar, while errors from the attending flow are shown as a dismissible alert.
 * The Box stacks the scrolling content, the alert and the toolbar in that order, so later children
 * draw over earlier ones.
 */
package com.soldenor.modules.reports.events.details.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.soldenor.R
import com.soldenor.core.data.model.CustomException
import utils.formatPrice
import com.soldenor.core.presentation.LocalStringResources
import components.ErrorMessageIfAny as showAlert
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithLoadingAndError
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import dates.formatDate
import app.errors.ErrorMessages
import theme.AppColors

@Composable
fun EventDetailsScreen(
    eventEntity: EventEntity,
    mEventsViewModel: EventsViewModel,
    mInfoViewModel: AppInfoViewModel
) {
    // Each collectAsState subscription recomposes the screen when its flow emits; the details
    // model feeds only the toolbar, and the attending model is read only for its error.
    val mUiModel by mEventsViewModel.details.uiModel.collectAsState()
    val mStudent by mInfoViewModel.studentEntity.collectAsState()
    val mAttendUiModel by mEventsViewModel.attending.uiModel.collectAsState()
    val stringResources = LocalStringResources.current

    // A constant key means this effect starts on first composition only and is not relaunched on
    // recomposition; leaving the composition cancels it.
    LaunchedEffect(true) {
        mInfoViewModel.getStudents()
    }

    // Once a student is known, load that child's status for this event
    LaunchedEffect(mStudent) {
        // The effect relaunches with every new student value, so the status request waits until a
        // non-empty student arrives and is sent again if a different student is emitted later.
        if (!mStudent.isEmpty()) {
            mEventsViewModel.requestChildStatusForEvent(eventEntity.id, mStudent.id)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 10.dp)
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // No view takes btnGoingView, so the scroll area's bottom edge is tied to the parent's.
                val (rvScrollView, btnGoingView) = createRefs()

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .constrainAs(rvScrollView) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // fillToConstraints gives the scrolling column the height between the
                            // parent top and bottom. This bounded height is what
                            // lets verticalScroll work inside the layout.
                            height = Dimension.fillToConstraints
                        }
                ) {
                    // Copying the nullable chain into a local lets the smart cast apply, so the
                    // whole city row is left out when the event has no city.
                    val cityName = eventEntity.city?.name
                    if (cityName != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 5.dp)
                                .padding(horizontal = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The location and date icons are tinted with the title colour to
                            // match their text, while the price icon and text use the accent
                            // colour instead.
                            Image(
                                painter = painterResource(id = R.drawable.ic_location),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(color = AppColors.titleColor)
                            )
                            MessageText(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 10.dp),
                                text = cityName,
                                fontSize = 15.sp,
                                color = AppColors.titleColor
                            )
                        }
                    }
                    // The date row is always shown, and formatDate receives startDate exactly as
                    // stored on the entity.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp)
                            .padding(vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_date),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(color = AppColors.titleColor)
                        )
                        MessageText(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 10.dp),
                            text = formatDate(eventEntity.startDate),
                            fontSize = 15.sp,
                            color = AppColors.titleColor
                        )
                    }

                    // A missing price hides the price row; otherwise the value is converted to
                    // Double, formatted, and joined to the localized currency with one space. For
                    // example, a price of 12 gives formatPrice(12.0), then " ", then the currency
                    // text.
                    val price = eventEntity.price?.toDouble()
                    val priceText = price?.let {
                        formatPrice(it) + " " + LocalStringResources.current.currency
                    }
                    if (priceText != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp, vertical = 5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This icon gets a fixed 24 by 16 dp size, unlike the other icons,
                            // which keep their drawable's own size.
                            Image(
                                painter = painterResource(id = R.drawable.ic_price),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp, 16.dp),
                                colorFilter = ColorFilter.tint(color = AppColors.accentColor)
                            )
                            TitleMediumText(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 10.dp),
                                text = priceText,
                                color = AppColors.accentColor,
                                fontSize = 15.sp
                            )
                        }
                    }

                    // The description heading is always drawn, and its 10 dp top padding separates
                    // it from the info rows above.
                    TitleMediumText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp)
                            .padding(top = 10.dp),
                        text = LocalStringResources.current.descriptionTitle,
                        color = AppColors.titleColor,
                        fontSize = 15.sp
                    )
                    MessageText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp)
                            .padding(bottom = 10.dp),
                        text = eventEntity.description,
                        fontSize = 15.sp,
                        color = AppColors.bodyColor
                    )
                }
            }
        }

        // run makes the error its receiver, so kind and this refer to it. An HTTP400 kind gets the
        // localized bad-request text, and every other kind is mapped by ErrorMessages.userMessage.
        // The alert is composed whenever the error is non-null, and dismissing it calls hideError
        // on the attending model.
        mAttendUiModel.error?.run {
            val errorMessage = if (kind == CustomException.Kind.HTTP400) {
                stringResources.badRequestError
            } else {
                ErrorMessages.userMessage(this)
            }
            showAlert(
                message = errorMessage,
                onDismiss = { mEventsViewModel.attending.hideError() }
            )
        }

        // Declared last in the Box, so it draws above both the content and the alert. Its retry
        // action repeats the child-status request with the current student id, the same call the
        // student effect makes.
        SoldeNorToolBarWithLoadingAndError(
            modifier = Modifier.fillMaxSize(),
            isLoading = mUiModel.loading,
            errorModel = mUiModel.error,
            actionColor = AppColors.toolbarColor,
            actionCallback = { mEventsViewModel.requestChildStatusForEvent(eventEntity.id, mStudent.id) }
        )
    }
}

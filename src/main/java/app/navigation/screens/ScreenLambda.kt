/*
 * Builds two lambdas: a multipart form body for a profile update and the item content of an
 * event-details list. Both capture their arguments and read state only when the lambda runs.
 */
package app.navigation.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import eventdetails.uimodel.EventDetailsUIModel
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.FormPart
import network.appendImage

/**
 * Appends only non-null values, in a fixed order: image, first_name, last_name, birth_date,
 * gender, firebase_token. A null argument leaves its part out, so all-null input gives an empty
 * form, while an empty string is still sent as a part.
 */
fun profileFormData(
    image: ByteArray?,
    firstName: String?,
    lastName: String?,
    birthDate: String?,
    gender: String?,
    firebaseToken: String?,
): FormBuilder.() -> Unit {
    return {
        if (image != null) {
            appendImage(image, "image")
        }
        if (firstName != null) {
            append(FormPart("first_name", firstName))
        }
        if (lastName != null) {
            append(FormPart("last_name", lastName))
        }
        if (birthDate != null) {
            append(FormPart("birth_date", birthDate))
        }
        if (gender != null) {
            append(FormPart("gender", gender))
        }
        if (firebaseToken != null) {
            append(FormPart("firebase_token", firebaseToken))
        }
    }
}

fun ScreenLambda(
    onBackClick: () -> Unit,
    eventDetails: MutableState<BaseUIModel<EventDetailsUIModel>>,
    destinationRoute: (String) -> Unit,
    showBottomSheet: () -> Unit,
    showLogInSheet: () -> Unit,
    selectedTicketId: MutableState<String?>,
): LazyListScope.() -> Unit {
    return {
        item {
            EventDetailsItemContent(
                onBackClick = onBackClick,
                eventDetails = eventDetails,
                destinationRoute = destinationRoute,
                showBottomSheet = showBottomSheet,
                showLogInSheet = showLogInSheet,
                selectedTicketId = selectedTicketId,
            )
        }
        // The header item always comes first. If tickets are null they become an empty list, which
        // leaves the header as the only row.
        items(eventDetails.value.data.tickets ?: emptyList()) { ticket ->
            EventTicketItem(
                ticket = ticket,
                eventDetails = eventDetails,
            )
        }
    }
}

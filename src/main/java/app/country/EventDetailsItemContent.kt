/*
 * Renders the body of one event-details item inside a lazy list: an image header, then a padded
 * column of title, attendee previews, address, start date with repeat notes, gallery section and
 * description. All content is read from data.value.data on each recomposition, so the item follows
 * whatever BaseUIModel the State currently holds. Optional fields either hide their row or fall
 * back to empty values instead of failing. The four callbacks are not called here; they are
 * forwarded to the header and the gallery section, and the user type only decides whether the
 * gallery offers an add action.
 */
package app.country

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.colors.IconResources
import app.dates.toDateParam
import eventdetails.uimodel.EventDetailsUIModel
import resources.Res
import resources.ic_calendar
import resources.ic_location
import app.ui.components.BodyText
import app.ui.render.showPainter
import app.util.formatDate
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.ImagesPreviewRow
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.MessageTextWithColor
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.reports.events.details.presentation.view.EventImageHeader
import kotlinx.datetime.LocalDateTime
import theme.LocalizedStrings

@Composable
fun LazyItemScope.EventDetailsItem(
    data: State<BaseUIModel<EventDetailsUIModel>>,
    userTypeState: State<UserType>,
    onPhotoAction: (GalleryItemUIModel) -> Unit,
    onAddAction: () -> Unit,
    onGalleryAction: () -> Unit,
    onDeleteAction: () -> Unit
) {
    // Missing images become an empty list; day, month and the expiry flag are passed positionally,
    // and onDeleteAction is the only callback the header receives.
    EventImageHeader(
        modifier = Modifier.fillMaxWidth(),
        images = data.value.data.images ?: listOf(),
        data.value.data.day,
        data.value.data.month,
        data.value.data.isExpired,
        onDeleteAction = onDeleteAction
    )
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(10.dp))
        ToolBarTitleText(
            text = data.value.data.title,
            color = IconResources.titleText,
            maxLines = 5,
            modifier = Modifier.fillMaxWidth()
        )
        // The attendee row needs both a positive total and a non-empty attendee list; a null total
        // counts as 0, so a total of 3 with no attendee entries still hides the row.
        if ((data.value.data.totalAttendees ?: 0) > 0 && data.value.data.attendee.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                ImagesPreviewRow((data.value.data.attendee), (data.value.data.totalAttendees ?: 0))
                Spacer(Modifier.width(8.dp))
                MessageTextWithColor(
                    color = IconResources.highlightText,
                    text = LocalizedStrings.StringKeys.attendeesLabel
                )
            }
        }
        // The address row and its leading spacer appear only when address is non-null; the
        // weighted text takes the width left after the icon, so a long address wraps inside the
        // row.
        data.value.data.address?.let {
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                showPainter(iconResource = Res.drawable.ic_location)
                MessageText(
                    modifier = Modifier.weight(1f).padding(start = 8.dp),
                    color = IconResources.secondaryText,
                    text = it
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            showPainter(iconResource = Res.drawable.ic_calendar)
            MessageText(
                modifier = Modifier.padding(start = 8.dp),
                color = IconResources.secondaryText,
                text = data.value.data.startDate?.let {
                    val param = toDateParam(it)
                    "$it (${formatDate(LocalDateTime(param.year, param.month, param.day, 0, 0, 0))})"
                } ?: ""
            )
            // Inside this Row the spacer has 8dp height and no width, so the notes badge sits
            // directly after the date text.
            Spacer(modifier = Modifier.height(8.dp))
            // The rounded notes badge is added only when repeatNotes is non-null.
            data.value.data.repeatNotes?.let {
                MessageTextWithColor(
                    modifier = Modifier
                        .background(IconResources.noteBackground, RoundedCornerShape(16.dp))
                        .padding(8.dp),
                    color = IconResources.noteText,
                    text = it
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 10.dp),
            color = IconResources.divider
        )
        // showMore turns on once totalGalleries exceeds 2, so 3 shows it and 2 does not; the add
        // action is offered only when the user type is TEACHER.
        GalleryListSection(
            modifier = Modifier.fillMaxWidth(),
            galleryList = data.value.data.galleries,
            showMore = data.value.data.totalGalleries > 2,
            showAdd = userTypeState.value == UserType.TEACHER,
            onPhotoAction = onPhotoAction,
            onAddAction = onAddAction,
            onGalleryAction = onGalleryAction
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 10.dp),
            color = IconResources.divider
        )
        // A null description renders as empty body text, keeping the final divider and spacing in
        // place.
        BodyText(
            modifier = Modifier.fillMaxWidth(),
            color = IconResources.bodyText,
            text = data.value.data.description ?: ""
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

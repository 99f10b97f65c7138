/*
 * Defines the Compose screens and building blocks for an event's galleries and summary.
 * GalleryPickerScreen works out a column count from the screen width and passes it to
 * GalleryPickerContent. EventAlbumsScreen collects the event state and the user type from two view
 * models. It then lays out a scrolling album section, with an optional cart button pinned below
 * it. GalleryListSection draws a titled horizontal strip of albums, and EventSummaryCard shows an
 * event's title, description, price and sold-out or cart state. Every user action is passed to the
 * caller through callbacks.
 */
package app.country

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.drawables.eventIcon
import app.ui.render.BodyText
import app.ui.render.showPainter
import app.util.CartButton
import colors.AppColors
import com.soldenor.bottomBarHeight
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ActionText
import com.soldenor.modules.base.presentation.view.ui.MessageBlock
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import components.AppDivider
import eventdetails.uimodel.EventTicketUI
import eventdetails.uimodel.ImageUIModel
import modifiers.noRippleClickable
import org.koin.compose.koinInject
import theme.LocalizedStrings

/**
 * Hosts the gallery picker inside a BackScaffold that receives onFinish. It computes the grid
 * column count here and passes it down as a plain Int, so GalleryPickerContent never reads the
 * screen size itself.
 */
@Composable
fun GalleryPickerScreen(
    eventID: String,
    mGalleryViewModel: GalleryViewModel,
    onGallerySelected: (String) -> Unit,
    onFinish: () -> Unit,
) {
    // The width is read once from the system-wide Resources configuration when the composable
    // first enters composition. Because it sits inside remember, a later configuration change does
    // not refresh it unless this composable is recreated.
    var screenWidth by remember { mutableIntStateOf(Resources.getSystem().configuration.screenWidthDp) }
    // Integer division gives one column per full 120dp and drops the remainder. For example, 360dp
    // gives 3 columns, and 411dp also gives 3.
    val gridNumber = remember { derivedStateOf { screenWidth / 120 } }

    BackScaffold(onFinish = onFinish) {
        GalleryPickerContent(
            galleryViewModel = mGalleryViewModel,
            eventID = eventID,
            gridNumber = gridNumber.value,
            onGallerySelected = onGallerySelected,
        )
    }
}

@Composable
fun EventAlbumsScreen(
    eventsViewModel: EventsViewModel,
    navigateToCartScreen: () -> Unit,
    seeAllAlbums: () -> Unit,
    addAlbum: () -> Unit,
    onViewAlbum: (albumID: String) -> Unit,
    onBackIconClick: () -> Unit,
) {
    // The AppInfoViewModel is resolved from the Koin container rather than passed in as a
    // parameter. That keeps the user type available here without the caller having to supply it.
    val appInfoViewModel: AppInfoViewModel = koinInject()
    // collectAsState recomposes this screen whenever the flow emits. Each emission therefore
    // rebuilds the album section and re-evaluates whether the cart button appears.
    val uiModel by eventsViewModel.uiModel.collectAsState()
    val userType by appInfoViewModel.userType.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.White),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = (bottomBarHeight + 10).dp),
        ) {
            // Giving the list weight(1f) lets it shrink to the space the cart button leaves free.
            // This keeps the button visible at the bottom instead of pushing it off screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),  // Takes remaining space
            ) {
                // albumsSection is called inside the LazyColumn builder, so it adds its items to
                // this list's scope. It receives the whole event and the user type, and the album
                // callbacks are passed through unchanged.
                albumsSection(
                    event = uiModel.data,
                    userType = userType,
                    onBackIconClick = onBackIconClick,
                    addAlbum = addAlbum,
                    seeAllAlbums = seeAllAlbums,
                    onAlbumViewClicked = onViewAlbum,
                )
            }

            // The cart button is shown only for events with tickets. Without it, the list fills
            // the whole column.
            if (uiModel.data.hasTickets)
                ActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = LocalizedStrings.goToCart,
                    onClick = navigateToCartScreen,
                )
        }
    }
}

/**
 * Draws a header row with the albums title and an optional "see all" link, followed by a
 * horizontal strip of album items. Clicks on an item forward that item's ImageUIModel.
 */
@Composable
fun GalleryListSection(
    modifier: Modifier,
    list: List<ImageUIModel>,
    isOwner: Boolean,
    isActiveUser: Boolean,
    onGalleryClick: (ImageUIModel) -> Unit,
    onAddNewClick: () -> Unit,
    onSeeAllClick: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = LocalizedStrings.albums,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleMedium,
            )
            // Only active users get the "see all" link, and the title takes up the rest of the row
            // either way.
            if (isActiveUser) {
                MessageBlock(
                    text = LocalizedStrings.seeAll,
                    modifier = Modifier.noRippleClickable(true) { onSeeAllClick() },
                )
            }
        }
        // Gallery List
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
        ) {
            // For owners, the add tile comes first, ahead of every album. This means an owner
            // always sees at least one item in the row.
            if (isOwner) {
                item {
                    AddGalleryItem(onClick = onAddNewClick)
                }
            }
            items(list) { item ->
                GalleryItemRow(item) {
                    onGalleryClick(it)
                }
            }
        }
        // The empty-list message appears below the strip. For an owner, the add tile and this
        // message are therefore shown together.
        if (list.isEmpty()) {
            MessageText(
                text = LocalizedStrings.noAlbums,
                modifier = Modifier.padding(top = 10.dp),
            )
        }
    }
}

/**
 * Shows an event's icon, title (at most two lines) and height-capped description. A divider
 * separates these from a price row, which ends with either a sold-out badge or a cart button.
 */
@Composable
fun EventSummaryCard(
    modifier: Modifier,
    model: EventTicketUI,
    shouldShowCartButton: Boolean,
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        Column {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    showPainter(
                        body = eventIcon(),
                    )
                    Spacer(
                        modifier = Modifier.size(4.dp),
                    )
                    // Event name
                    ActionText(
                        modifier = Modifier.weight(1f),
                        text = model.title,
                        color = AppColors.Title,
                        textAlign = TextAlign.Start,
                        maxLines = 2,
                    )
                }

                Spacer(
                    modifier = Modifier.height(10.dp),
                )

                // Event description
                BodyText(
                    modifier = Modifier.heightIn(max = 120.dp),
                    color = AppColors.Description,
                    text = model.description,
                )
            }

            Spacer(
                modifier = Modifier.height(10.dp),
            )
            AppDivider(modifier = Modifier.fillMaxWidth())
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Price; a missing, unparsable or non-positive price is shown as free
                    val price = model.price
                    val priceValue = price?.toFloatOrNull() ?: 0f
                    // The label shows the original string, not the parsed float. For example,
                    // "15.50" displays as "15.50" followed by the currency, while "0" or "abc"
                    // display as free.
                    ActionText(
                        modifier = Modifier,
                        text = if (priceValue > 0f) "$price ${LocalizedStrings.currency}" else LocalizedStrings.free,
                        color = AppColors.Description,
                    )
                    // This weighted spacer pushes the badge or cart button to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    // Sold out applies only when the ticket count is known and exactly 0. A null
                    // count falls through to the cart check, and the sold-out case takes
                    // precedence over shouldShowCartButton.
                    if (model.totalTicketsCount != null && model.totalTicketsCount == 0) {
                        MessageBlock(
                            text = LocalizedStrings.soldOut,
                            modifier = Modifier
                                .background(AppColors.SoldOutBackground, RoundedCornerShape(16.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            color = AppColors.White,
                        )
                    } else if (shouldShowCartButton) {
                        // The cart button receives the user's existing cart item for this event.
                        CartButton(model.userCartItem)
                    }
                }
            }
        }
    }
}

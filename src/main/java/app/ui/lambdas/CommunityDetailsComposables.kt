/*
 * Builds the screens of a community details page in Compose: the main details content, a read-only
 * gallery, a packages list, a reviews list and a working-hours list. Each screen reads its data
 * from a view model, either by collecting `viewModel.uiModel.uiModel` as Compose state or by
 * reading a held value once. Taps are passed up through caller lambdas, except for the Facebook
 * and Instagram icons and the add-review flow. Small item composables such as `CourseItem`,
 * `ReviewItem`, `PackageItem`, `ShiftItem` and `WorkingHoursItem` draw one record each and hold no
 * state of their own.
 */
package app.ui.lambdas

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.presentation.view.RatingBar
import com.soldenor.core.presentation.view.ui.RenderPagination
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.HeaderText
import com.soldenor.modules.base.presentation.view.ui.PrimaryButton
import com.soldenor.modules.base.presentation.view.ui.SecondaryButton
import com.soldenor.modules.base.presentation.view.ui.StateScreen
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.community.data.model.NurseryPackage
import com.soldenor.modules.community.data.model.Shifts
import com.soldenor.modules.community.data.model.WorkingHoursModel
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.ImagesScreens
import com.soldenor.modules.rating.presentation.uimodel.ReviewUIModel
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import components.DescriptionText
import components.ImageIcon
import components.NetworkImage
import grid.NonLazyGrid
import icons.AnonymousUserIcon
import icons.CloseIcon
import icons.CoursePlaceholderIcon
import icons.FacebookIcon
import icons.InstagramIcon
import icons.LocationIcon
import icons.WhatsAppIcon
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import modifiers.bordered
import modifiers.noRippleClickable
import org.koin.androidx.compose.koinViewModel
import strings.appStrings
import theme.BackgroundColor
import theme.CourseGradientEnd
import theme.CourseGradientMiddle
import theme.CourseGradientQuarter
import theme.CourseGradientStart
import theme.CourseGradientThreeQuarters
import theme.DividerColor
import theme.HighlightColor
import theme.PriceColor
import theme.PrimaryColor
import theme.SectionBackground
import theme.SurfaceColor

/**
 * Draws one course card: the course image fills the card, a top-to-bottom gradient covers it, and
 * the course name sits at the bottom; the caller's modifier sets the card's size and click
 * handling.
 */
@Composable
fun CourseItem(modifier: Modifier, course: Course) {
    // Box children are drawn in order, so the gradient lies over the image and the name lies over
    // both; reordering them would hide the image or the text.
    Box(modifier = modifier) {
        NetworkImage(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp)),
            url = course.image,
            contentScale = ContentScale.Crop,
            placeholder = CoursePlaceholderIcon
        )

        // `verticalGradient` spreads the five listed colours evenly down the card, at 0%, 25%,
        // 50%, 75% and 100% of its height, and uses the same 10 dp rounded shape as the clipped
        // image so the corners match.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            CourseGradientStart,
                            CourseGradientQuarter,
                            CourseGradientMiddle,
                            CourseGradientThreeQuarters,
                            CourseGradientEnd
                        )
                    ),
                    shape = RoundedCornerShape(10.dp)
                )
        )

        // Aligned to `BottomCenter` inside the card with 8 dp padding, so a long name is cut off
        // with an ellipsis at the bottom of the card instead of covering the whole image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .align(Alignment.BottomCenter)
        ) {
            HeaderText(
                text = course.name,
                color = SurfaceColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Draws one review as an avatar, user name and read-only star bar on one line, with the feedback
 * text below when there is any.
 */
@Composable
fun ReviewItem(modifier: Modifier, model: ReviewUIModel) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Box {
                // Anonymous reviews get a fixed icon tinted with the primary colour and given a
                // border; other reviews load `userImage` from the network. Both are 35 dp circles,
                // so the row height is the same either way.
                if (model.isAnonymous) ImageIcon(
                    modifier = Modifier
                        .size(35.dp)
                        .clip(CircleShape)
                        .bordered(),
                    image = AnonymousUserIcon,
                    colorFilter = ColorFilter.tint(PrimaryColor)
                )
                else NetworkImage(
                    modifier = Modifier
                        .size(35.dp)
                        .clip(CircleShape),
                    url = model.userImage,
                    contentScale = ContentScale.Crop
                )
            }
            // `weight(1f)` lets the name take all the width between the avatar and the rating bar,
            // which pushes the stars to the end of the row.
            HeaderText(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .weight(1f),
                text = model.userName,
                textAlign = TextAlign.Start
            )
            // A missing rate is drawn as 0 stars instead of hiding the bar, and `isClickable =
            // false` keeps the rating from being changed here.
            RatingBar(rating = model.rate ?: 0f, isClickable = false, spaceBetween = 0)
        }
        // When feedback is null, nothing is drawn under the header row, so the item is only as
        // tall as the avatar line.
        model.feedback?.let {
            BodyText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                text = it,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Shows the community's gallery through the shared `ImagesScreens` with editing and selection
 * turned off, and passes only image-view taps to `onImagesView`.
 */
@Composable
fun GallerySection(viewModel: CommunityViewModel, onImagesView: (Int) -> Unit) {

    // The gallery is read straight from `uiModel.data` at composition time, not collected as a
    // flow.
    val gallery = viewModel.uiModel.data.gallery
    // `remember` has no keys, so the list state is built from the first gallery value only. An
    // empty gallery marks that state as a not-found error as soon as it is created.
    val photosDS = remember {
        MutableListState(gallery).also { state ->
            if (gallery.isEmpty()) state.showError(CustomException.notFound(""), false)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .padding(bottom = 60.dp)
    ) {
        // These states are kept across recompositions and passed to `ImagesScreens`, which reads
        // and changes the slider dialog and source flags itself.
        val showSliderDialog = remember { MutableState(false) }
        val fromFile = remember { MutableState(false) }

        // Every edit and selection callback is a no-op, and both edit and selection modes are
        // false, so users can only browse and open images here.
        ImagesScreens(
            photosDS,
            showSliderDialog,
            fromFile,
            MutableStateFlow(false),
            isEditMode = false,
            isSelectionMode = false,
            onImagesView = onImagesView,
            onImageSelected = {},
            onImageUnselected = {},
            onAddClick = {},
            onDeleteClick = {},
            onDismiss = {}
        )
    }
}

/**
 * Renders the main details tab from the collected community UI model. It shows the address and map
 * button, then description and age, then tags, courses and contact details, each only when its
 * data is present. Taps on the map, courses, phone, website and WhatsApp are passed to the caller.
 */
@Composable
fun NurseryDetailsContent(
    viewModel: CommunityViewModel,
    onMapClick: (Double?, Double?) -> Unit,
    onCourseClick: (Course) -> Unit,
    onPhoneNumberClick: (String) -> Unit,
    onWebsiteClick: (String) -> Unit, onFacebookClick: (String?) -> Unit,
    onInstgamClick: (String?) -> Unit, onWhatsAppClick: (String?) -> Unit
) {
    // Obtained from Koin here and used only to open the Facebook and Instagram links.
    val appInfoViewModel = koinViewModel<AppInfoViewModel>()
    // Collecting the flow as state makes this composable recompose with the new data each time the
    // view model emits a new UI model.
    val uiModel by viewModel.uiModel.uiModel.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        // `weight(1f)` gives the scrolling column the space left in the outer column, and
        // `verticalScroll` lets the sections run past the screen height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(vertical = 10.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SurfaceColor)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(SectionBackground)
                        .padding(10.dp)
                ) {
                    // The address row with its location icon is drawn only when an address exists.
                    uiModel.data.address?.let { address ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            ImageIcon(image = LocationIcon, colorFilter = ColorFilter.tint(HighlightColor))
                            BodyText(
                                modifier = Modifier.padding(start = 4.dp),
                                text = address,
                                textAlign = TextAlign.Start,
                                color = HighlightColor
                            )
                        }
                    }
                    // The map button needs both coordinates, so a community with only one of lat
                    // or long shows no button.
                    if (uiModel.data.lat != null && uiModel.data.long != null) {
                        SecondaryButton(
                            modifier = Modifier.padding(top = 8.dp),
                            text = appStrings.showOnMap,
                            onClick = { onMapClick(uiModel.data.lat, uiModel.data.long) }
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    // Description and age each add their own divider above them, so an absent
                    // field leaves no stray line.
                    uiModel.data.description?.let { description ->
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp, vertical = 10.dp)
                                .height(0.5.dp)
                                .background(DividerColor)
                        )
                        BodyText(text = description, textAlign = TextAlign.Start)
                    }
                    // When age is null, its header is left out as well, not just its value.
                    uiModel.data.age?.let { age ->
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp, vertical = 10.dp)
                                .height(0.5.dp)
                                .background(DividerColor)
                        )
                        HeaderText(text = appStrings.age)
                        BodyText(text = age, textAlign = TextAlign.Start)
                    }
                }
            }

            // A null tag list and an empty one are treated alike, because `?: 0` turns null into a
            // size of 0, so neither shows the tags section or its divider.
            if ((uiModel.data.tags?.size ?: 0) > 0) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 10.dp)
                        .height(0.5.dp)
                        .background(DividerColor)
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(SectionBackground)
                        .padding(10.dp)
                ) {
                    // Falling back to an empty list lets the grid lambda index `tags` without a
                    // null check. `itemCount` is taken from the same list, so the grid never asks
                    // for an index past its end.
                    val tags: List<FilterTag> = uiModel.data.tags ?: emptyList()
                    HeaderText(text = appStrings.tags)
                    // Tags are laid out two per row in a non-lazy grid, so the grid can sit inside
                    // the column that already scrolls.
                    NonLazyGrid(
                        columns = 2,
                        itemCount = uiModel.data.tags?.size ?: 0,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp)
                    ) { index ->
                        BodyText(text = tags[index].name)
                    }
                }
            }

            // The courses section, like tags, is skipped for a null or empty list.
            if ((uiModel.data.courses?.size ?: 0) > 0) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 10.dp)
                        .height(0.5.dp)
                        .background(DividerColor)
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(SectionBackground)
                        .padding(10.dp)
                ) {
                    // Courses scroll sideways in their own lazy row, inside the page's vertical
                    // scroll.
                    val courses = uiModel.data.courses ?: emptyList()
                    HeaderText(text = appStrings.courses)
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp)
                    ) {
                        // Each card is 120 dp square with a 10 dp gap after it; tapping it hands
                        // the whole Course to the caller, without a ripple.
                        items(courses) { course ->
                            CourseItem(
                                modifier = Modifier
                                    .size(120.dp)
                                    .padding(end = 10.dp)
                                    .noRippleClickable { onCourseClick(course) },
                                course = course
                            )
                        }
                    }
                }
            }

            // The contact section has no presence check, so it always appears, even when only the
            // phone number is available.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 10.dp)
                    .height(0.5.dp)
                    .background(DividerColor)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .background(SectionBackground)
                    .padding(10.dp)
            ) {
                HeaderText(text = appStrings.contactInfo)
                // The phone number is always shown and always tappable, and the tap passes the raw
                // string to the caller.
                BodyText(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .noRippleClickable { onPhoneNumberClick(uiModel.data.phoneNumber) },
                    text = uiModel.data.phoneNumber,
                    textAlign = TextAlign.Start
                )
                // The website line appears only when a website is set, and the tap passes that
                // same string to the caller.
                uiModel.data.website?.let { website ->
                    BodyText(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .noRippleClickable { onWebsiteClick(website) },
                        text = website,
                        textAlign = TextAlign.Start
                    )
                }

                // The follow-us header is drawn even when all three social links are empty, in
                // which case the icon row below it is empty.
                HeaderText(modifier = Modifier.padding(top = 10.dp), text = appStrings.followUs)
                Row {
                    // Facebook and Instagram links are opened through the app info view model.
                    if (!uiModel.data.faceBook.isNullOrEmpty()) ImageIcon(
                        modifier = Modifier
                            .padding(5.dp)
                            .noRippleClickable { appInfoViewModel.openUrl(uiModel.data.faceBook) },
                        image = FacebookIcon
                    )
                    if (!uiModel.data.instagram.isNullOrEmpty()) ImageIcon(
                        modifier = Modifier
                            .padding(5.dp)
                            .noRippleClickable { appInfoViewModel.openUrl(uiModel.data.instagram) },
                        image = InstagramIcon
                    )
                    // Unlike the other two icons, WhatsApp is passed to the caller; each icon
                    // appears only for a non-null, non-empty value.
                    if (!uiModel.data.whatsApp.isNullOrEmpty()) ImageIcon(
                        modifier = Modifier
                            .padding(5.dp)
                            .noRippleClickable { onWhatsAppClick(uiModel.data.whatsApp) },
                        image = WhatsAppIcon
                    )
                }
            }

            // Adds 60 dp of empty space after the last section at the end of the scroll.
            Spacer(modifier = Modifier.height(60.dp))
        }
    }
}

/**
 * Shows the community's packages as a lazy list, or a not-found state screen with the no-packages
 * message when there are none.
 */
@Composable
fun PackagesSection(viewModel: CommunityViewModel) {
    val uiModel by viewModel.uiModel.uiModel.collectAsState()

    val packages = uiModel.data.packages
    // A null list and an empty list both lead to the state screen. The state screen is given
    // `verticalScroll` and fills the whole area, while the list only fills the width.
    if (!packages.isNullOrEmpty()) LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(BackgroundColor)
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        items(uiModel.data.packages.orEmpty()) { item ->
            PackageItem(modifier = Modifier.fillMaxWidth(), model = item)
        }
    }
    else StateScreen(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(BackgroundColor),
        error = CustomException.notFound(appStrings.noPackages)
    )
}

/**
 * Draws one package as its title, its value in the price colour, and its description only when it
 * is non-null.
 */
@Composable
fun PackageItem(modifier: Modifier, model: NurseryPackage) {
    Column(modifier = modifier) {
        HeaderText(text = model.title)
        HeaderText(text = model.value, color = PriceColor)
        model.description?.let { DescriptionText(text = it) }
    }
}

/**
 * Shows the reviews tab: an add-review prompt for parent users, then a paged list of reviews
 * loaded from the rating view model for this nursery's id.
 */
@Composable
fun ReviewsSection(nursery: CommunityDetailsUI, mViewModel: RatingViewModel, showReview: () -> Unit) {
    val appInfoViewModel = koinViewModel<AppInfoViewModel>()
    // Collecting the user type as state means the prompt appears or hides again if the user type
    // changes while the tab is shown.
    val userType by appInfoViewModel.userType.collectAsState()
    // Starts true and is set false by the close icon. Because it is held with `remember`, the
    // prompt stays hidden only while this composable stays in the composition.
    val showAdd = remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        // Both conditions must hold: a non-parent user never sees the prompt, and a parent sees it
        // until they close it.
        if (showAdd.value && userType == UserType.PARENT) {
            AddReviewSheet(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SurfaceColor, RoundedCornerShape(10.dp))
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                onCloseClick = { showAdd.value = false },
                onAddReviewClick = { showReview() }
            )
        }

        // Pagination reads the reviews state and appending flag from the view model. Each
        // load-more request calls `getNurseryRatings` with the same nursery id, which leaves the
        // view model to track which page comes next.
        RenderPagination(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor)
                .padding(10.dp),
            state = mViewModel.reviews,
            isAppendingItems = mViewModel.isAppendingItems,
            isPagingEnabled = true,
            itemContent = { review -> ReviewItem(modifier = Modifier.fillMaxWidth(), model = review) },
            onLoadMoreItems = { mViewModel.getNurseryRatings(nursery.id) }
        )
    }
}

/**
 * A small card with a close icon at the top end, a centred message and a centred add-review
 * button. It only forwards its two taps to the caller.
 */
@Composable
fun AddReviewSheet(modifier: Modifier, onCloseClick: () -> Unit, onAddReviewClick: () -> Unit) {

    Column(modifier = modifier) {
        // The close icon uses `clickable`, so unlike the `noRippleClickable` taps elsewhere in
        // this file, it shows a ripple.
        ImageIcon(
            modifier = Modifier
                .align(Alignment.End)
                .clickable { onCloseClick() },
            image = CloseIcon
        )

        BodyText(
            modifier = Modifier
                .padding(top = 5.dp)
                .align(Alignment.CenterHorizontally),
            text = appStrings.addReviewMessage
        )

        PrimaryButton(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally),
            text = appStrings.addReview,
            onClick = onAddReviewClick
        )

    }
}

/**
 * Despite its name, this composable renders working hours: each page item is a
 * `WorkingHoursModel`, and loading more calls `getWorkingHours` with the given id.
 */
@Composable
fun ReviewList(nurseryID: String, mViewModel: WorkingHoursViewModel) {

    // Takes the current value of the working-hours holder once when composed and passes it to
    // pagination as its state.
    val reviews = mViewModel.workingHours.value
    val isAppendingItems = MutableSharedFlow<Boolean>()

    // A fresh shared flow is passed as the appending flag; only `getWorkingHours` adds items
    // through the view model.
    RenderPagination(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .padding(10.dp),
        state = reviews,
        isAppendingItems = isAppendingItems,
        isPagingEnabled = true,
        itemContent = { item -> WorkingHoursItem(modifier = Modifier.fillMaxWidth(), model = item) },
        onLoadMoreItems = { mViewModel.getWorkingHours(nurseryID) }
    )
}

/**
 * Draws one shift as a "from … to …" line with the two times in the highlight colour, and a
 * highlighted note underneath when the note is non-null.
 */
@Composable
fun ShiftItem(modifier: Modifier, model: Shifts) {
    Column(modifier = modifier) {
        Row {
            BodyText(text = appStrings.from)
            BodyText(modifier = Modifier.padding(start = 4.dp), text = model.from, color = HighlightColor)
            BodyText(modifier = Modifier.padding(start = 20.dp), text = appStrings.to)
            BodyText(modifier = Modifier.padding(start = 4.dp), text = model.to, color = HighlightColor)
        }
        // When the note is null, the shift item is a single line.
        model.note?.let {
            BodyText(modifier = Modifier.padding(top = 8.dp), text = it, color = HighlightColor)
        }
    }
}

/**
 * Draws one day: the day name as a header, then its shifts stacked in a single-column non-lazy
 * grid.
 */
@Composable
fun WorkingHoursItem(modifier: Modifier, model: WorkingHoursModel) {
    Column(modifier = modifier) {
        HeaderText(text = model.day)
        // With one column, each shift gets its own full-width row; for example, two shifts for a
        // day give two `ShiftItem` rows under its header.
        NonLazyGrid(columns = 1, itemCount = model.workingHours.size) { index ->
            ShiftItem(modifier = Modifier.fillMaxWidth(), model = model.workingHours[index])
        }
    }
}

/*
 * Collects reusable Compose building blocks for loaders, bottom sheets, alert dialogs, date and
 * time pickers, checkboxes, link-aware expandable text and a shimmer brush, all as members of one
 * object. Most members are thin wrappers that pass theme colors and localized strings into
 * Material 3 components. Dates flow from DateField to AppDatePicker, which resolves a day from a
 * string or from today, and then to AppDatePickerDialog, which reports epoch millis. Times flow
 * from TimeField to TimePickerField, which parses an "hour:minute" string or takes the current
 * time, and then to TimeSelector and TimePickerDialog, which report a new "hour:minute" string. No
 * dialog here closes itself: DateField and TimeSelector keep a remembered open flag that their
 * callbacks clear, and the other dialogs stay on screen for as long as the caller keeps composing
 * them.
 */
package app.ui.render

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.math.min
import kotlin.text.Regex
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.Font
import org.koin.compose.viewmodel.koinViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.view.ui.AppText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.core.presentation.view.ui.CoreUiComponents
import sh.calvin.autolinktext.AutoLinkText
import sh.calvin.autolinktext.TextMatcher
import sh.calvin.autolinktext.TextRule
import sh.calvin.autolinktext.TextRuleDefaults
import sh.calvin.autolinktext.platformContextData
import app.date.toDateParam
import resources.Res
import resources.bold
import resources.loading
import app.theme.Accent
import app.theme.Background
import app.theme.ErrorRed
import app.theme.LinkBlue
import theme.LocalizedStrings
import app.theme.Primary
import app.theme.TextDark
import app.theme.TextGray
import app.theme.appFontFamily
import app.theme.boldTextStyle
import app.theme.regularTextStyle
import app.ui.loader.Loader
import app.ui.modifier.noRippleClickable
import app.ui.modifier.singleClickable

/** Shared Compose components: loaders, dialogs, pickers and text helpers. */
@OptIn(ExperimentalMaterial3Api::class)
object PlayerControlsComposables {

    /** Loading indicator; only [modifier] is forwarded to the loader, the other parameters are unused. */
    @Composable
    fun LoadingIndicator(
        modifier: Modifier,
        alpha: Float = 1f,
        color: Color = Background,
        tint: Color? = null
    ) {
        Loader(modifier = modifier)
    }

    /** Animated loading image tinted with the accent color. */
    @Composable
    fun LoadingImage(modifier: Modifier) {
        // The loading animation modifier is chained onto the caller's modifier, so any size or
        // padding the caller set still applies to the animated image.
        AppImage(
            modifier = modifier.loadingAnimation(),
            resource = Res.drawable.loading,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Accent)
        )
    }

    /** Small (35dp) animated loading image, tinted with [tint] or the accent color. */
    @Composable
    fun SmallLoadingImage(modifier: Modifier, tint: Color? = null) {
        // Size is applied after the animation modifier, so the caller cannot enlarge the image
        // past 35dp by passing its own size first; a null tint falls back to the accent color.
        AppImage(
            modifier = modifier.loadingAnimation().size(35.dp),
            resource = Res.drawable.loading,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(tint ?: Accent)
        )
    }

    /** Modal bottom sheet that cannot be swiped away unless [dismissible]. */
    @Composable
    fun AppBottomSheet(
        showHeader: Boolean = false,
        title: String = "",
        shape: Shape = BottomSheetDefaults.ExpandedShape,
        scrimColor: Color = BottomSheetDefaults.ScrimColor,
        content: @Composable () -> Unit,
        dismissible: Boolean = true,
        onDismiss: () -> Unit
    ) {
        // hide() is a suspend call, so the dismiss paths below need a coroutine scope that lives
        // as long as this composable.
        val scope = rememberCoroutineScope()
        // skipPartiallyExpanded makes the sheet open straight to its full height.
        // confirmValueChange vetoes any move to Hidden while dismissible is false, so swipes and
        // scrim taps cannot close the sheet; every other state change is allowed.
        val sheetState =
            rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { dismissible || it != SheetValue.Hidden }
            )
        // Runs the hide animation first and calls onDismiss only when that coroutine completes, so
        // the caller removes the sheet after it has slid out rather than cutting it off
        // mid-animation.
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            sheetState = sheetState,
            shape = shape,
            containerColor = Background,
            scrimColor = scrimColor
        ) {
            // The header row, holding the title and the optional close button, exists only when
            // showHeader is true; otherwise the content starts at the top of the sheet.
            if (showHeader) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight makes the title take all the width the close button does not use,
                    // which pushes the button to the end of the row.
                    AppText(text = title, modifier = Modifier.weight(1f))
                    // The close button is hidden for non-dismissible sheets, matching the swipe
                    // veto in confirmValueChange above.
                    if (dismissible) {
                        // Uses the same hide-then-onDismiss sequence as onDismissRequest, so both
                        // ways of closing end in the same callback order.
                        IconButton(
                            onClick = {
                                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                            }
                        ) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            }
            // Content is drawn below the optional header inside the sheet's own column.
            content()
        }
    }

    /** Pull-to-refresh wrapper for a scrollable content area. */
    @Composable
    fun RefreshableContent(
        modifier: Modifier,
        enabled: Boolean,
        isRefreshing: Boolean,
        onRefresh: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // The refresh state object is created once per composition slot and then reused, so the
        // pull-refresh box keeps the same state instance across recompositions.
        val refreshState = remember { RefreshState(isRefreshing) }
        // Writing the parameter into the remembered state on every recomposition keeps the
        // indicator in step with the caller's isRefreshing, which remember alone would freeze at
        // its first value.
        refreshState.isRefreshing.value = isRefreshing
        // The small loading image only appears while isRefreshing is true; otherwise the indicator
        // slot is empty even while the user is pulling.
        CoreUiComponents.PullRefreshBox(
            state = refreshState,
            onRefresh = onRefresh,
            enabled = enabled,
            indicator = {
                if (isRefreshing) {
                    SmallLoadingImage(modifier = Modifier)
                }
            },
            content = { Box(modifier = modifier) { content() } }
        )
    }

    /** Date picker dialog preselecting the given day; returns the selected date as epoch millis. */
    @Composable
    fun AppDatePickerDialog(
        day: Int,
        month: Int,
        year: Int,
        onDateSelected: (Long) -> Unit,
        onDismiss: () -> Unit
    ) {
        // This is midnight of the given day in UTC, which is how the picker reads it. LocalDateTime rejects
        // out-of-range values, so month must be 1..12 and day must be valid for that month, or
        // this throws.
        val initialMillis =
            LocalDateTime(year, month, day, 0, 0, 0)
                .toInstant(TimeZone.UTC)
                .toEpochMilliseconds()
        // The picker state is remembered, so initialSelectedDateMillis only counts on the first
        // composition; later changes to day, month or year do not move the selection.
        val state = rememberDatePickerState(initialSelectedDateMillis = initialMillis)
        // derivedStateOf re-evaluates only when selectedDateMillis changes, so the OK button turns
        // enabled or disabled exactly when a date is or is not selected.
        val confirmEnabled = remember(state) { derivedStateOf { state.selectedDateMillis != null } }

        // OK passes the selected millis but does not close the dialog; the caller must stop
        // composing it, as DateField does in its onDateSelected lambda.
        DatePickerDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = { state.selectedDateMillis?.let(onDateSelected) },
                    enabled = confirmEnabled.value
                ) {
                    // The ok and cancel labels come from the current localized strings, so they
                    // follow the app's language setting.
                    Text(LocalizedStrings.current.ok)
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) { Text(LocalizedStrings.current.cancel) }
            },
            colors = DatePickerDefaults.colors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            // The picker is bound to the same state the confirm button reads, so any tap in the
            // calendar updates what OK will send.
            DatePicker(state = state)
        }
    }

    /** Labeled date display that opens a date picker on click. */
    @Composable
    fun DateField(
        modifier: Modifier,
        date: String?,
        hint: String,
        enabled: Boolean = true,
        showError: Boolean = false,
        error: String? = null,
        onDateSelected: (Long) -> Unit
    ) {
        // May be null when no software keyboard controller is available, hence the safe call
        // before hide.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Local open flag for the picker; it starts closed and is cleared again by both the select
        // and the dismiss callbacks below.
        var pickerOpen by remember { mutableStateOf(false) }

        Column {
            // Clicking the row hides any open soft keyboard and then opens the picker;
            // noRippleClickable gets the enabled flag, so a disabled field does not respond.
            Row(
                modifier =
                    modifier.noRippleClickable(enabled) {
                        keyboardController?.hide()
                        pickerOpen = true
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.CalendarMonth,
                    contentDescription = null,
                    tint = TextGray
                )
                Spacer(modifier = Modifier.width(5.dp))
                // Falls back to the hint for both null and empty dates, so an empty string never
                // shows up as a blank label.
                AppText(
                    text = if (!date.isNullOrEmpty()) date else hint,
                    color = TextGray,
                    textAlign = TextAlign.Center
                )
            }
            // Shows the error line only when showError is true; a null error then renders as empty
            // text, leaving only the 5dp gap.
            if (showError) {
                Spacer(modifier = Modifier.height(5.dp))
                SmallText(text = error ?: "", color = ErrorRed)
            }
        }

        // The dialog is composed outside the Column, so it does not take part in the field's
        // layout.
        if (pickerOpen) {
            // Passes the current date string so the picker opens on it, or on today's date when
            // the string is null or empty.
            AppDatePicker(
                date = date,
                onDateSelected = { millis ->
                    onDateSelected(millis)
                    pickerOpen = false
                },
                onDismiss = { pickerOpen = false }
            )
        }
    }

    /** Link rules for URLs, e-mail addresses and phone numbers, styled as underlined links. */
    @Composable
    fun rememberLinkRules(): ArrayList<TextRule> {
        // The view model performs the actual URL, mail and dial actions; each rule below only
        // hands it the matched text.
        val viewModel = koinViewModel<AppInfoViewModel>()
        // Each default rule is copied with the same underlined link style, so all detected links
        // look alike whatever kind they are.
        val urlRule =
            TextRuleDefaults.webUrl(platformContextData()).copy(
                style = SpanStyle(color = LinkBlue, textDecoration = TextDecoration.Underline),
                onClick = { viewModel.openUrl(it.matchedText) }
            )
        val emailRule =
            TextRuleDefaults.emailAddress(platformContextData()).copy(
                style = SpanStyle(color = LinkBlue, textDecoration = TextDecoration.Underline),
                onClick = { viewModel.sendEmail(it.matchedText) }
            )
        val phoneRule =
            TextRuleDefaults.phoneNumber(platformContextData()).copy(
                style = SpanStyle(color = LinkBlue, textDecoration = TextDecoration.Underline),
                onClick = { viewModel.dialPhone(it.matchedText) }
            )
        // Local mobile numbers: 01 followed by 0, 1, 2 or 5 and eight digits, not inside a longer number
        val localPhoneRule =
            TextRule(
                textMatcher = TextMatcher.RegexMatcher(Regex("(?<![0-9])01[0125][0-9]{8}(?![0-9])")),
                style = SpanStyle(color = LinkBlue, textDecoration = TextDecoration.Underline),
                onClick = { viewModel.dialPhone(it.matchedText) }
            )
        // A new list is built on every call, so callers may add their own rules, as ExpandableText
        // does, without them piling up across recompositions.
        return arrayListOf(urlRule, emailRule, phoneRule, localPhoneRule)
    }

    /** Alert dialog on a white rounded card; [onDismissRequest] gets whether the action was taken. */
    @Composable
    fun AppAlertDialog(
        message: String,
        cancelText: String,
        actionText: String,
        actionColor: Color?,
        dismissible: Boolean,
        onAction: () -> Unit,
        onCancel: (() -> Unit)?,
        onDismissRequest: (Boolean) -> Unit,
        icon: @Composable () -> Unit
    ) {
        // Remembered flag whose current value is handed to onDismissRequest when the dialog is
        // dismissed by back press or an outside tap.
        val actionClicked = remember { mutableStateOf(false) }
        // Back press and outside taps go through onDismissRequest only when dismissible is true;
        // the buttons call onAction and onCancel directly and do not pass through
        // onDismissRequest.
        BasicAlertDialog(
            onDismissRequest = { onDismissRequest(actionClicked.value) },
            modifier =
                Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(10)),
            properties =
                DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                icon()
                Spacer(modifier = Modifier.height(8.dp))
                AppText(text = message, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(16.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // With a null onCancel there is no cancel button, and the action button is
                    // left alone in the row.
                    if (onCancel != null) {
                        TextButton(onClick = onCancel) { AppText(text = cancelText) }
                    }
                    TextButton(onClick = onAction) {
                        // A null actionColor falls back to the primary theme color.
                        AppText(text = actionText, color = actionColor ?: Primary)
                    }
                }
            }
        }
    }

    /**
     * Text that collapses to [maxLines] with a "read more" suffix and expands on click, with
     * auto-detected links.
     */
    @Composable
    fun ExpandableText(
        modifier: Modifier = Modifier,
        textModifier: Modifier = Modifier,
        color: Color = TextDark,
        style: TextStyle = regularTextStyle().copy(color = color),
        text: String,
        maxLines: Int = 3,
        readMoreText: String = LocalizedStrings.current.readMore,
        readLessText: String = LocalizedStrings.current.readLess,
        readMoreStyle: SpanStyle =
            SpanStyle(
                color = Primary,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(Res.font.bold, FontWeight.Bold))
            ),
        readLessStyle: SpanStyle = readMoreStyle,
        linkColor: Color = Primary
    ) {
        // Three pieces of local state drive the collapse: whether the user expanded the text,
        // whether the first layout overflowed, and the character index where the last allowed line
        // ends.
        var expanded by remember { mutableStateOf(false) }
        var isExpandable by remember { mutableStateOf(false) }
        var lastCharIndex by remember { mutableStateOf(0) }
        // Clamped to the text length so the substring below stays in range when the text gets
        // shorter than the stored index from an earlier layout.
        val visibleEnd = min(lastCharIndex, text.length)

        // The box toggles only once isExpandable is true, so short text that fits never reacts to
        // clicks.
        Box(modifier = Modifier.singleClickable(isExpandable) { expanded = !expanded }.then(modifier)) {
            // Only the plain text of this string reaches AutoLinkText below; the look and click
            // handling of the suffix come from the two string-matching rules added afterwards.
            val annotated =
                buildAnnotatedString {
                    // Before the first overflowing layout isExpandable is false, so the full text
                    // is laid out once, which is how the overflow gets detected.
                    if (isExpandable) {
                        // Example: with a 9-character readMoreText and a line end at 120, the
                        // first 120 characters are cut to 111, trailing spaces and dots are
                        // dropped, and " " plus the suffix is appended, keeping the result near
                        // the original three-line width.
                        if (!expanded) {
                            // Leave room for the suffix and drop trailing spaces and dots
                            val shown =
                                text.substring(0, visibleEnd)
                                    .dropLast(min(readMoreText.length, visibleEnd))
                                    .dropLastWhile { it == ' ' || it == '.' }
                            append(shown)
                            withStyle(readMoreStyle) { append(" $readMoreText") }
                        } else {
                            // The expanded form shows the whole text followed by the collapse
                            // suffix.
                            append(text)
                            withStyle(readLessStyle) { append(" $readLessText") }
                        }
                    } else {
                        append(text)
                    }
                }

            // The base list is new on each composition (see rememberLinkRules), so the two rules
            // added below are present exactly once.
            val rules = rememberLinkRules()
            // Makes the read-more suffix clickable and styled; clicking it expands the text.
            rules.add(
                TextRule(
                    textMatcher = TextMatcher.StringMatcher(readMoreText),
                    style =
                        SpanStyle(
                            color = linkColor,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily()
                        ),
                    onClick = { expanded = true }
                )
            )
            // The matching rule for the collapse suffix; clicking it collapses the text again.
            rules.add(
                TextRule(
                    textMatcher = TextMatcher.StringMatcher(readLessText),
                    style =
                        SpanStyle(
                            color = linkColor,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily()
                        ),
                    onClick = { expanded = false }
                )
            )

            // maxLines is lifted to Int.MAX_VALUE while expanded, and animateContentSize animates
            // the height change between the two forms.
            AutoLinkText(
                text = annotated.text,
                modifier = textModifier.fillMaxWidth().animateContentSize(),
                textRules = rules,
                style = style,
                maxLines = if (expanded) Int.MAX_VALUE else maxLines,
                onTextLayout = { result ->
                    if (!expanded && result.hasVisualOverflow) {
                        // Stays true once set, so the text keeps offering the collapse suffix
                        // after it has been expanded.
                        isExpandable = true
                        // getLineEnd is zero-based, so maxLines - 1 is the last allowed line;
                        // maxLines must be at least 1. If the shortened text plus its suffix still
                        // overflows, this runs again on that text and moves the cut further back.
                        lastCharIndex = result.getLineEnd(maxLines - 1)
                    }
                }
            )
        }
    }

    /** Opens the date picker on the given date string, or on today when it is empty. */
    @Composable
    fun AppDatePicker(
        date: String?,
        onDateSelected: (Long) -> Unit,
        onDismiss: () -> Unit
    ) {
        val year: Int
        val month: Int
        val day: Int
        // A non-empty string is parsed with toDateParam; an empty or null one falls back to
        // today's date.
        if (!date.isNullOrEmpty()) {
            val param = date.toDateParam()
            year = param.year
            month = param.month
            day = param.day
        } else {
            // Today is taken in the device's time zone, and AppDatePickerDialog then turns that
            // calendar day into UTC midnight for the picker.
            val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
            year = today.year
            month = today.monthNumber
            day = today.dayOfMonth
        }
        // Whichever branch ran, all three values are set before the dialog is built.
        AppDatePickerDialog(
            day = day,
            month = month,
            year = year,
            onDateSelected = onDateSelected,
            onDismiss = onDismiss
        )
    }

    /** Time selector starting at the "hour:minute" [time], or at the current time when it is empty. */
    @Composable
    fun TimePickerField(
        modifier: Modifier,
        label: String,
        time: String?,
        onTimeSelected: (String) -> Unit,
        onDismiss: () -> Unit
    ) {
        val hour: Int
        val minute: Int
        // The string is split on ":", the first part is read as the hour and the second as the
        // minute; "9:05" gives 9 and 5, and "09:30:00" gives 9 and 30 because extra parts are
        // ignored. A string with no colon or with non-digit parts throws.
        if (!time.isNullOrEmpty()) {
            val parts = time.split(":")
            hour = parts.first().toInt()
            minute = parts[1].toInt()
        } else {
            // With no stored time, the picker starts at the current local hour and minute.
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            hour = now.hour
            minute = now.minute
        }
        TimeSelector(
            modifier = modifier,
            label = label,
            hour = hour,
            minute = minute,
            onTimeSelected = onTimeSelected,
            onCancel = onDismiss
        )
    }

    /** Checkbox with the app's checked and unchecked colors. */
    @Composable
    fun AppCheckbox(
        modifier: Modifier,
        checked: Boolean,
        enabled: Boolean = true,
        onCheck: (Boolean) -> Unit
    ) {
        // The lambda forwards the new checked value unchanged; the checkbox does not keep state of
        // its own, so the caller must feed the value back through checked.
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheck(it) },
            modifier = modifier,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = Primary, uncheckedColor = TextGray)
        )
    }

    /** Row with a checkbox and a title; clicking anywhere toggles the selection. */
    @Composable
    fun CheckboxRow(
        modifier: Modifier,
        title: String,
        checked: Boolean,
        enabled: Boolean = true,
        weight: Float? = 1f,
        onSelect: (Boolean) -> Unit
    ) {
        // Clicks anywhere on the row report the negated current value, so the row toggles without
        // keeping any state itself.
        Row(
            modifier = modifier.singleClickable(enabled) { onSelect(!checked) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null weight lets the title wrap its content; otherwise the title takes the given
            // share of the leftover row width.
            val titleModifier = if (weight == null) Modifier else Modifier.weight(weight)
            CoreUiComponents.RoundCheckbox(
                modifier = Modifier.size(30.dp).padding(horizontal = 8.dp),
                checked = checked,
                enabled = enabled,
                onCheckedChange = { onSelect(it) }
            )
            // The title is also clickable on its own, and it turns primary and bold while checked.
            AppText(
                text = title,
                modifier = titleModifier.singleClickable(enabled) { onSelect(!checked) },
                color = if (checked) Primary else TextGray,
                style = if (checked) boldTextStyle() else regularTextStyle(),
                textAlign = TextAlign.Start
            )
        }
    }

    /** Alert dialog with cancel and action buttons. */
    @Composable
    fun ConfirmDialog(
        message: String,
        cancelText: String = LocalizedStrings.current.cancel,
        actionText: String = LocalizedStrings.current.ok,
        actionColor: Color? = null,
        dismissible: Boolean = true,
        onAction: () -> Unit,
        icon: @Composable () -> Unit = {},
        onCancel: (() -> Unit)? = null
    ) {
        // Dismissing by back press or an outside tap is routed to onAction when the remembered
        // flag in AppAlertDialog is true, and to onCancel otherwise, doing nothing when onCancel
        // is null.
        AppAlertDialog(
            message = message,
            cancelText = cancelText,
            actionText = actionText,
            actionColor = actionColor,
            dismissible = dismissible,
            onAction = onAction,
            onCancel = onCancel,
            onDismissRequest = { actionClicked -> if (actionClicked) onAction() else onCancel?.invoke() },
            icon = icon
        )
    }

    /** Alert dialog shown only while [show] is true. */
    @Composable
    fun ConditionalAlertDialog(
        show: Boolean,
        message: String,
        cancelText: String,
        actionText: String = LocalizedStrings.current.ok,
        actionColor: Color?,
        dismissible: Boolean = true,
        onAction: () -> Unit,
        icon: @Composable () -> Unit = {},
        onCancel: (() -> Unit)?
    ) {
        // The remember below sits inside this branch, so its flag is dropped while show is false
        // and starts fresh at false each time the dialog reappears.
        if (show) {
            val actionClicked = remember { mutableStateOf(false) }
            // Same layout as AppAlertDialog, but the dismiss choice between onAction and onCancel
            // is made here directly, based on the local flag.
            BasicAlertDialog(
                onDismissRequest = { if (actionClicked.value) onAction() else onCancel?.invoke() },
                modifier =
                    Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(10)),
                properties =
                    DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    icon()
                    Spacer(modifier = Modifier.height(8.dp))
                    AppText(text = message, textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // A null onCancel hides the cancel button, as it does in AppAlertDialog.
                        if (onCancel != null) {
                            TextButton(onClick = onCancel) { AppText(text = cancelText) }
                        }
                        TextButton(onClick = onAction) {
                            AppText(text = actionText, color = actionColor ?: Primary)
                        }
                    }
                }
            }
        }
    }

    /** [ConfirmDialog] shown only while [show] is true. */
    @Composable
    fun ConditionalConfirmDialog(
        show: Boolean,
        message: String,
        cancelText: String = LocalizedStrings.current.cancel,
        actionText: String = LocalizedStrings.current.ok,
        actionColor: Color? = null,
        dismissible: Boolean = true,
        onAction: () -> Unit,
        icon: @Composable () -> Unit = {},
        onCancel: (() -> Unit)? = null
    ) {
        // Hiding the dialog just stops composing AppAlertDialog, which also resets its remembered
        // flag the next time it is shown.
        if (show) {
            AppAlertDialog(
                message = message,
                cancelText = cancelText,
                actionText = actionText,
                actionColor = actionColor,
                dismissible = dismissible,
                onAction = onAction,
                onCancel = onCancel,
                onDismissRequest = { actionClicked -> if (actionClicked) onAction() else onCancel?.invoke() },
                icon = icon
            )
        }
    }

    /** Dialog hosting a time picker with a mode toggle and cancel/confirm buttons. */
    @Composable
    fun TimePickerDialog(
        title: String,
        onCancel: () -> Unit,
        onConfirm: () -> Unit,
        toggle: @Composable () -> Unit = {},
        content: @Composable () -> Unit
    ) {
        // Turning off the platform default width lets the dialog size itself to the picker content
        // instead of a fixed platform width.
        Dialog(
            onDismissRequest = onCancel,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Surface(shape = MaterialTheme.shapes.extraLarge, tonalElevation = 6.dp) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title spans the full width and sits 20dp above the picker content.
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                        style = MaterialTheme.typography.labelMedium
                    )
                    content()
                    // The toggle sits at the start of the row, and the weighted spacer pushes
                    // cancel and OK to the end.
                    Row(modifier = Modifier.height(40.dp).fillMaxWidth()) {
                        toggle()
                        Spacer(modifier = Modifier.weight(1f))
                        TextButton(onClick = onCancel) { Text(LocalizedStrings.current.cancel) }
                        // OK only calls onConfirm; closing is up to the caller, which TimeSelector
                        // does by clearing its flag.
                        TextButton(onClick = onConfirm) { Text(LocalizedStrings.current.ok) }
                    }
                }
            }
        }
    }

    /** Clickable label that opens a time picker preset to [hour]:[minute]. */
    @Composable
    fun TimeSelector(
        modifier: Modifier,
        label: String,
        hour: Int,
        minute: Int,
        onTimeSelected: (String) -> Unit,
        onCancel: () -> Unit
    ) {
        // May be null, so hide is called through a safe call before opening the picker.
        val keyboardController = LocalSoftwareKeyboardController.current
        var pickerOpen by remember { mutableStateOf(false) }
        // The time state keeps the initial hour and minute only from its first composition; later
        // changes to these parameters do not reset it. It is shared by the dial and the keyboard
        // input, so values carry over when the mode is toggled.
        val timeState = rememberTimePickerState(initialHour = hour, initialMinute = minute)
        // Starts in dial mode; the toggle button switches between dial and text entry and changes
        // the dialog title to match.
        var showDial by remember { mutableStateOf(true) }

        Box {
            AppText(
                text = label,
                modifier =
                    modifier.widthIn(min = 80.dp)
                        .align(Alignment.Center)
                        .singleClickable(true) {
                            keyboardController?.hide()
                            pickerOpen = true
                        }
            )
        }

        // The dialog is composed outside the label's Box, so opening it does not change the
        // label's layout.
        if (pickerOpen) {
            // Confirm reports the hour and minute without zero padding, so 9 and 5 become "9:5";
            // TimePickerField can parse that string back.
            TimePickerDialog(
                title =
                    if (showDial) LocalizedStrings.current.selectTime
                    else LocalizedStrings.current.enterTime,
                onCancel = {
                    pickerOpen = false
                    onCancel()
                },
                onConfirm = {
                    onTimeSelected("${timeState.hour}:${timeState.minute}")
                    pickerOpen = false
                },
                toggle = {
                    IconButton(onClick = { showDial = !showDial }) {
                        // The icon names the mode the button switches to: a keyboard while the
                        // dial is shown, a clock while text entry is shown.
                        Icon(
                            imageVector = if (showDial) Icons.Filled.Keyboard else Icons.Filled.Schedule,
                            contentDescription = null
                        )
                    }
                },
                content = {
                    if (showDial) {
                        TimePicker(state = timeState)
                    } else {
                        TimeInput(state = timeState)
                    }
                }
            )
        }
    }

    /** Time field showing the selected time or the hint. */
    @Composable
    fun TimeField(
        modifier: Modifier,
        time: String?,
        hint: String,
        onTimeSelected: (String) -> Unit
    ) {
        // Falls back to the hint for null or empty times, while the raw time is passed on so the
        // picker can start from it.
        val label = if (!time.isNullOrEmpty()) time else hint
        // Dismissing the picker does nothing beyond closing it, because the dismiss callback
        // passed here is empty.
        TimePickerField(
            modifier = modifier,
            label = label,
            time = time,
            onTimeSelected = { onTimeSelected(it) },
            onDismiss = {}
        )
    }

    /**
     * A new exponential decay spec is built on every call, but remember keeps the DecayState built
     * on the first composition, so later specs are not used.
     */
    @Composable
    fun rememberDecayState(): DecayState {
        val decay = exponentialDecay<Float>()
        return remember { DecayState(decay) }
    }

    /** Shimmer brush whose gradient end moves back and forth between 0 and 1000 px. */
    @Composable
    fun shimmerBrush(): Brush {
        // The middle stop is fainter than the two ends, which gives the gradient a lighter band
        // between two denser edges.
        val colors =
            listOf(
                Color.LightGray.copy(alpha = 0.4f),
                Color.LightGray.copy(alpha = 0.1f),
                Color.LightGray.copy(alpha = 0.4f)
            )
        // The infinite transition is remembered by Compose, so the animation keeps running across
        // recompositions instead of restarting.
        val transition = rememberInfiniteTransition()
        // The value moves from 0 to 1000 over 1000 ms and then back, because RepeatMode.Reverse
        // plays each cycle backwards after playing it forwards.
        val translateAnim =
            transition.animateFloat(
                initialValue = 0f,
                targetValue = 1000f,
                animationSpec =
                    infiniteRepeatable(
                        animation = tween(1000),
                        repeatMode = RepeatMode.Reverse
                    )
            )
        // The gradient runs diagonally from the origin to the point (t, t), so as t changes the
        // band stretches and shrinks along the diagonal; past the end point the last color fills
        // the rest of the area.
        return Brush.linearGradient(
            colors = colors,
            start = Offset.Zero,
            end = Offset(translateAnim.value, translateAnim.value)
        )
    }
}

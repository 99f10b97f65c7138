/*
 * Shared text, button, field, toolbar and status views of the screens, built on Material 3. Each
 * text view fills in its own size, weight and default color and hands them to StyledText.
 * StyledText lets a given TextStyle's font size and weight win, and treats a line count of zero or
 * less as unlimited. ActionButtonWithLoading resolves its many names into one ActionButton.
 * SoldeNorToolBar and SoldeNorToolBarCompose both draw their bar through ToolBarRow, and
 * SoldeNorToolBarCompose shows its errors through ShowSnackbar.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/*
 * The app's shared text, button, field and toolbar views. The screens call them under several
 * parameter names for the same thing (text / message / str, color / textColor, maxLines / maxLine):
 * each view takes the first one given.
 */

@Composable
private fun StyledText(
    text: String,
    modifier: Modifier,
    color: Color,
    size: TextUnit,
    weight: FontWeight,
    textAlign: TextAlign?,
    style: TextStyle?,
    maxLines: Int,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // Text's explicit arguments override the style passed with them, so the style's own font size
    // is taken here when it is set (a 16.sp style over a 12.sp view gives 16.sp), and its weight
    // when that is not null; maxLines of 0 or less means no limit.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = if (style != null && style.fontSize != TextUnit.Unspecified) style.fontSize else size,
        fontWeight = style?.fontWeight ?: weight,
        textAlign = textAlign,
        maxLines = if (maxLines <= 0) Int.MAX_VALUE else maxLines,
        overflow = overflow,
        style = style ?: TextStyle.Default,
    )
}

/**
 * Body text at 14.sp in normal weight unless fontWeight is given, in the primary text color by
 * default, with no line limit when no count is given.
 */
@Composable
fun MessageText(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textAlign: TextAlign? = null,
    style: TextStyle? = null,
    maxLines: Int? = null,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight? = null,
    message: String? = null,
    textColor: Color? = null,
    fontColor: Color? = null,
    maxLine: Int? = null,
    name: String? = null,
    str: String? = null,
) = StyledText(
    text ?: message ?: name ?: str ?: "", modifier, color ?: textColor ?: fontColor ?: AppColors.textPrimary,
    fontSize, fontWeight ?: FontWeight.Normal, textAlign, style, maxLines ?: maxLine ?: Int.MAX_VALUE,
)

/**
 * Always 14.sp, normal weight and no line limit; only the color, the alignment and the style vary.
 */
@Composable
fun MessageTextWithColor(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color = AppColors.textPrimary,
    textAlign: TextAlign? = null,
    style: TextStyle? = null,
    content: String? = null,
) = StyledText(text ?: content ?: "", modifier, color, 14.sp, FontWeight.Normal, textAlign, style, Int.MAX_VALUE)

/**
 * The same as MessageTextWithColor, but with a line limit the caller can set.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColors.textPrimary,
    textAlign: TextAlign? = null,
    style: TextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
) = StyledText(text, modifier, color, 14.sp, FontWeight.Normal, textAlign, style, maxLines)

/**
 * Secondary-colored 14.sp text; it takes no style, so its size and weight are fixed.
 */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColors.textSecondary,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) = StyledText(text, modifier, color, 14.sp, FontWeight.Normal, textAlign, null, maxLines)

/**
 * 12.sp text in the secondary color; a textMaxLines of 0 or less is unlimited through StyledText.
 */
@Composable
fun SmallText(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textAlign: TextAlign? = null,
    textColor: Color? = null,
    str: String? = null,
    textStyle: TextStyle? = null,
    textMaxLines: Int = Int.MAX_VALUE,
    message: String? = null,
) = StyledText(
    text ?: str ?: message ?: "", modifier, color ?: textColor ?: AppColors.textSecondary, 12.sp,
    FontWeight.Normal, textAlign, textStyle, textMaxLines,
)

/**
 * Semi-bold at 16.sp unless fontSize is given.
 */
@Composable
fun TitleMediumText(
    text: String? = null,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = AppColors.textPrimary,
    maxLines: Int? = null,
    fontSize: TextUnit = 16.sp,
    title: String? = null,
    maxLine: Int? = null,
    str: String? = null,
    name: String? = null,
) = StyledText(
    text ?: title ?: str ?: name ?: "", modifier, color, fontSize, FontWeight.SemiBold, textAlign, null,
    maxLines ?: maxLine ?: Int.MAX_VALUE,
)

/**
 * Bold 18.sp text; textStyle can override its size and its weight.
 */
@Composable
fun TitleText(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textAlign: TextAlign? = null,
    textColor: Color? = null,
    maxLines: Int = Int.MAX_VALUE,
    title: String? = null,
    textStyle: TextStyle? = null,
) = StyledText(
    text ?: title ?: "", modifier, color ?: textColor ?: AppColors.titleText, 18.sp, FontWeight.Bold,
    textAlign, textStyle, maxLines,
)

/**
 * fontSize is added to a 16.sp base, so 4 gives 20.sp and 2 gives 18.sp; 0 or less keeps 20.sp,
 * which makes 4 and 0 look the same.
 */
@Composable
fun titleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColors.titleText,
    fontSize: Int = 0,
) = StyledText(
    text, modifier, color, if (fontSize > 0) (16 + fontSize).sp else 20.sp, FontWeight.Bold, null, null, Int.MAX_VALUE,
)

/**
 * Bold 20.sp; the only text view that passes its own overflow on.
 */
@Composable
fun HeaderText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColors.titleText,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) = StyledText(text, modifier, color, 20.sp, FontWeight.Bold, textAlign, null, maxLines, overflow)

/**
 * Unlike the other text views, it shows one line when no count is given.
 */
@Composable
fun ToolBarTitleText(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textColor: Color? = null,
    maxLine: Int? = null,
    string: String? = null,
    maxLines: Int? = null,
    fontSize: TextUnit = 18.sp,
    textAlign: TextAlign? = null,
) = StyledText(
    text ?: string ?: "", modifier, color ?: textColor ?: AppColors.titleText, fontSize, FontWeight.SemiBold,
    textAlign, null, maxLines ?: maxLine ?: 1,
)

/**
 * While loading, the button is disabled, so clicks are ignored, and a spinner in textColor takes
 * the place of the label.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    text: String? = null,
    enabled: Boolean = true,
    textColor: Color = Color.White,
    backgroundColor: Color? = null,
    height: Dp = 48.dp,
    loading: Boolean = false,
    color: Color? = null,
    label: String? = null,
    cornerRadius: Dp = 12.dp,
    buttonText: String? = null,
    title: String? = null,
) {
    // The fill is backgroundColor, else color, else the primary color; a disabled button (loading
    // included) turns unselectedColor with white content.
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled && !loading,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor ?: color ?: AppColors.primary,
            contentColor = textColor,
            disabledContainerColor = AppColors.unselectedColor,
            disabledContentColor = Color.White,
        ),
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = textColor, strokeWidth = 2.dp)
        } else {
            // The label is the first non-null of four names, and empty when none is given.
            Text(text = text ?: label ?: buttonText ?: title ?: "", fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Always stretched to full width. Enabled defaults to true and loading to false when none of their
 * names is given, and clicked runs only when neither onClick nor buttonClicked is given.
 */
@Composable
fun ActionButtonWithLoading(
    modifier: Modifier = Modifier,
    enabled: Boolean? = null,
    text: String? = null,
    loading: Boolean? = null,
    onClick: (() -> Unit)? = null,
    isLoading: Boolean? = null,
    title: String? = null,
    isEnabled: Boolean? = null,
    value: String? = null,
    enable: Boolean? = null,
    buttonClicked: (() -> Unit)? = null,
    label: String? = null,
    progress: Boolean? = null,
    showLoading: Boolean? = null,
    backgroundColor: Color? = null,
    textColor: Color = Color.White,
    clicked: () -> Unit = {},
) = ActionButton(
    modifier = modifier.fillMaxWidth(),
    onClick = onClick ?: buttonClicked ?: clicked,
    text = text ?: title ?: value ?: label,
    enabled = enabled ?: isEnabled ?: enable ?: true,
    loading = loading ?: isLoading ?: progress ?: showLoading ?: false,
    backgroundColor = backgroundColor,
    textColor = textColor,
)

@Composable
fun TextFieldWithHolder(
    modifier: Modifier = Modifier,
    value: String? = null,
    onValueChange: ((String) -> Unit)? = null,
    text: String? = null,
    singleLine: Boolean = true,
    label: String? = null,
    maxLines: Int = 0,
    maxLength: Int = 0,
    enabled: Boolean = true,
    textValueChangeCallback: ((String) -> Unit)? = null,
    holderString: String? = null,
    onChanged: ((String) -> Unit)? = null,
    holder: String? = null,
    isError: Boolean = false,
    readOnly: Boolean = false,
    imeAction: ImeAction = ImeAction.Default,
    placeholder: String? = null,
    hint: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    textValue: String? = null,
    onValueChanged: ((String) -> Unit)? = null,
    title: String? = null,
    onDone: (() -> Unit)? = null,
    textStyle: TextStyle? = null,
    keyboardOptions: KeyboardOptions? = null,
    onSearch: ((String) -> Unit)? = null,
) {
    // The shown value is the first non-null of its names.
    val current = value ?: textValue ?: text ?: ""
    // With no callback the edits go nowhere, and the field keeps showing current.
    val change = onValueChange ?: textValueChangeCallback ?: onChanged ?: onValueChanged ?: {}
    // The placeholder also falls back to label and title; neither one is drawn as a label above
    // the field.
    val hintText = holderString ?: holder ?: placeholder ?: hint ?: label ?: title
    // An edit longer than a positive maxLength is dropped whole, not cut: with maxLength 10,
    // pasting 12 characters keeps the old text. A given keyboardOptions replaces keyboardType and
    // imeAction, and onSearch receives the value shown in this composition.
    OutlinedTextField(
        value = current,
        onValueChange = { if (maxLength <= 0 || it.length <= maxLength) change(it) },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        isError = isError,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else if (maxLines > 0) maxLines else Int.MAX_VALUE,
        textStyle = textStyle ?: TextStyle.Default,
        placeholder = hintText?.let { { Text(it, color = AppColors.placeholderColor) } },
        keyboardOptions = keyboardOptions ?: KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }, onSearch = { onSearch?.invoke(current) }),
    )
}

/**
 * A field with label or title above it; singleLine follows maxLines by default, so maxLines 3
 * gives a multi-line field.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    onDone: () -> Unit = {},
    hint: String? = null,
    imeAction: ImeAction = ImeAction.Next,
    onChange: ((String) -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    label: String? = null,
    enabled: Boolean = true,
    maxLines: Int = 1,
    isPassword: Boolean = false,
    title: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = maxLines <= 1,
    onAction: (() -> Unit)? = null,
    placeholder: String? = null,
    onValueChanged: ((String) -> Unit)? = null,
) {
    // With none of the three callbacks, the field ignores typing.
    val change = onChange ?: onValueChange ?: onValueChanged ?: {}
    Column(modifier = modifier) {
        (label ?: title)?.let { MessageText(text = it, color = AppColors.labelColor) }
        // isPassword hides the text and forces the password keyboard over keyboardType; any
        // keyboard action runs onAction first, then onDone.
        OutlinedTextField(
            value = value,
            onValueChange = change,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines,
            placeholder = (hint ?: placeholder)?.let { { Text(it, color = AppColors.placeholderColor) } },
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                keyboardType = if (isPassword) KeyboardType.Password else keyboardType,
                imeAction = imeAction,
            ),
            keyboardActions = KeyboardActions(onAny = { onAction?.invoke(); onDone() }),
        )
    }
}

/** A snackbar-like message bar, shown while [message] is not blank. */
@Composable
fun ShowSnackbar(
    message: String? = null,
    modifier: Modifier = Modifier,
    text: String? = null,
    backgroundColor: Color = AppColors.errorBackground,
    color: Color = AppColors.error,
    visible: Boolean = true,
    showProgressBar: Boolean = false,
) {
    val shown = message ?: text
    // visible set to false hides the bar even when there is a message; message wins over text.
    if (!visible || shown.isNullOrBlank()) return
    // Padding is applied before and after the background: the outer 16.dp is a margin around the
    // rounded bar, and the inner 12.dp sits inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showProgressBar) CircularProgressIndicator(Modifier.size(16.dp), color = color, strokeWidth = 2.dp)
        // The text keeps its 8.dp start padding even when there is no progress indicator.
        Text(text = shown, color = color, modifier = Modifier.padding(start = 8.dp))
    }
}

/**
 * Draws a toolbar row when a back or action callback is given, and otherwise plain 14.sp text;
 * backgroundColor is used only by the row.
 */
@Composable
fun SoldeNorToolBar(
    title: String? = null,
    modifier: Modifier = Modifier,
    textColor: Color = AppColors.titleText,
    textStyle: TextStyle? = null,
    backgroundColor: Color = AppColors.toolbarBackground,
    maxLines: Int = 1,
    onBackClick: (() -> Unit)? = null,
    onAddClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
    message: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // onClick counts as back only when onBackClick is null; onActionClick stands in for onAddClick
    // the same way.
    val back = onBackClick ?: onClick
    val action = onAddClick ?: onActionClick
    // Without back or an action the callers lay it out as a label among other texts: only its text.
    if (back == null && action == null) {
        StyledText(title ?: message ?: "", modifier, textColor, 14.sp, FontWeight.Normal, null, textStyle, maxLines)
    } else {
        // In the row, the title becomes 18.sp semi-bold.
        ToolBarRow(title ?: message, modifier, textColor, textStyle, backgroundColor, maxLines, back, action)
    }
}

/**
 * Back arrow, title and add icon in one row; each icon is left out when its callback is null.
 */
@Composable
private fun ToolBarRow(
    title: String?,
    modifier: Modifier,
    textColor: Color,
    textStyle: TextStyle?,
    backgroundColor: Color,
    maxLines: Int,
    back: (() -> Unit)?,
    action: (() -> Unit)?,
) {
    Row(
        modifier = modifier.fillMaxWidth().background(backgroundColor).padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The auto-mirrored arrow points the other way in right-to-left layouts.
        if (back != null) IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = textColor) }
        // Weight 1f gives the title the width the icons leave, which keeps the add icon at the end
        // of the row.
        StyledText(
            title ?: "", Modifier.weight(1f).padding(horizontal = 8.dp), textColor, 18.sp,
            FontWeight.SemiBold, null, textStyle, maxLines,
        )
        // The add icon is tinted with the primary color, not with textColor.
        if (action != null) IconButton(onClick = action) { Icon(Icons.Filled.Add, null, tint = AppColors.primary) }
    }
}

/**
 * A screen with the toolbar on top ([title], back) over [content]; while [loading] a progress
 * indicator shows, and a non-blank [error] shows in a message bar (with a retry when [onRetry]).
 * Without [content] (a Scaffold's topBar) it is as tall as the bar while nothing loads or failed;
 * without a title or back (a list's status over its rows) there is no bar.
 */
@Composable
fun SoldeNorToolBarCompose(
    modifier: Modifier = Modifier,
    title: String? = null,
    error: String? = null,
    loading: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    color: Color = AppColors.loadingStateColor,
    onBackPress: (() -> Unit)? = null,
    backgroundColor: Color = AppColors.screenBackground,
    titleColor: Color = AppColors.titleText,
    loadingMoreError: String? = null,
    titel: String? = null,
    backClicked: (() -> Unit)? = null,
    error2: String? = null,
    onErrorDismiss: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    errorTextId: String? = null,
    showAction: Boolean = false,
    onAction: (() -> Unit)? = null,
    fullScreenError: String? = null,
    onNavigationClick: (() -> Unit)? = null,
    showBack: Boolean = true,
    content: (@Composable () -> Unit)? = null,
) {
    // Back is the first non-null of five names and is dropped when showBack is false; with no
    // title, that also removes the bar.
    val back = (onBackClick ?: onBack ?: onBackPress ?: backClicked ?: onNavigationClick).takeIf { showBack }
    // Shows the first non-blank of five messages: with fullScreenError blank and error "x", "x" is
    // shown.
    val shownError = listOf(fullScreenError, error, error2, errorTextId, loadingMoreError).firstOrNull { !it.isNullOrBlank() }
    // A title or titel that is set, even to an empty string, draws the bar.
    val bar = (title ?: titel) != null || back != null
    // A status layer alone (no bar, no content) hides nothing while it has nothing to show, and
    // only a message bar over shown content when that is all it has.
    val overContent = !bar && content == null && !loading && listOf(fullScreenError, error, error2).all { it.isNullOrBlank() }
    // With only loadingMoreError set, overContent is true and the message bar shows without a
    // background; with nothing set at all, nothing is drawn.
    if (overContent && shownError == null) return
    // The background is left out in that case, so the layer doesn't cover what lies under it.
    Column(modifier = if (overContent) modifier else modifier.background(backgroundColor)) {
        if (bar) ToolBarRow(
            title ?: titel, Modifier, titleColor, null, AppColors.toolbarBackground, 1, back, onAction.takeIf { showAction },
        )
        // Weight 1f gives the box the column's height under the bar; the content, the spinner and
        // the message all stack inside this box.
        if (content != null || loading || shownError != null) Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            content?.invoke()
            // The spinner is drawn centered over the content and doesn't hide it.
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = color)
            }
            if (shownError != null) {
                // The message and the retry sit at the bottom center, over the content.
                Column(modifier = Modifier.align(Alignment.BottomCenter), horizontalAlignment = Alignment.CenterHorizontally) {
                    ShowSnackbar(message = shownError)
                    if (onRetry != null) TextButton(onClick = onRetry) { Text(theme.LocalizedStrings.strings.retry, color = AppColors.primary) }
                    // Keyed on the message: a new message restarts the 3000 ms wait, and leaving
                    // composition cancels it, so onErrorDismiss runs only after a message has
                    // shown for three seconds.
                    if (onErrorDismiss != null) LaunchedEffect(shownError) {
                        kotlinx.coroutines.delay(3000)
                        onErrorDismiss()
                    }
                }
            }
        }
    }
}

/**
 * A screen's [error] as a message the user dismisses with [onDismiss] (the account screens' error
 * dialog); nothing while there is no error.
 */
@Composable
fun ErrorMessageIfAny(
    modifier: Modifier = Modifier,
    error: com.soldenor.core.data.model.CustomException? = null,
    onDismiss: () -> Unit = {},
) {
    // The package is named in full, so the call reaches the components version that takes a
    // message, not this same-named function.
    error?.let { components.ErrorMessageIfAny(message = app.errors.ErrorMessages.userMessage(it), onDismiss = onDismiss) }
}

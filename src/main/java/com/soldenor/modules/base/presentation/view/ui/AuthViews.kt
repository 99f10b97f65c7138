package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import app.errors.ErrorMessages
import com.soldenor.core.data.model.CustomException
import components.ErrorMessageIfAny
import theme.AppColors

/*
 * Pieces of the sign-in and registration screens that exist nowhere else in the sources: the
 * text and password fields, the loading layer over a screen and the footer under the sign-in form.
 */

/**
 * A password field (hidden text) with its label over it; [error] shows under the field.
 * The keyboard action ([imeAction], Next unless told) runs [onImeAction].
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {},
    isError: Boolean = false,
    error: String? = null,
    onFocusChanged: (FocusState) -> Unit = {},
) {
    Column(modifier = modifier) {
        label?.let { MessageText(text = it, color = AppColors.labelColor) }
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().onFocusChanged(onFocusChanged),
            singleLine = true,
            isError = isError,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
            keyboardActions = KeyboardActions(onAny = { onImeAction() }),
        )
        error?.let { SmallText(text = it, color = AppColors.error) }
    }
}

/** A text field with its label over it; [error] shows under the field. */
@Composable
fun TextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String = "",
    enabled: Boolean = true,
    isError: Boolean = false,
    error: String? = null,
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (FocusState) -> Unit = {},
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    Column(modifier = modifier) {
        label?.let { MessageText(text = it, color = AppColors.labelColor) }
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().onFocusChanged(onFocusChanged),
            enabled = enabled,
            singleLine = true,
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
        )
        error?.let { SmallText(text = it, color = AppColors.error) }
    }
}

/**
 * A layer over a screen: while [loading] it shades the screen with [backgroundColor] and shows a
 * progress indicator; an [error] shows in a dialog whose dismissal runs [onDismissError].
 */
@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    loading: Boolean,
    error: CustomException? = null,
    backgroundColor: Color = Color.Transparent,
    onDismissError: () -> Unit = {},
) {
    if (loading) {
        Box(modifier = modifier.background(backgroundColor), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.primary)
        }
    }
    error?.let { ErrorMessageIfAny(message = ErrorMessages.userMessage(it), onDismiss = onDismissError) }
}

/** The footer under the sign-in form: the app's version. */
@Composable
fun AppFooter(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val version = remember {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (!version.isNullOrEmpty()) SmallText(text = "v$version", textAlign = TextAlign.Center)
    }
}

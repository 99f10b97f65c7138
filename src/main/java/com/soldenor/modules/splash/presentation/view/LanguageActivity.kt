/*
 * Shows a two-button language picker, English or Arabic, either on its own or inside a dialog. On
 * first composition the saved language id is loaded, and the matching button is drawn as selected.
 * A click saves the chosen language, then passes its id to the caller. ShowLanguageDialog wraps
 * LanguageView in BaseDialogView with a titled frame.
 */
package com.soldenor.modules.splash.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.extensions.conditionalModifier
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.misc.data.model.AppLanguage
import kotlinx.coroutines.launch
import theme.AppColors

@Composable
fun LanguageView(
    modifier: Modifier,
    appSharedRepository: AppSharedRepository,
    onLanguageChanged : (String) -> Unit,
    onFinish: () -> Unit,
) {
    // The scope runs the save calls from the click handlers and is tied to this composable's
    // lifetime.
    val scope = rememberCoroutineScope()
    // Starts empty, so neither button looks selected until the stored value loads. A missing
    // stored language also leaves both unselected.
    var languageId by remember {
        mutableStateOf("")
    }

    // While this view is composed, a back press runs onFinish instead of the default back
    // handling.
    BackHandler { onFinish() }

    // The key is constant, so the load runs once each time the view enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = true) {
        languageId = appSharedRepository.userDs.getLanguageIfExist()?.id ?: ""
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The selected language gets the green fill at 130dp. The other button gets a stroke and
        // shrinks to 120dp. Both texts are the button's white: red and green can't be read on each other.
        ActionButton(
            modifier = Modifier.conditionalModifier(languageId != "en") { addBackgroundWithStroke().size(120.dp) }.size(130.dp),
            text = LocalStringResources.current.english,
            backgroundColor = if (languageId == "en") AppColors.green500 else AppColors.appRed,
        onClick = {
            scope.launch {
                // The save and then onLanguageChanged("en") run in order inside one coroutine. The
                // caller is notified only after saveLanguage returns.
                appSharedRepository.userDs.saveLanguage(
                    AppLanguage(
                        "en",
                        "English"
                    )
                )
                // languageId is not set here, so the highlight changes only if the caller rebuilds
                // this view.
                onLanguageChanged("en")
            }
        })
        Spacer(modifier = Modifier.height(10.dp))
        ActionButton(
            modifier = Modifier.conditionalModifier(languageId != "ar") { addBackgroundWithStroke().size(120.dp) }.size(130.dp),
            text = LocalStringResources.current.arabic,
            backgroundColor = if (languageId == "ar") AppColors.green500 else AppColors.appRed,
        onClick = {
            scope.launch {
                // Follows the English branch, with "ar" as the id and "Arabic" as the name.
                appSharedRepository.userDs.saveLanguage(
                    AppLanguage(
                        "ar",
                        "Arabic"
                    )
                )
                onLanguageChanged("ar")
            }
        })
    }
}

@Composable
fun ShowLanguageDialog(
    modifier: Modifier,
    appSharedRepository: AppSharedRepository,
    onLanguageChanged : (String) -> Unit,
    onDismiss: () -> Unit
) {
    // onFinish is a no-op here, so closing is left to BaseDialogView through onDismiss.
    BaseDialogView(
        title = LocalStringResources.current.language,
        onDismiss = onDismiss,
        content = {
            LanguageView(
                modifier = modifier,
                appSharedRepository = appSharedRepository,
                onLanguageChanged = onLanguageChanged,
                onFinish = {},
            )
        }
    )
}

package com.soldenor.modules.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.LocalizedStrings
import app.navigation3.HomeRoute
import app.navigation3.MenuRoute
import components.BottomSheet

/**
 * The guest's onboarding sheet (written from its caller, the guest home): it asks once per visit
 * who the guest is and opens the matching screen through [onNavigate]: a parent goes to the
 * nurseries (Discover), a teacher to More, where signing in is. Closing it opens nothing.
 */
@Composable
fun HomeBottomSheetOnboarding(onNavigate: (Any) -> Unit) {
    val shown = rememberSaveable { mutableStateOf(true) }
    if (!shown.value) return
    val strings = LocalizedStrings.strings
    // A sheet window of its own, so it shows over the home wherever the home composes it.
    BottomSheet(title = strings.welcomeFollowUp, onDismiss = { shown.value = false }) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = {
                shown.value = false
                onNavigate(HomeRoute)
            }) { Text(strings.parent) }
            OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = {
                shown.value = false
                onNavigate(MenuRoute)
            }) { Text(strings.teacher) }
        }
    }
}

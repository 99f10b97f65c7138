package app.nav.profile

import androidx.compose.runtime.Composable
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.profile.presentation.view.EditProfileScreen as EditProfileForm

@Composable
fun BackHandledScreen(onBackPressed: () -> Unit) {
    // The same back callback drives the scaffold's back action and the edit profile form.
    BackScaffold(onBack = onBackPressed) { EditProfileForm(onBackPressed) }
}

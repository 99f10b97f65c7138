package app.nav.profile

import androidx.compose.runtime.Composable
import com.soldenor.modules.profile.presentation.view.EditProfileScreen as EditProfileContent
import com.soldenor.core.extensions.BackScaffold

@Composable
fun BackHandledScreen(onBackPressed: () -> Unit) {
    // The same back callback drives the scaffold's back action and the edit profile screen.
    BackScaffold(onBack = onBackPressed, content = { EditProfileContent(onBackPressed) })
}

package app.nav.profile

import androidx.compose.runtime.Composable
import app.screens.ScreenLambda
import com.soldenor.core.extensions.BackScaffold

@Composable
fun BackHandledScreen(onBackPressed: () -> Unit) {
    // The same back callback drives the scaffold's back action and the content lambda.
    BackScaffold(onBack = onBackPressed, content = ScreenLambda(onBackPressed, 16))
}

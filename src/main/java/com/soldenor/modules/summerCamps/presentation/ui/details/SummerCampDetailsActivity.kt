/*
 * Shows the details of one summer camp whose id arrives as an intent extra. The activity reads the
 * id, wraps the content in the app theme and hands its view model to SummerCampInfoScreen. That
 * screen asks the view model for the camp's details once, then turns the details state into the
 * item, loading and error flags that SummerCampDetailsScreen draws. Back navigation closes the
 * activity.
 */
package com.soldenor.modules.summerCamps.presentation.ui.details

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.soldenor.modules.summerCamps.presentation.viewmodel.SummerCampsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SummerCampDetailsActivity : AppCompatActivity() {
    private val viewModel: SummerCampsViewModel by viewModels()

    /**
     * Read lazily on first access, once the intent is available; it is null when the extra is
     * missing, and then the screen below draws nothing.
     */
    private val summerCampId: String? by lazy { intent?.getStringExtra(SUMMER_CAMP_ID_KEY) }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableImmersiveMode(this)
        setContent {
            val isDark = isSystemInDarkTheme()
            SoldenorTheme(isDark) {
                summerCampId?.let {
                    SummerCampInfoScreen(
                        viewModel = viewModel,
                        id = it,
                        onBackClick = {
                            finish()
                        }
                    )
                }
            }
        }
    }

}

@Composable
fun SummerCampInfoScreen(
    viewModel: SummerCampsViewModel,
    id: String,
    onBackClick: () -> Unit
) {
    // Keyed on Unit, so the request runs when the composable enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.requestSummerCampDetails(id)
    }
    val item = viewModel.summerCampDetails.data
    val screenState = viewModel.summerCampDetails.state

    // Any details value that is not a DetailedActivityApiModel becomes null through this safe
    // cast.
    SummerCampDetailsScreen(
        item = item as? SummerCampDetailsApiData.DetailedActivityApiModel,
        onSignUp = {

        },
        onBackClick = onBackClick,
        isLoading = screenState == ScreenState.LOADING,
        isError = screenState == ScreenState.ERROR
    )
}

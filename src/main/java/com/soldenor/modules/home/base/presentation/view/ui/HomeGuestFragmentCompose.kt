/*
 * Builds the guest home screen from a fixed list of three feature entries: messages, real reviews
 * and new generation. Each entry pairs a drawable, a colour from AppColors and a localized string.
 * The list is kept in remembered state and passed, with the search, nursery and onboarding
 * callbacks, to nurseriesScreenCompose inside a full-size Column. On entering composition the
 * screen asks the profile view model to load the profile. NurserySearchTypeItem draws a single
 * entry as an icon, a 16dp gap and then coloured text.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import model.NurseryItem
import palette.AppColors

@Composable
fun HomeGuestFragmentCompose(
    mProfileViewModel: ProfileViewModel,
    onSearchClick: () -> Unit,
    onNurseryClick: (String) -> Unit,
    openNurseryOnBoarding: (Boolean) -> Unit,
) {
    // These strings are read from the composition local before remember, so the remembered list
    // holds the values present at first composition.
    val messagesText = LocalStringResources.current.messagesText
    val newGenerationText = LocalStringResources.current.newGenerationText
    val realReviewsText = LocalStringResources.current.realReviewsText

    val guestList = remember {
        // The list is wrapped in a State holder for the callee, and nothing in this function
        // changes it.
        mutableStateOf(
            listOf(
                NurseryItem(
                    R.drawable.ic_home_msg1,
                    AppColors.homeMessageColor,
                    messagesText,
                ),
                NurseryItem(
                    R.drawable.ic_real_reviews,
                    AppColors.realReviewsColor,
                    realReviewsText,
                ),
                NurseryItem(
                    R.drawable.ic_new_genration,
                    AppColors.newGenerationColor,
                    newGenerationText,
                ),
            )
        )
    }

    // Because the key is a constant, loadProfile runs once each time this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(true) {
        mProfileViewModel.loadProfile()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        nurseriesScreenCompose(
            guestList,
            onSearchClick,
            onNurseryClick,
            openNurseryOnBoarding,
        )
    }
}

@Composable
fun NurserySearchTypeItem(
    modifier: Modifier,
    model: NurseryItem,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null contentDescription treats the icon as decorative, since the text beside it
        // carries the meaning.
        Image(
            painter = painterResource(model.icon),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.width(16.dp))

        MessageText(
            text = model.text,
            textAlign = TextAlign.Start,
            color = model.textColor,
        )
    }
}

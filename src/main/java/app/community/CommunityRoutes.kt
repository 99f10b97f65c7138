package app.community

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.banner.ui.ComposableRouteContent
import app.errors.ValueFormats
import app.navigation2.Application
import app.navigation2.ApplicationsRoute
import app.navigation2.NurseriesSearchRoute
import app.navigation2.NurseryProfile
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.modules.community.presentation.view.activity.ApplyToNurseryScreen
import com.soldenor.modules.community.presentation.view.activity.NurseryDetailsHost
import com.soldenor.modules.community.presentation.view.ui.NurseriesSearchScreen
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import community.applications.details.ApplicationDetailsEdit
import community.applications.details.ApplicationDetailsView
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import navigation.OpeningScreen
import org.koin.androidx.compose.koinViewModel

/**
 * The community screens a home's NavHost opens: the applications list (the menu's applications
 * entry), one application's details and its edit form (their bodies are the route contents the
 * app has for them: banner ComposableRouteContent kinds 5, 6 and the edit kind); the nursery search
 * (the teacher home's "branches"), a nursery's profile (the home's top bar, a search result, a
 * nursery notification) and the application form its apply button opens. Closing runs [onFinish]
 * (a home passes its own, which keeps its bottom bar's route in step).
 */
fun NavGraphBuilder.communityRoutes(navController: NavHostController, onFinish: () -> Unit = { navController.popBackStack() }) {
    composable<ApplicationsRoute> { ComposableRouteContent(navController, onFinish, 5)(this, it) }
    composable<ApplicationDetailsView> { ComposableRouteContent(navController, onFinish, 6)(this, it) }
    composable<ApplicationDetailsEdit> { ComposableRouteContent(navController, onFinish, 7)(this, it) }
    composable<NurseriesSearchRoute> {
        NurseriesSearchScreen(onBackPress = onFinish, onNurseryClick = { id -> navController.navigate(NurseryProfile(id)) })
    }
    composable<NurseryProfile> { entry ->
        val route = entry.toRoute<NurseryProfile>()
        // The profile screen's own view model (this entry's): the apply button hands its nursery on.
        val profile: CommunityViewModel = koinViewModel()
        NurseryDetailsHost(
            nurseryID = route.nurseryID,
            openingScreen = OpeningScreen.fromIndex(route.openingScreenIndex),
            onFinish = onFinish,
            onImagesClick = {},
            applyToNursery = { id ->
                val nursery = profile.getCommunityDetails().data
                val param = CommunityParam(id, nursery.name, nursery.image)
                navController.navigate(Application(ValueFormats.json.encodeToString(CommunityParam.serializer(), param)))
            },
            showSignInDialog = {},
        )
    }
    composable<Application> { entry ->
        val route = entry.toRoute<Application>()
        ApplyToNurseryScreen(
            communityUI = ValueFormats.json.decodeFromString(CommunityParam.serializer(), route.communityParam),
            model = route.applicationUI?.let { ValueFormats.json.decodeFromString(ApplicationUiModel.serializer(), it) },
            onBackPressed = onFinish,
        )
    }
}

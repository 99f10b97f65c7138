package app.di.bodies

import com.soldenor.modules.community.presentation.viewmodel.CommunityFeedViewModel
import courses.CommunityViewModelState
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.ModuleDeclaration

/** The community feed (DispatchLambda, 0). */
val communityFeedDeclaration: ModuleDeclaration = {
    factoryOf(::CommunityViewModelState)
    factoryOf(::CommunityFeedViewModel)
}

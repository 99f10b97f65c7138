package app.di.bodies

import com.soldenor.modules.community.presentation.viewmodel.CoursesViewModel
import courses.CoursesRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.ModuleDeclaration

/**
 * A nursery's courses (DispatchLambda, 0). DispatchLambda's body names the repository
 * `CommunityViewModelState` and the view model `CommunityFeedViewModel`, the compiled form of
 * CoursesViewModel (its lambda is `CoursesViewModel$observeOnNextPage$1`).
 */
val communityFeedDeclaration: ModuleDeclaration = {
    factoryOf(::CoursesRepository)
    factoryOf(::CoursesViewModel)
}

package app.di.bodies

import com.soldenor.modules.notifications.data.NotificationsDS
import com.soldenor.modules.notifications.data.NotificationsRepoImp
import com.soldenor.modules.notifications.presentation.viewmodel.NotificationsViewModel
import com.soldenor.modules.banners.data.BannersDS
import com.soldenor.modules.banners.data.BannersRepoImp
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.timetable.data.source.TimeTableRemoteDataSource
import com.soldenor.modules.timetable.data.source.TimeTableRepository
import com.soldenor.modules.timetable.presentation.viewmodel.TimeTableViewModel
import com.soldenor.modules.rating.data.RatingDS
import com.soldenor.modules.rating.data.RatingRepoImp
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.home.parent.data.ParentHomeDS
import com.soldenor.modules.home.parent.data.ParentHomeRepoImp
import parenthome.ParentHomeRepository
import com.soldenor.modules.home.parent.presentation.viewmodel.ParentHomeViewModel
import com.soldenor.modules.home.teacher.data.TeacherHomeRemoteDataSource
import com.soldenor.modules.home.teacher.data.TeacherHomeRepository
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.stories.data.StoriesDataSource
import com.soldenor.modules.stories.data.StoriesRepoImp
import com.soldenor.modules.stories.presentation.NewStoriesViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import stories.StoryViewModel
import teacherhome.TeacherHomeRepo
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/** Notifications (ui ConfigLambda, 4). */
val notificationsDeclaration: ModuleDeclaration = {
    factoryOf(::NotificationsDS)
    factoryOf(::NotificationsRepoImp)
    factoryOf(::NotificationsViewModel)
}

/** Ad banners (ui ConfigLambda, 5). */
val bannersDeclaration: ModuleDeclaration = {
    factoryOf(::BannersDS)
    factoryOf(::BannersRepoImp)
    factoryOf(::BannersViewModel)
}

/** The timetable (DispatchLambda, 18). */
val timetableDeclaration: ModuleDeclaration = {
    factoryOf(::TimeTableRemoteDataSource)
    factoryOf(::TimeTableRepository)
    factoryOf(::TimeTableViewModel)
}

/** Nursery ratings (ConfigurationLambda, 13). */
val ratingDeclaration: ModuleDeclaration = {
    factoryOf(::RatingDS)
    factoryOf(::RatingRepoImp)
    factoryOf(::RatingViewModel)
}

/** The parent's home; its view model is shared (DispatchingLambda, 7). */
val parentHomeDeclaration: ModuleDeclaration = {
    factoryOf(::ParentHomeDS)
    factory<ParentHomeRepository> { ParentHomeRepoImp(get(), get()) }
    singleOf(::ParentHomeViewModel)
}

/** The teacher's home header (the definitions in app/chat/screen/ModuleLambda, 22 to 24). */
val teacherHomeDeclaration: ModuleDeclaration = {
    factoryOf(::TeacherHomeRemoteDataSource)
    factoryOf(::TeacherHomeRepository) bind TeacherHomeRepo::class
    factoryOf(::TeacherHomeViewModel)
}

/** Stories (the definitions in app/chat/screen/ModuleLambda, 14 to 16). */
val storiesDeclaration: ModuleDeclaration = {
    factoryOf(::StoriesDataSource)
    factoryOf(::StoriesRepoImp)
    factoryOf(::NewStoriesViewModel)
    factoryOf(::StoryViewModel)
}

package app.di.bodies

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.actions.ContextHolder
import com.soldenor.modules.base.data.ClassesUsersRepoImp
import com.soldenor.modules.base.data.source.AppSharedDS
import com.soldenor.modules.base.data.source.ClassesUsersDS
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import grade.GradeRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.ModuleDeclaration
import java.io.File
import repository.ClassesUsersRepo

/** The application context for code outside Compose, and the video cache the players share (ui ConfigLambda, 12). */
val contextDeclaration: ModuleDeclaration = {
    single { ContextHolder(androidContext()) }
    // The videos are cached in a Videos folder under the cache directory, with no eviction.
    single { SimpleCache(File(androidContext().cacheDir, "Videos"), NoOpCacheEvictor(), StandaloneDatabaseProvider(androidContext())) }
}

/** Grades and subjects shared by the forms (ui ConfigLambda, 26). */
val sharedDeclaration: ModuleDeclaration = {
    singleOf(::AppSharedDS)
    singleOf(::GradeRepository)
    factoryOf(::AppSharedViewModel)
}

/** The teacher's classes and their users; the classes are shared (ui ConfigLambda, 27). */
val classesUsersDeclaration: ModuleDeclaration = {
    singleOf(::ClassesUsersDS)
    singleOf(::ClassesUsersRepoImp) bind ClassesUsersRepo::class
    singleOf(::ClassesViewModel)
    factoryOf(::UsersViewModel)
}

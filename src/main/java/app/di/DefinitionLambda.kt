/*
 * Holds the bodies of dependency definitions and composable content in one Function2 class, where
 * the constructor index alone picks which branch invoke runs. Most definition branches treat the
 * first argument as a Koin Scope, ignore the second, and build one object from dependencies
 * resolved with get. Those objects form chains such as HttpClient to a data source, to a
 * repository, to a view model. Composable branches instead treat the first argument as the
 * composer and the second as an Int of change bits, draw a back icon, a tag label or a title bar,
 * and return Unit. No state is kept between calls besides the fixed index.
 */
package app.di

import androidx.compose.material3.E_2
import androidx.compose.material3.j0_2
import androidx.compose.material3.l_2
import androidx.datastore.core.DataStore
import classes.ClassesUsersRepo
import colors.ThemeColors
import com.soldenor.SmallPadding
import com.soldenor.cloudmessaging.data.repository.CMRepositoryImpl
import com.soldenor.cloudmessaging.data.source.CMLocalDS
import com.soldenor.cloudmessaging.data.source.CMTokenDS
import com.soldenor.cloudmessaging.data.source.CMTokenRegistration
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.cloudmessaging.presentation.viewmodel.CMTokenViewModel
import com.soldenor.child_report_analyzer.viewmodel.ReportAnalysisViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.base.data.ClassesUsersRepoImp
import com.soldenor.modules.base.data.source.AppSharedDS
import com.soldenor.modules.base.data.source.ClassesUsersDS
import com.soldenor.modules.base.presentation.view.ui.TitleBarSection
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.gallery.data.source.GalleryDataSource
import com.soldenor.modules.gallery.data.source.GalleryRepoImp
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRepositoryImpl
import com.soldenor.modules.reports.daily_reports.teacher.data.TeacherDailyReportsDS
import com.soldenor.modules.reports.daily_reports.teacher.data.TeacherDailyReportsRepoImp
import com.soldenor.modules.reports.daily_reports.teacher.presentation.viewmodel.TeacherDailyReportsViewModel
import com.soldenor.modules.reports.details.data.ReportDetailsRepImp
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.user.data.source.UserDataStore
import grades.GradeRepository
import graphics.AlignmentCompanion
import graphics.ColorValues
import icons.ResourceFactory
import io.ktor.client.HttpClient
import messaging.CMCountRepo
import messaging.CMCountStore
import messaging.CMScreenRepo
import messaging.CMScreenSource
import messaging.CMTokenSource
import model.CMSourceHolder
import org.koin.core.scope.Scope
import remote.CloudMessagingSource
import resources.IconResources
import theme.LocalizedStrings
import typography.TextWeight
import ui.ModifierCompanion
import units.TypeUtils

// Koin definitions and composable content lambdas share this class; index selects the body.
class DefinitionLambda(val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on index only: indexes 0 to 28 each have a branch, and every other value,
     * negative ones included, falls to the last branch. Each branch casts its arguments to the
     * type it expects, so a mismatched pair throws ClassCastException before anything is built.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = when (index) {
       // The repository is requested by its concrete type VideoUploadRepImp, so that exact type
       // must be resolvable in the scope.
       0 -> with(p1 as Scope) { VideoUploadViewModel(get<VideoUploadRepImp>()) }



        1 -> with(p1 as Scope) {
            // Both repositories are resolved before the view model is built, details first and
            // then reports; if either cannot be resolved, construction never starts.
            val detailsRepo = get<ReportDetailsRepImp>()
            val reportsRepo = get<ReportsRepositoryImpl>()
            ReportAnalysisViewModel(detailsRepo, reportsRepo)
        }

        // Composable content: runs only when the composer asks for execution, else skips the group
        2 -> {
            // p1 must be the composer and p2 the Int of change bits; any other types throw here.
            val composer = p1 as androidx.compose.runtime.d_2
            val changed = p2 as Int
            // The first argument keeps only the lowest bit of changed. The second is false only
            // when the two low bits equal 2: changed = 2 gives false, while 0, 1 and 3 give true.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // Uses the back icon from ResourceFactory, the content description Back and the
                // shared icon tint from ColorValues.
                E_2.b(ResourceFactory.backIcon(), "Back", null, ColorValues.iconTint, composer, 3120, 4)
            } else {
                // Taken when the check above is false, so the icon call is not made on this pass.
                composer.R()
            }
            Unit
        }

        3 -> {
            val composer = p1 as androidx.compose.runtime.d_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val text = LocalizedStrings.strings.tagLabel
                // The label colour is read through the composer and cast to ThemeColors; a value
                // of any other type throws here.
                val color = (composer.k(l_2.a) as ThemeColors).labelColor
                // Text size 12 goes through TypeUtils, and the weight comes from the shared label
                // weight. The values 8f and 4f go to the modifier passed with the text.
                val fontSize = TypeUtils.textSize(12)
                val fontWeight = TextWeight.labelWeight
                j0_2.b(
                    text,
                    androidx.compose.foundation.layout.c_2.n(ModifierCompanion.INSTANCE, 8f, 4f),
                    color, fontSize, fontWeight, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 199728, 0, 131024
                )
            } else {
                composer.R()
            }
            Unit
        }

        4 -> {
            val composer = p1 as androidx.compose.runtime.d_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The title bar shows the localized section title over a background from
                // IconResources shaped by AlignmentCompanion. SmallPadding is the only non-zero
                // value among the four padding floats.
                TitleBarSection(
                    androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.d_2.d(
                            ModifierCompanion.INSTANCE,
                            IconResources.titleBarBackground,
                            AlignmentCompanion.backgroundShape
                        ),
                        0f, SmallPadding, 0f, 0f, 13
                    ),
                    LocalizedStrings.strings.sectionTitle, null, composer, 6, 4
                )
            } else {
                composer.R()
            }
            Unit
        }

        // ----------------------------------------------------------
        // APP SHARED MODULE
        // ----------------------------------------------------------
        5 -> with(p1 as Scope) { AppSharedDS(httpClient = get<HttpClient>()) }

        // Wraps the AppSharedDS from case 5, and case 7 asks for this GradeRepository. Together
        // they give the chain HttpClient, data source, repository, view model.
        6 -> with(p1 as Scope) { GradeRepository(repo = get<AppSharedDS>()) }

        // ViewModel
        7 -> with(p1 as Scope) { AppSharedViewModel(repo = get<GradeRepository>()) }

        // ----------------------------------------------------------
        // CLASSES & USERS MODULE
        // ----------------------------------------------------------
        8 -> with(p1 as Scope) { ClassesUsersDS(httpClient = get<HttpClient>()) }

        // Combines the network source from case 8 with the stored user data and the shared app
        // repository.
        9 -> with(p1 as Scope) {
            ClassesUsersRepoImp(
                ds = get<ClassesUsersDS>(),
                dataStore = get<UserDataStore>(),
                appSharedRepo = get<AppSharedRepository>()
            )
        }

        // ViewModels
        10 -> with(p1 as Scope) {
            // The argument named classesUsersRepo receives an AppSharedRepository, while repo
            // receives the ClassesUsersRepo type that case 11 also asks for.
            ClassesViewModel(
                repo = get<ClassesUsersRepo>(),
                userData = get<UserDataStore>(),
                classesUsersRepo = get<AppSharedRepository>()
            )
        }

        11 -> with(p1 as Scope) { UsersViewModel(repo = get<ClassesUsersRepo>()) }


        // ----------------------------------------------------------
        // TEACHER DAILY REPORTS MODULE
        // ----------------------------------------------------------
        12 -> with(p1 as Scope) {
            // Starts the teacher reports chain: case 13 takes this source, and case 14 takes the
            // repository by its concrete type TeacherDailyReportsRepoImp.
            TeacherDailyReportsDS(
        httpClient = get<HttpClient>()
    )
        }

        13 -> with(p1 as Scope) {
            TeacherDailyReportsRepoImp(
        ds = get<TeacherDailyReportsDS>(),
        dataStore = get<UserDataStore>()
    )
        }

        // ViewModel
        14 -> with(p1 as Scope) {
            // Needs UserDataStore directly as well, even though the repository built in case 13
            // also receives UserDataStore.
            TeacherDailyReportsViewModel(
        repo = get<TeacherDailyReportsRepoImp>(),
        userDataStore = get<UserDataStore>()
    )
        }

        // ----------------------------------------------------------
        // CLOUD MESSAGING MODULE
        // ----------------------------------------------------------

        // Source classes
        15 -> with(p1 as Scope) { CMScreenSource(source = get<CloudMessagingSource>()) }

        // Cases 15, 16, 17, 25 and 26 each wrap the same CloudMessagingSource type. Cases 15, 16,
        // 25 and 26 then feed the count view model in case 20.
        16 -> with(p1 as Scope) { CMTokenSource(source = get<CloudMessagingSource>()) }

        17 -> with(p1 as Scope) { CMSourceHolder(source = get<CloudMessagingSource>()) }

        // Token Registration
        18 -> with(p1 as Scope) {
            // Depends on the token data source from case 21; case 23 in turn takes this
            // registration as its tokenDS argument.
            CMTokenRegistration(
        tokenDataSource = get<CMTokenDS>(),
        dataStore = get<UserDataStore>(),)
        }

        // ViewModel
        19 -> with(p1 as Scope) { CMTokenViewModel(source = get<CMSourceHolder>()) }

        // Count & Screen logic
        20 -> with(p1 as Scope) {
            // Gathers five cloud messaging objects: the store from case 24, the screen and count
            // repositories from cases 25 and 26, and the screen and token sources from cases 15
            // and 16.
            CMCountViewModel(
        store = get<CMCountStore>(),
        screenRepoImp = get<CMScreenRepo>(),
        cMCountRepoImp = get<CMCountRepo>(),
        screenSource = get<CMScreenSource>(),
        tokenSource = get<CMTokenSource>()
    )
        }

        // Data source & Repository
        21 -> with(p1 as Scope) { CMTokenDS(httpClient = get<HttpClient>()) }

        // Requests a DataStore with a star type argument. Case 23 asks for the same type, so both
        // receive whatever the scope resolves for it.
        22 -> with(p1 as Scope) { CMLocalDS(dataStore = get<DataStore<*>>()) }

        23 -> with(p1 as Scope) {
            // Brings together the registration from case 18, the local source from case 22, the
            // raw DataStore and UserDataStore.
            CMRepositoryImpl(
        tokenDS = get<CMTokenRegistration>(),
        cmLocal = get<CMLocalDS>(),
        cmDataStore = get<DataStore<*>>(),
        userSource = get<UserDataStore>()
    )
        }
        // More source classes
        24 -> with(p1 as Scope) {
            // the source is resolved but not passed on
            get<CloudMessagingSource>()
            CMCountStore()
        }

        25 -> with(p1 as Scope) { CMScreenRepo(source = get<CloudMessagingSource>()) }

        26 -> with(p1 as Scope) { CMCountRepo(source = get<CloudMessagingSource>()) }

        // Gallery
        27 -> with(p1 as Scope) {
            // Needs the S3ImageUploader from case 28, so the uploader must be resolvable before
            // the gallery source can be built.
            GalleryDataSource(
        httpClient = get<HttpClient>(),
        dataStore = get<UserDataStore>(),
        imgUploader = get<S3ImageUploader>()
    )
        }

        // The only branch that never casts p1, so it builds an uploader with no dependencies
        // whatever arguments arrive.
        28 -> S3ImageUploader()
        else -> with(p1 as Scope) {
            // Runs for every index not matched above. It builds the repository over the gallery
            // source from case 27 and UserDataStore.
            GalleryRepoImp(
        ds = get<GalleryDataSource>(),
        dataStore = get<UserDataStore>(),
    )
        }
    }
}

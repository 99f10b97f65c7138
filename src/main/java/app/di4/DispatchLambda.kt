/*
 * Implements one Function1 whose behaviour is chosen per instance by the constructor integer, so a
 * single class serves many unrelated one-argument callbacks. Nine indices take a Koin Module and
 * add factory definitions for one feature, usually a data source, a repository and a view model.
 * Those definitions get their constructing lambdas from DependencyFactories, ModuleLambda or
 * ModuleDefinitionLambda instances. Twelve indices take an AnimatedContentTransitionScope and
 * return a 300 ms horizontal slide, and the rest are small casts, checks or field lookups. No
 * state is shared between calls: the immutable index and the argument alone decide the result, and
 * a wrong argument type for the chosen index fails at a cast.
 */
package app.di4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

import helpers.ModuleHelpers
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory

import app.chat.screen.ModuleLambda
import app.community.CommunityRepositoryFactory
import app.community.CommunityViewModelState
import app.di5.ModuleDefinitionLambda
import app.reports.AddImagesRepository
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.attendance.add.data.AttendanceRepositoryImpl
import com.soldenor.modules.attendance.add.data.source.AttendanceDataSource
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.community.data.CommunityDataStore
import com.soldenor.modules.community.data.NurseryApplicationRepo
import com.soldenor.modules.community.data.repository.WorkingHoursRepoImp
import com.soldenor.modules.community.data.source.CommunityDS
import com.soldenor.modules.community.data.source.NurseryApplicationDataSource
import com.soldenor.modules.community.data.source.WorkingHoursDataSource
import com.soldenor.modules.community.exit.data.ExitNurseryRepoImp
import com.soldenor.modules.community.exit.data.source.ExitNurseryDS
import com.soldenor.modules.community.exit.presentation.viewmodel.ExitNurseryViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityFeedViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.invoices.data.InvoicesRepoImp
import com.soldenor.modules.invoices.data.source.InvoicesDataSource
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import com.soldenor.modules.reports.add_report.data.source.ImageUploadSource
import com.soldenor.modules.reports.add_report.data.source.ReportDataSource
import com.soldenor.modules.reports.add_report.data.source.ReportRepositoryImpl
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.timetable.data.source.TimeTableRemoteDataSource
import com.soldenor.modules.timetable.data.source.TimeTableRepository
import com.soldenor.modules.timetable.presentation.viewmodel.TimeTableViewModel
import org.koin.core.definition.Kind
import org.w3c.dom.Node

/**
 * Several single-argument lambdas merged into one class; [switchIndex] selects the body:
 * Koin module definitions, NavHost transitions and small helpers.
 */
class DispatchLambda(
    @JvmField val switchIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Dispatches on switchIndex and returns the branch value as Any?. Registration and cast-only
     * branches return Unit, branches 6 and 22 return a Boolean, slide branches return a transition
     * object, and lookup branches return a field or cast result. Any index not listed, such as 29
     * or -1, lands in the else branch, which only accepts a String.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.switchIndex) {
            0 -> {
                // The cast happens before anything is registered, so passing something other than
                // a Module throws ClassCastException and leaves the module untouched.
                val builder = p1 as Module
                // Every module branch attaches its definitions to this root scope qualifier from
                // ModuleHelpers and passes a null name qualifier, so each type is looked up by its
                // class alone.
                val rootScope = ModuleHelpers.rootScopeQualifier
                // Kind.Factory inside FactoryInstanceFactory makes Koin build a new
                // CommunityRepositoryFactory on each request instead of caching one. The empty
                // secondary-type list binds it to no supertype or interface.
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, CommunityRepositoryFactory::class, null, ModuleLambda(29),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, CommunityViewModelState::class, null,
                            DependencyFactories(0),
                            Kind.Factory, emptyList())))
                // Every module branch ends with its view model going through
                // ModuleHelpers.registerFactory rather than builder.a, and a new module branch should
                // follow the same shape.
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, CommunityFeedViewModel::class, null,
                    DependencyFactories(1),
                    Kind.Factory, emptyList()), builder)
                // Returning Unit gives the branch the Module-to-Unit shape that Koin module
                // declaration lambdas have.
                Unit
            }
            1 -> {
                // For example, DispatchLambda(1) applied to a module adds three factories:
                // CommunityDS built by DependencyFactories(6), CommunityDataStore by
                // DependencyFactories(7), and CommunityViewModel by DependencyFactories(8).
                val builder = p1 as Module
                val rootScope = ModuleHelpers.rootScopeQualifier
                // Factory definitions run only when an instance is requested, so their declaration
                // order here does not set construction order.
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, CommunityDS::class, null, DependencyFactories(6),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, CommunityDataStore::class, null,
                            DependencyFactories(7),
                            Kind.Factory, emptyList())))
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, CommunityViewModel::class, null,
                    DependencyFactories(8),
                    Kind.Factory, emptyList()), builder)
                Unit
            }
            2 -> {
                val builder = p1 as Module
                val rootScope = ModuleHelpers.rootScopeQualifier
                // Uses the same three-step shape for the nursery application feature, with
                // DependencyFactories 9, 10 and 11 in data source, repository, view model order.
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, NurseryApplicationDataSource::class, null, DependencyFactories(9),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, NurseryApplicationRepo::class, null,
                            DependencyFactories(10),
                            Kind.Factory, emptyList())))
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, NurseryApplicationViewModel::class, null,
                    DependencyFactories(11),
                    Kind.Factory, emptyList()), builder)
                Unit
            }
            3 -> {
                val builder = p1 as Module
                val rootScope = ModuleHelpers.rootScopeQualifier
                // WorkingHoursRepoImp is registered under its concrete class with no secondary
                // types, so a request for any interface it implements is not answered by this
                // definition.
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, WorkingHoursDataSource::class, null, DependencyFactories(12),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, WorkingHoursRepoImp::class, null, DependencyFactories(13),
                            Kind.Factory, emptyList())))
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, WorkingHoursViewModel::class, null,
                    DependencyFactories(14),
                    Kind.Factory, emptyList()), builder)
                Unit
            }
            4 -> {
                val builder = p1 as Module
                val rootScope = ModuleHelpers.rootScopeQualifier
                // The report feature registers six types, more than any other branch, using
                // DependencyFactories 15 through 20 in declaration order.
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, ReportDataSource::class, null, DependencyFactories(15),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, ImageUploadSource::class, null, DependencyFactories(16),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, ReportRepositoryImpl::class, null, DependencyFactories(17),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, AddImagesRepository::class, null, DependencyFactories(18),
                            Kind.Factory, emptyList())))
                // AddEditReportViewModel goes through indexPrimaryType like the data-layer types,
                // while ReportViewModel below goes through ModuleHelpers.registerFactory. Moving
                // either definition should keep that split.
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, AddEditReportViewModel::class, null,
                            DependencyFactories(19),
                            Kind.Factory, emptyList())))
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, ReportViewModel::class, null,
                    DependencyFactories(20),
                    Kind.Factory, emptyList()), builder)
                Unit
            }
            5 -> {
                // Only checks that the argument is a CustomException or null, then discards it.
                // Any other type throws ClassCastException, so the branch acts as a no-op callback
                // with a type guard.
                p1 as CustomException?
                Unit
            }
            6 -> {
                // invoke(null) gives true and invoke("x") gives false; no cast is made, so any
                // argument type is accepted.
                p1 == null
            }
            7 -> {
                // ExitNurseryDS, ExitNurseryRepoImp and ExitNurseryViewModel use
                // DependencyFactories 23, 24 and 25.
                val builder = p1 as Module
                val rootScope = ModuleHelpers.rootScopeQualifier
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, ExitNurseryDS::class, null, DependencyFactories(23),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, ExitNurseryRepoImp::class, null, DependencyFactories(24),
                            Kind.Factory, emptyList())))
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, ExitNurseryViewModel::class, null,
                    DependencyFactories(25),
                    Kind.Factory, emptyList()), builder)
                Unit
            }
            8 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Exit transition that moves the outgoing content toward the End edge over 300 ms
                // with tween's default easing. Start and End follow layout direction, so the
                // motion is mirrored in right-to-left layouts.
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }
            9 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // The matching enter transition slides incoming content toward the Start edge,
                // also over 300 ms, so it finishes together with the exit in branch 8.
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }
            10 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Branches 10 and 11 are the mirror pair of 8 and 9: exit toward Start and enter
                // toward End, which reverses the visual direction.
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }
            11 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }
            12 -> {
                // Branches 12 to 15 repeat 8 to 11 exactly, as do 24 to 27. A change to duration
                // or direction in one group leaves the other two groups unchanged.
                val scope = p1 as AnimatedContentTransitionScope<*>
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }
            13 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }
            14 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }
            15 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }
            16 -> {
                // Attendance registrations use DependencyFactories 26, 27 and 28 for the data
                // source, repository and view model.
                val builder = p1 as Module
                val rootScope = ModuleHelpers.rootScopeQualifier
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, AttendanceDataSource::class, null, DependencyFactories(26),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, AttendanceRepositoryImpl::class, null, DependencyFactories(27),
                            Kind.Factory, emptyList())))
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, AddAttendanceViewModel::class, null,
                    DependencyFactories(28),
                    Kind.Factory, emptyList()), builder)
                Unit
            }
            17 -> {
                // Behaves like the else branch: a String argument yields Unit, and null or any
                // other type throws at the cast.
                p1 as String
                Unit
            }
            18 -> {
                // Here the constructing lambdas come from two sources. The remote data source uses
                // DependencyFactories(29), while the repository and view model use
                // ModuleDefinitionLambda with first argument 0 and second arguments 0 and 1.
                val builder = p1 as Module
                val rootScope = ModuleHelpers.rootScopeQualifier
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, TimeTableRemoteDataSource::class, null, DependencyFactories(29),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, TimeTableRepository::class, null,
                            ModuleDefinitionLambda(0.toByte(), 0),
                            Kind.Factory, emptyList())))
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, TimeTableViewModel::class, null,
                    ModuleDefinitionLambda(0.toByte(), 1),
                    Kind.Factory, emptyList()), builder)
                Unit
            }
            19 -> {
                // The cast runs first, so a non-ByteArray argument throws ClassCastException. A
                // ByteArray always reaches the IllegalStateException, so this branch never returns
                // normally.
                p1 as ByteArray
                throw IllegalStateException("Android platform doesn't support SVG format.".toString())
            }
            20 -> {
                // Returns the b field of a tc.m_2 argument; null or a different type throws at the
                // cast.
                val item = p1 as tc.m_2
                item.b
            }
            21 -> {
                // Yields the element only when it is a ub.w_2, otherwise null.
                val element = p1 as Xa.e_2?
                element as? ub.w_2
            }
            22 -> {
                // This succeeds only if the argument is a vc.a_2 that is also a q3.q_2 whose k is
                // an org.w3c.dom.Node. The result is true exactly when that node's name equals
                // item, compared case-sensitively: an element named item gives true, Item gives
                // false.
                val element = p1 as vc.a_2
                val nodeName = ((element as q3.q_2).k as Node).nodeName
                nodeName == "item"
            }
            23 -> {
                // All three invoices constructors come from ModuleDefinitionLambda, with first
                // argument 0 and second arguments 7, 8 and 9.
                val builder = p1 as Module
                val rootScope = ModuleHelpers.rootScopeQualifier
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, InvoicesDataSource::class, null,
                            ModuleDefinitionLambda(0.toByte(), 7),
                            Kind.Factory, emptyList())))
                builder.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, InvoicesRepoImp::class, null,
                            ModuleDefinitionLambda(0.toByte(), 8),
                            Kind.Factory, emptyList())))
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, InvoicesViewModel::class, null,
                    ModuleDefinitionLambda(0.toByte(), 9),
                    Kind.Factory, emptyList()), builder)
                Unit
            }
            24 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Third copy of the four slides in branches 8 to 11, in the same order.
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }
            25 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }
            26 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }
            27 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }
            28 -> {
                val receiver = p1 as N0.q_2
                // The argument is passed on together with the constant N0.g_2.c; the call's result
                // is dropped and Unit is returned.
                androidx.compose.ui.semantics.e_2.j(receiver, N0.g_2.c)
                Unit
            }
            else -> {
                // Fallback for every index not matched above, including out-of-range ones. It
                // accepts only a non-null String and ignores it, so an unexpected index paired
                // with another argument type throws at the cast instead of silently returning
                // Unit.
                p1 as String
                Unit
            }
        }
    }
}

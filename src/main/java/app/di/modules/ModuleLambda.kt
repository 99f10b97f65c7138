/*
 * Turns one class into many small lambdas. The integer fixed at construction picks a branch of
 * invoke, and that branch casts the single argument to whatever it needs, so a mismatched pairing
 * fails with ClassCastException at call time. Branches that receive a Koin Module fill it with
 * bean definitions. The construction of those beans is delegated to ModuleLambdaFactory or
 * DefinitionLambda instances, again chosen by number. Other branches look up or wrap kotlinx
 * serializers, add elements to a serial descriptor, configure Compose modifiers, keyframes and
 * semantics, or unwrap an Android Context. Branch 12 writes the static
 * ClassesViewModel.defaultClasses, so its effect outlives the call.
 */
package app.di.modules

import helpers.ModuleHelpers
import org.koin.core.scope.Scope

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.cart.data.CartRemoteDataSource
import com.soldenor.modules.cart.data.CartRepoImp
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.posts.data.source.PostCommentRepoImp
import com.soldenor.modules.posts.data.source.PostCommentsDataSource
import com.soldenor.modules.posts.data.source.PostDataSource
import com.soldenor.modules.posts.data.source.PostsDS
import com.soldenor.modules.posts.data.source.PostsRepoImp
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.profile.data.ProfileRepoImp
import com.soldenor.modules.profile.data.UpdateProfileRepoImp
import com.soldenor.modules.profile.data.source.ProfileDataSource
import com.soldenor.modules.profile.data.source.UpdateProfileDataSource
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2
import com.soldenor.modules.reports.events.list.data.EventsRemoteDataSource
import com.soldenor.modules.reports.events.list.data.EventsRepositoryImpl
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import app.di3.DefinitionLambda
import descriptors.DescriptorLambda
import di.ModuleLambdaFactory
import filters.PostsFilterUseCase
import holders.ProfileRepositoryHolder
import interactors.PostsInteractor
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import resources.IconResources
import usecases.PostsUseCase

/**
 * Single-argument lambda whose behaviour is selected by [params]: Koin module
 * declarations, serializer lookups, descriptor building and small UI callbacks.
 */
@OptIn(KoinInternalApi::class)
@Suppress("UNCHECKED_CAST")
class ModuleLambda(val params: Int) : (Any?) -> Any? {
    /**
     * Each branch ends in an expression, giving Unit for branches that act only by side effect and
     * a serializer, Modifier, String, Context or null for the others. Nothing checks params
     * against a range, so values 29 and up, and negative values, all fall into the else branch
     * rather than failing.
     */
    override fun invoke(p1: Any?): Any? =
        when (params) {
            // Registers the posts definitions in the root scope, keyed by concrete class. Because
            // secondaryTypes is empty, each one is found only by its own class, not by an
            // interface it implements.
            0 -> {
                // A non-Module argument throws here, before anything is registered, so this branch
                // never leaves the module half filled.
                val module = p1 as Module

                // indexPrimaryType stores the factory under the primary type key;
                // FactoryInstanceFactory runs ModuleLambdaFactory(12) on every get, so each caller
                // receives a fresh PostDataSource.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostDataSource::class,
                            definition = ModuleLambdaFactory(12),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                // This is the only singleton in this branch. SingleInstanceFactory runs
                // ModuleLambdaFactory(13) once, on first resolution, and hands the same PostsDS to
                // every later get, so any state it holds is shared across all injection points.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostsDS::class,
                            definition = ModuleLambdaFactory(13),
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostsFilterUseCase::class,
                            definition = ModuleLambdaFactory(14),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostsRepoImp::class,
                            definition = ModuleLambdaFactory(15),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                // View models here are plain Koin factories, so each get returns a new instance;
                // nothing in this definition ties an instance to a screen's lifetime.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            AddEditPostViewModel::class,
                            definition = ModuleLambdaFactory(16),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostsViewModel::class,
                            definition = ModuleLambdaFactory(17),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                // The registrations above are the branch's only effect; Unit is its result.
                Unit
            }

            // Registers the post-comments definitions, all as factories. Their definition numbers
            // are 18, 19, then 11 for the view model, so the numbers do not follow registration
            // order.
            1 -> {
                val module = p1 as Module

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostCommentsDataSource::class,
                            definition = ModuleLambdaFactory(18),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostCommentRepoImp::class,
                            definition = ModuleLambdaFactory(19),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostCommentsViewModel::class,
                            definition = ModuleLambdaFactory(11),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                Unit
            }

            2 -> {
                // The cast cannot check the type argument at runtime; only an argument that is not
                // a KClass at all fails here.
                val kClass = p1 as KClass<Any>

                // Uses the Qc.h_2.k0 result when it is non-null. Otherwise a PolymorphicSerializer
                // is built, but only if Ub.a0_2.h returns true for the class. Example: if k0
                // returns null and h returns false, the caller gets null.
                Qc.h_2.k0(kClass) ?: if (Ub.a0_2.h(kClass)) PolymorphicSerializer(kClass) else null
            }

            3 -> {
                val kClass = p1 as KClass<Any>

                // Same lookup as branch 2, then wrapped with nullable so that the serializer also
                // accepts and produces null. If the lookup yields null, the safe call returns null
                // rather than a wrapper.
                val serializer = Qc.h_2.k0(kClass) ?: if (Ub.a0_2.h(kClass)) PolymorphicSerializer(kClass) else null
                (serializer as KSerializer<Any>?)?.nullable
            }

            // Branches 4 to 7 do nothing with p1 and return Unit.
            4 -> Unit

            5 -> Unit

            6 -> Unit

            7 -> Unit

            8 -> {
                // Passes the semantics receiver and 0 to e_2.k; the branch yields Unit whatever
                // that call returns.
                androidx.compose.ui.semantics.e_2.k(p1 as SemanticsPropertyReceiver, 0)
                Unit
            }

            // Branches 9 to 11 likewise ignore the argument and return Unit.
            9 -> Unit

            10 -> Unit

            11 -> Unit

            12 -> {
                // Overwrites the static field, so each later reader sees this list and any earlier
                // value is lost. The cast only checks that p1 is a List. Element types are erased,
                // so a list of other objects passes here and fails only when an element is read as
                // a ClassUI.
                ClassesViewModel.defaultClasses = p1 as List<ClassUI>
                Unit
            }

            // Branches 13 and 14 are also no-ops that return Unit.
            13 -> Unit

            14 -> Unit

            // Returns a new Modifier that paints IconResources.SPEED_CONDITION behind the content
            // over the full rectangular bounds. Modifiers are immutable, so the receiver is
            // unchanged and the caller must use the returned value.
            15 -> (p1 as Modifier).background(IconResources.SPEED_CONDITION, RectangleShape)

            // Shapes a Float animation in two rising steps: from 0 to 0.5 in 100 ms, then from 0.5
            // to 1.0 in 125 ms. The rise is therefore slightly slower after the midpoint.
            16 -> {
                (p1 as KeyframesSpec.KeyframesSpecConfig<Float>).apply {
                    // 225 ms is the last keyframe, which leaves 275 ms of the 500 for the move
                    // from 1.0 toward the animation's target value.
                    durationMillis = 500

                    // A keyframe at time 0 pins the start to 0 regardless of the animation's
                    // initial value.
                    0.0f at 0
                    0.5f at 100
                    1.0f at 225
                }
                Unit
            }

            // Registers the cart definitions, all as singletons, so once resolved there is one
            // data source, one repository and one view model per Koin application.
            17 -> {
                val module = p1 as Module

                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            CartRemoteDataSource::class,
                            definition = ModuleLambdaFactory(28),
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            CartRepoImp::class,
                            definition = ModuleLambdaFactory(29),
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                // Built through DefinitionLambda(0), unlike the ModuleLambdaFactory definitions
                // above. As a single, every screen that resolves CartViewModel shares the same
                // instance and its state.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            CartViewModel::class,
                            definition = DefinitionLambda(0),
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                Unit
            }

            18 -> {
                val builder = p1 as ClassSerialDescriptorBuilder

                // The five elements are added in this order, so they get indexes 0 to 4. Each
                // element descriptor comes from Vb.o_2 applied to DescriptorLambda 24 to 28, in
                // the same order. The builder rejects a repeated element name with an exception.
                builder.element("JsonPrimitive", Vb.o_2(DescriptorLambda(24)))

                builder.element("JsonNull", Vb.o_2(DescriptorLambda(25)))

                builder.element("JsonLiteral", Vb.o_2(DescriptorLambda(26)))

                builder.element("JsonObject", Vb.o_2(DescriptorLambda(27)))

                builder.element("JsonArray", Vb.o_2(DescriptorLambda(28)))

                Unit
            }

            // Builds one key:value string from a map entry. The key and the builder go to
            // Wb.C_2.a, then a colon and the value's string form are appended. A null value
            // appears as the text null.
            19 -> buildString {
                val (key, value) = p1 as Map.Entry<*, *>

                // A key that is not a String throws ClassCastException here, after destructuring
                // has already succeeded.
                Wb.C_2.a(key as String, this)
                append(':').append(value)
            }

            // Registers three factories built by DefinitionLambda 2, 3 and 4. Each get yields a
            // new object, and none is bound to another type.
            20 -> {
                val module = p1 as Module

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostsInteractor::class,
                            definition = DefinitionLambda(2),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            PostsUseCase::class,
                            definition = DefinitionLambda(3),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            ProfileRepositoryHolder::class,
                            definition = DefinitionLambda(4),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                Unit
            }

            // No-op that returns Unit.
            21 -> Unit

            // Profile definitions, all factories, built by DefinitionLambda 13 to 15 in
            // registration order.
            22 -> {
                val module = p1 as Module

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            ProfileDataSource::class,
                            definition = DefinitionLambda(13),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            ProfileRepoImp::class,
                            definition = DefinitionLambda(14),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            ProfileViewModel::class,
                            definition = DefinitionLambda(15),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                Unit
            }

            // Same layout as branch 22 for the update-profile classes, using DefinitionLambda 16
            // to 18.
            23 -> {
                val module = p1 as Module

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            UpdateProfileDataSource::class,
                            definition = DefinitionLambda(16),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            UpdateProfileRepoImp::class,
                            definition = DefinitionLambda(17),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            ProfileViewModel2::class,
                            definition = DefinitionLambda(18),
                            kind = Kind.Factory,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                Unit
            }

            // Events definitions are singletons, unlike the profile ones. The data source,
            // repository and EventsViewModel are each created on first resolution and shared
            // afterwards, so DefinitionLambda 19 to 21 run at most once each per Koin application.
            24 -> {
                val module = p1 as Module

                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            EventsRemoteDataSource::class,
                            definition = DefinitionLambda(19),
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            EventsRepositoryImpl::class,
                            definition = DefinitionLambda(20),
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            ModuleHelpers.rootScopeQualifier,
                            EventsViewModel::class,
                            definition = DefinitionLambda(21),
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList()
                        )
                    )
                )

                Unit
            }

            25 -> {
                val context = p1 as Context
                // Unwraps one level only. Any ContextWrapper, such as an Activity, yields its base
                // context, which may itself be a wrapper, and a Context that is not a wrapper
                // yields null. Example: a wrapper around a wrapper returns the inner wrapper, not
                // the innermost context.
                if (context is ContextWrapper) context.baseContext else null
            }

            26 -> {
                val context = p1 as Context
                // Same behaviour as branch 25.
                if (context is ContextWrapper) context.baseContext else null
            }

            // Ignores p1 and returns whatever a3.n_2() returns.
            27 -> a3.n_2()

            // p1 must be an a3.u_2 or the cast throws; the branch returns its l.
            28 -> (p1 as a3.u_2).l

            else -> {
                // Reached for params 29 and above and for negative values. The argument must be an
                // a3.u_2. Only an a3.w_2 yields a value, from calling a on its o with that same
                // object's j_2; any other a3.u_2 yields null.
                val destination = p1 as a3.u_2
                if (destination is a3.w_2) {
                    val nodes = destination.o
                    nodes.a(nodes.j_2)
                } else {
                    null
                }
            }
        }
}

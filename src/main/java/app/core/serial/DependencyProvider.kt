/*
 * A single function object whose index chooses what invoke returns: the started Koin instance or a
 * value taken from it, kotlinx serializers for route objects and entity classes, or new initial
 * state holders. Each call builds its serializer or holder anew, so no two holders share a list.
 * Any index outside 0–28 falls to the UserInfoRoute object serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core.serial

import app.screens.AddChildAssessment
import app.screens.ChildAssessmentView
import app.screens.NavRoute
import app.screens.StudentSelectionView
import app.tasks.ScreenRoute
import app.tasks.UserInfoRoute
import app.tasks.UsersTypesRoute
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.banners.data.model.BannerModel
import com.soldenor.modules.community.data.param.CommunityFilterParam
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.countries.data.model.Country
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class)
class DependencyProvider(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // Both Koin indices throw IllegalStateException while Dc.a_2.b is null; index 1
            // returns d from that instance's m after casting m to Kc.a_2.
            0 -> Dc.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
            1 -> {
                val koin = Dc.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
                (koin.m as Kc.a_2).d
            }
            2 -> BannerModel.secondChildSerializer()
            3 -> BannerModel.firstChildSerializer()
            // Polymorphic serializer over the three NavRoute objects. Each value is written under
            // its subclass serial name, and decoding accepts only those three names, so values
            // encoded under a changed name no longer decode.
            4 -> SealedClassSerializer(
                "com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens",
                NavRoute::class,
                arrayOf<KClass<out NavRoute>>(AddChildAssessment::class, ChildAssessmentView::class, StudentSelectionView::class),
                arrayOf<KSerializer<out NavRoute>>(
                    ObjectSerializer("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens.AddChildAssessment", AddChildAssessment, arrayOf()),
                    ObjectSerializer("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens.ChildAssessmentView", ChildAssessmentView, arrayOf()),
                    ObjectSerializer("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens.StudentSelectionView", StudentSelectionView, arrayOf()),
                ),
                arrayOf()
            )
            // The same object serializers as inside index 4, built here on their own.
            5 -> ObjectSerializer("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens.AddChildAssessment", AddChildAssessment, arrayOf())
            6 -> ObjectSerializer("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens.ChildAssessmentView", ChildAssessmentView, arrayOf())
            7 -> ObjectSerializer("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens.StudentSelectionView", StudentSelectionView, arrayOf())
            // Each call wraps a new empty ArrayList, so every holder starts empty and separate.
            8 -> MutableListState(ArrayList<Any?>())
            9 -> MutableListState(ArrayList<Any?>())
            10 -> MutableStateFlow(CommunityFilterParam())
            11 -> MutableState(ArrayList<Any?>())
            12 -> MutableStateFlow(false)
            13 -> MutableStateFlow(false)
            // Empty details placeholder made of blank strings and empty lists, with "0" and 0 in
            // two late fields and null in three.
            14 -> MutableState(
                CommunityDetailsUI("", "", "", "", "", "", "", "", "", "", "", ArrayList(), "", "", "", "", "", "", emptyList(), emptyList(), "", false, emptyList(), "", null, null, "", "0", 0, null)
            )
            15 -> MutableState(false)
            16 -> MutableListState(ArrayList<Any?>())
            17 -> MutableListState(ArrayList<Any?>())
            // Indices 18–27 only forward to child serializer helpers on the entity classes.
            18 -> StudentEntity.firstChildSerializer()
            19 -> StudentEntity.secondChildSerializer()
            20 -> StudentEntity.thirdChildSerializer()
            21 -> UserEntity.fifthChildSerializer()
            22 -> UserEntity.thirdChildSerializer()
            23 -> UserEntity.fourthChildSerializer()
            24 -> UserEntity.secondChildSerializer()
            25 -> UserEntity.sixthChildSerializer()
            26 -> UserEntity.firstChildSerializer()
            27 -> Country.firstChildSerializer()
            // The serial names end in UserInfoView and UsersTypesView while the objects are
            // UserInfoRoute and UsersTypesRoute; the string, not the class name, is what gets
            // encoded.
            28 -> SealedClassSerializer(
                "com.soldenor.modules.usermanagement.presentation.view.CompletedDataScreens",
                ScreenRoute::class,
                arrayOf<KClass<out ScreenRoute>>(UserInfoRoute::class, UsersTypesRoute::class),
                arrayOf<KSerializer<out ScreenRoute>>(
                    ObjectSerializer("com.soldenor.modules.usermanagement.presentation.view.CompletedDataScreens.UserInfoView", UserInfoRoute, arrayOf()),
                    ObjectSerializer("com.soldenor.modules.usermanagement.presentation.view.CompletedDataScreens.UsersTypesView", UsersTypesRoute, arrayOf()),
                ),
                arrayOf()
            )
            else -> ObjectSerializer("com.soldenor.modules.usermanagement.presentation.view.CompletedDataScreens.UserInfoView", UserInfoRoute, arrayOf())
        }
    }
}

/*
 * Supplies values for lazily initialized properties through one Function0 class whose constructor
 * index selects what invoke returns. The values include list and child serializers for report,
 * community, attendance, timetable and invoice models, resource values, a main-thread Handler,
 * false-initialized MutableState flags and serializers for the ReportAddingScreens hierarchy.
 * invoke builds or reads the value on every call and keeps nothing. Any caching comes from
 * whatever holds the factory, such as a lazy delegate.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.serializers2

import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import org.jetbrains.compose.resources.AndroidContextProvider

// Shared initializer for lazily created values; index selects which value is produced
class LazyValueFactory(val index: Int): Function0<Any> {
    /**
     * Indices 0 to 28 each have their own case; every other index, negatives included, falls
     * through to the CommunityDetailsUI list serializer.
     */
    override fun invoke(): Any = when (index) {
        0 -> com.soldenor.modules.reports.add_report.data.model.ReportCategoriesInfo.infoStatusListSerializer()
        1 -> com.soldenor.modules.reports.add_report.data.model.ReportCategoriesInfo.subjectsStatusListSerializer()
        2 -> com.soldenor.modules.reports.add_report.data.model.ReportCategoriesInfo.toiletPlaceListSerializer()
        3 -> com.soldenor.modules.reports.add_report.data.model.StudentClass.studentInClassListSerializer()
        // Each call makes a new MutableState(false), here and at index 21; callers share one flag
        // only if the result is cached.
        4 -> { MutableState(false) }
        5 -> com.soldenor.modules.community.data.param.CommunityFilterParam.tagsSerializer()
        6 -> com.soldenor.modules.stories.presentation.uimodel.StoryUIModel.childSerializer()
        7 -> com.soldenor.modules.attendance.add.data.model.AddAttendanceParam.childSerializer()
        8 -> Ub.d_2(app.ui2.ImageUIModelSerializer, 0)
        9 -> com.soldenor.modules.timetable.data.model.DayModel.dayModelSerializer()
        10 -> com.soldenor.modules.invoices.data.model.InvoiceDetailsModel.invoiceComponentListSerializer()
        11 -> org.jetbrains.compose.resources.a_2.a.value
        12 -> graphics.J_2.f(1, 1, 0, 28)
        13 -> v0.d_2("emptyImageVector", 1f, 1f, 1f, 1f, false, 224).b()
        14 -> u0.a_2(org.jetbrains.compose.resources.a_2.a.value)
        15 -> org.jetbrains.compose.resources.a_2.c.value
        16 -> org.jetbrains.compose.resources.a_2.b.value
        17 -> org.jetbrains.compose.resources.b_2.a
        18 -> tc.n_2.a
        // error throws IllegalStateException with this preview hint when the left side is null, so
        // invoking index 19 fails whenever AndroidContextProvider.j is null.
        19 -> (AndroidContextProvider.j ?: error("Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.")).assets
        // The Handler posts to the main thread's looper, whichever thread calls invoke.
        20 -> android.os.Handler(android.os.Looper.getMainLooper())
        21 -> MutableState(false)
        // Subclasses and their serializers are paired by position, so both arrays must list the
        // five screens in the same order; the final empty array supplies no class annotations.
        22 -> SealedClassSerializer(
            "com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens",
            ReportAddingScreens::class,
            arrayOf(
                ReportAddingScreens.AddImagesView::class,
                ReportAddingScreens.SelectableActivitiesView::class,
                ReportAddingScreens.SelectableInfoView::class,
                ReportAddingScreens.SelectableLearningView::class,
                ReportAddingScreens.StudentSelectionView::class,
            ),
            arrayOf(
                ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.AddImagesView", ReportAddingScreens.AddImagesView, arrayOf()),
                ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.SelectableActivitiesView", ReportAddingScreens.SelectableActivitiesView, arrayOf()),
                ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.SelectableInfoView", ReportAddingScreens.SelectableInfoView, arrayOf()),
                ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.SelectableLearningView", ReportAddingScreens.SelectableLearningView, arrayOf()),
                ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.StudentSelectionView", ReportAddingScreens.StudentSelectionView, arrayOf()),
            ),
            arrayOf(),
        )
        // Indices 23 to 27 build separate serializers for the same five screen objects, with the
        // same serial names as the entries inside index 22; each call creates a new instance.
        23 -> ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.AddImagesView", ReportAddingScreens.AddImagesView, arrayOf())
        24 -> ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.SelectableActivitiesView", ReportAddingScreens.SelectableActivitiesView, arrayOf())
        25 -> ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.SelectableInfoView", ReportAddingScreens.SelectableInfoView, arrayOf())
        26 -> ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.SelectableLearningView", ReportAddingScreens.SelectableLearningView, arrayOf())
        27 -> ObjectSerializer("com.soldenor.modules.reports.add_report.presentation.view.ui.ReportAddingScreens.StudentSelectionView", ReportAddingScreens.StudentSelectionView, arrayOf())
        28 -> com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel.statusSerializer()
        else -> com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI.createFirstListSerializer()
    }
}

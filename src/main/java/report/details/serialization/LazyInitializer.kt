/*
 * Produces one of many values on demand, selected by an integer. Most are kotlinx.serialization
 * serializers for report, gallery, navigation and post types, and a few are other values. An
 * instance fixes its case at construction, and each invoke call evaluates that case's expression
 * again, so nothing is cached here. Because the class is a () -> Any, an instance can stand
 * wherever a no-argument initializer is expected. Callers must cast the Any result to the type
 * they know the case yields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package report.details.serialization

import androidx.compose.runtime.e_2
import app.navigation.AddImagesView
import app.navigation.ChildAddingScreens
import app.navigation.ChildImagesView
import app.navigation.ImagePreview
import app.navigation.ImagePreviewSerializer
import app.navigation.StudentSelectionView
import app.navigation.Video
import app.navigation.VideoSerializer
import app.navigation.screens.ActivitiesScreen
import app.navigation.screens.CommentsScreen
import app.navigation.screens.ImagesScreen
import app.navigation.screens.MainInfoScreen
import app.navigation.screens.ReportDetailsScreens
import app.player.PlaybackCommand
import app.upload.PlaybackIdSerializer
import com.soldenor.getNoneInstaKtorClient
import com.soldenor.modules.posts.presentation.uimodel.PostMediaUIModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.reports.details.data.model.Info
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import com.soldenor.modules.reports.details.presentation.uimodel.ReportUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import io.ktor.client.request.ClientUpgradeContent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.network.tls.platform.a
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Shared lazy initializer; [caseIndex] selects which value is produced.
 */
class LazyInitializer(val caseIndex : Int) : () -> Any {
   /**
    * Cases 0 to 28 are matched exactly. Every other value, negative ones included, falls to the
    * else branch and yields the ReportDetailsScreens sealed serializer.
    */
   override fun invoke(): Any = when (caseIndex) {
    0 -> Info.serializer0()
    1 -> Info.serializer1()
    2 -> Info.serializer2()
    3 -> Info.serializer3()
    4 -> Info.serializer4()
    // Each call builds a new ListSerializer around CategoryResponseSerializer, so two calls give
    // distinct instances.
    5 -> ListSerializer(CategoryResponseSerializer)
    6 -> ReportDetailsResponse.serializer1()
    7 -> ReportDetailsResponse.serializer0()
    8 -> ClientUpgradeContent.a()
    9 -> HttpRequestBuilder.a()
    // Returns the Boolean false itself rather than a serializer, so callers using this case must
    // not cast the result to KSerializer.
    10 -> false
    // Cases 11 and 13 both call getNoneInstaKtorClient, once per invoke. Whether repeated calls
    // share a client depends on that function.
    11 -> getNoneInstaKtorClient()
    // Builds a list serializer over PlaybackIdSerializer, new on each call like case 5.
    12 -> ListSerializer(PlaybackIdSerializer)
    13 -> getNoneInstaKtorClient()
    14 -> ReportUI.satisfactionStatusSerializer()
    15 -> ReportUI.satisfactionStatusIconSerializer()
    // subclasses and subclassSerializers are paired by position. ImagePreview and Video, at
    // positions 2 and 4, use their own serializers, while the three object screens use
    // ObjectSerializer. Reordering one array without the other would mismatch them. The subclass
    // serial names are the type tags written on output and matched on input.
    16 ->SealedClassSerializer(
            serialName = "com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens",
            baseClass = ChildAddingScreens::class,
            subclasses = arrayOf(
                AddImagesView::class,
                ChildImagesView::class,
                ImagePreview::class,
                StudentSelectionView::class,
                Video::class,
            ),
            subclassSerializers = arrayOf(
                ObjectSerializer(
                    "com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.AddImagesView",
                    AddImagesView,
                    emptyArray()
                ),
                ObjectSerializer(
                    "com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.ChildImagesView",
                    ChildImagesView,
                    emptyArray()
                ),
                ImagePreviewSerializer,
                ObjectSerializer(
                    "com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.StudentSelectionView",
                    StudentSelectionView,
                    emptyArray()
                ),
                VideoSerializer
            ),
            classAnnotations = emptyArray()
        )
    // Cases 17 to 19 each build a new ObjectSerializer with the same serial name and object as the
    // matching entry nested in case 16.
    17 ->ObjectSerializer(
        "com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.AddImagesView",
        AddImagesView,
        emptyArray()
    )
    18 ->ObjectSerializer(
        "com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.ChildImagesView",
        ChildImagesView,
        emptyArray()
    )
    19 ->ObjectSerializer(
        "com.soldenor.modules.gallery.presentation.view.child.ChildAddingScreens.StudentSelectionView",
        StudentSelectionView,
        emptyArray()
    )
    20 -> InfoUI.getStatusSerializer()
    21 -> ReportDetailsUI.getFoodListSerializer()
    22 -> ReportDetailsUI.getSatisfactionStatusSerializer()
    23 -> ReportDetailsUI.getUserTypeSerializer()
    24 -> a()
    // Both subclass arrays are empty, so this serializer registers no subclass tags to match when
    // decoding.
    25 -> SealedClassSerializer(
        serialName = "com.soldenor.core.VideoPlayStatus",
        baseClass = PlaybackCommand::class,
        subclasses = arrayOf(),
        subclassSerializers = arrayOf(),
        classAnnotations = emptyArray()
    )
    26 -> e_2.l(false)
    27 -> PostMediaUIModel.mediaTypeSerializer()
    28 -> PostUIModel.serializer()
    else -> SealedClassSerializer(
        serialName = "com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens",
        baseClass = ReportDetailsScreens::class,
        subclasses = arrayOf(
            ActivitiesScreen::class,
            CommentsScreen::class,
            ImagesScreen::class,
            MainInfoScreen::class
        ),
        subclassSerializers = arrayOf(
            ObjectSerializer(
                "com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.ActivitiesScreenView",
                ActivitiesScreen,
                emptyArray()
            ),
            ObjectSerializer(
                "com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.CommentsScreenView",
                CommentsScreen,
                emptyArray()
            ),
            ObjectSerializer(
                "com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.ImagesScreenView",
                ImagesScreen,
                emptyArray()
            ),
            ObjectSerializer(
                "com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.MainInfoScreenView",
                MainInfoScreen,
                emptyArray()
            )
        ),
        classAnnotations = emptyArray()
    )
}
}

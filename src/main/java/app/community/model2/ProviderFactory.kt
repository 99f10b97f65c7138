@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.community.model2

import app.attendance.AddAttendanceScreens
import app.attendance.StatusSelectionScreenView
import app.attendance.StudentSelectionView
import app.classes.SchoolClassSerializer
import app.community2.CommunitySection
import app.community2.Images
import app.community2.Info2
import app.community2.Packages
import app.community2.Posts
import app.community2.Reviews
import app.community2.WorkingHours
import app.serial.builtin2.MiniChildModelSerializer
import com.soldenor.VideoScreenMode
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.posts.data.model.BunnyCredentials
import com.soldenor.modules.usermanagement.data.model.Student
import com.soldenor.modules.usermanagement.data.model.User
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Supplies a value chosen by index each time it is invoked.
class ProviderFactory(val index: Int) : Function0<Any?> {
    /**
     * Every call builds a fresh value, since nothing here is cached. Any index outside 0..24,
     * negative ones included, falls through to a new MutableState holding an empty list.
     */
    override fun invoke(): Any? = when (index) {
        0 -> CommunityDetailsUI.firstChildSerializer()
        1 -> CommunityDetailsUI.secondChildSerializer()
        2 -> CommunityDetailsUI.thirdChildSerializer()
        3 -> CommunityUI.childSerializer()
        // The subclass array and the serializer array are matched by position, so both must list
        // the two screens in the same order.
        4 -> SealedClassSerializer(
            "com.soldenor.modules.attendance.add.presentation.view.AddAttendanceScreens",
            AddAttendanceScreens::class,
            arrayOf(StatusSelectionScreenView::class, StudentSelectionView::class),
            arrayOf(
                ObjectSerializer("com.soldenor.modules.attendance.add.presentation.view.AddAttendanceScreens.StatusSelectionScreenView",
                    StatusSelectionScreenView, arrayOf()),
                ObjectSerializer("com.soldenor.modules.attendance.add.presentation.view.AddAttendanceScreens.StudentSelectionView",
                    StudentSelectionView, arrayOf())
            ),
            arrayOf()
        )
        // Indices 5 and 6 repeat index 4's subclass serializers as standalone values, with
        // identical serial names.
        5 -> ObjectSerializer("com.soldenor.modules.attendance.add.presentation.view.AddAttendanceScreens.StatusSelectionScreenView",
            StatusSelectionScreenView, arrayOf())
        6 -> ObjectSerializer("com.soldenor.modules.attendance.add.presentation.view.AddAttendanceScreens.StudentSelectionView",
            StudentSelectionView, arrayOf())
        // Index 7 yields a BunnyCredentials value built from fixed strings rather than a
        // serializer.
        7 -> BunnyCredentials("https://cdn.example/", "/play_720p.mp4",
            "YOUR_API_KEY", "YOUR_LIBRARY_ID", "YOUR_TOKEN_KEY")
        // The serial names use NurseryDetailsScreens while the base class is CommunitySection.
        // Encoded data carries these names, so changing them breaks reading existing data.
        8 -> SealedClassSerializer(
            "com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens",
            CommunitySection::class,
            arrayOf(Images::class, Info2::class, Packages::class, Posts::class, Reviews::class, WorkingHours::class),
            arrayOf(
                ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Images",
                    Images, arrayOf()),
                ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Info",
                    Info2, arrayOf()),
                ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Packages",
                    Packages, arrayOf()),
                ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Posts",
                    Posts, arrayOf()),
                ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Reviews",
                    Reviews, arrayOf()),
                ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.WorkingHours",
                    WorkingHours, arrayOf())
            ),
            arrayOf()
        )
        9 -> ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Images",
            Images, arrayOf())
        // Info2 is encoded under a serial name ending in "Info", matching its entry inside the
        // index 8 serializer.
        10 -> ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Info",
            Info2, arrayOf())
        11 -> ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Packages",
            Packages, arrayOf())
        12 -> ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Posts",
            Posts, arrayOf())
        13 -> ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.Reviews",
            Reviews, arrayOf())
        14 -> ObjectSerializer("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens.WorkingHours",
            WorkingHours, arrayOf())
        15 -> Student.firstChildSerializer()
        16 -> Student.secondChildSerializer()
        17 -> User.firstChildSerializer()
        18 -> User.secondChildSerializer()
        // Indices 19 and 20 wrap element serializers in ListSerializer for lists of school classes
        // and child models.
        19 -> ListSerializer(SchoolClassSerializer)
        20 -> ListSerializer(MiniChildModelSerializer)
        // Indices 21 and 22 return plain values, an empty string and Unit, not serializers.
        21 -> ""
        22 -> Unit
        // The enum serializer takes its entries from values(), so their order follows the enum's
        // declaration order.
        23 -> EnumSerializer("com.soldenor.VideoScreenMode", VideoScreenMode.values())
        else -> MutableState(emptyList<Any>())
    }
}

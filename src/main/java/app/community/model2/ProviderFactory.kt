@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.community.model2

import app.community2.CommunitySection
import app.community2.Images
import app.community2.Info2
import app.community2.Packages
import app.community2.Posts
import app.community2.Reviews
import app.community2.WorkingHours
import app.serial.builtin2.MiniChildModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.usermanagement.data.model.StudentClassProfile
import com.soldenor.modules.usermanagement.data.model.Subject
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

// Supplies a value chosen by index each time it is invoked. R is the type the caller takes the
// function as (Unit for the no-op callback of index 22); the value is not checked against it.
class ProviderFactory<out R>(val index: Int) : Function0<R> {
    /**
     * Every call builds a fresh value, since nothing here is cached. Any index outside 0..24,
     * negative ones included, falls through to a new MutableState holding an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R = when (index) {
        // 0..3 and 15..20: the list serializers of the @Serializable classes' list fields
        // (CommunityDetailsUI gallery, tags, courses; CommunityUI tags; Student classes, parents;
        // User subjects, communities; UserEntity classes, children), built from the
        // plugin-generated element serializers.
        0 -> ListSerializer(ImageUIModel.serializer())
        1 -> ListSerializer(FilterTag.serializer())
        2 -> ListSerializer(Course.serializer())
        3 -> ListSerializer(FilterTag.serializer())
        // 4..6 were the serializers of AddAttendanceScreens (the Decompose stack of the teacher
        // attendance screen) and its two screens; that sealed class is not in the build, so these
        // indices fall through to the default below.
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
        15 -> ListSerializer(StudentClassProfile.serializer())
        16 -> ListSerializer(User.serializer())
        17 -> ListSerializer(Subject.serializer())
        18 -> ListSerializer(CommunityModel.serializer())
        // Indices 19 and 20 wrap element serializers in ListSerializer for lists of school classes
        // and child models (UserEntity's classes and children).
        19 -> ListSerializer(ClassUI.serializer())
        20 -> ListSerializer(MiniChildModel.serializer())
        // Indices 21 and 22 return plain values, an empty string and Unit, not serializers.
        21 -> ""
        22 -> Unit
        // The enum serializer takes its entries from values(), so their order follows the enum's
        // declaration order.
        23 -> EnumSerializer("com.soldenor.VideoScreenMode", VideoScreenMode.values())
        else -> MutableState(emptyList<Any>())
    } as R
}

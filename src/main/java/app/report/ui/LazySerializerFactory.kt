/*
 * Builds one kotlinx.serialization serializer per call, chosen by the index fixed at construction.
 * Indexes 0 to 28 each pick a case: enum serializers, list serializers, contextual serializers for
 * Any, or serializers returned by methods on other types. Any other index, negative ones included,
 * falls to the last branch. The class is a () -> Any? function, so it fits any slot taking a
 * no-argument initializer, such as Kotlin's lazy. Nothing is cached, so each invoke runs the when
 * again and builds a fresh instance in the constructor-call branches.
 */
package app.report.ui

import cart.uimodel.CartFeesUIModelSerializer
import com.soldenor.child_report_analyzer.ui.NoteType
import com.soldenor.child_report_analyzer.ui.RecommendationType
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.orders.list.data.model.OrderStatus
import com.soldenor.modules.posts.data.VideoUploadStatus
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.reports.details.data.model.Info
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.EnumSerializer
import lordavo.OrderItemSerializer

/**
 * EnumSerializer lives in the internal package and the three-argument ContextualSerializer
 * constructor is experimental, so both opt-ins are needed to compile.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class LazySerializerFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // The when is an expression over Int with an else branch, so every index returns
        // something, though index 7 returns null.
        return when(index) {
            // The serial name goes into the enum's descriptor. The values array fixes element
            // order: a constant is encoded by its position in this array, which formats such as
            // JSON write as the constant's name.
            0 -> EnumSerializer<NoteType>(
                serialName = "com.soldenor.child_report_analyzer.ui.NoteType",
                values = NoteType.values(),
            )
            1 -> EnumSerializer<RecommendationType>(
                serialName = "com.soldenor.child_report_analyzer.ui.RecommendationType",
                values = RecommendationType.values(),
            )
            2 -> EnumSerializer<OrderStatus>(
                serialName = "com.soldenor.modules.orders.list.data.model.OrderStatus",
                values = OrderStatus.values(),
            )
            // The list is encoded as a collection whose elements each go through
            // OrderItemSerializer.
            3 -> ListSerializer(
                elementSerializer = OrderItemSerializer,
            )
            4 -> ListSerializer(
                elementSerializer = CartFeesUIModelSerializer,
            )
            // Index 5 builds the same serializer as index 4.
            5 -> ListSerializer(
                elementSerializer = CartFeesUIModelSerializer,
            )
            // Index 6 builds the same OrderStatus serializer as index 2.
            6 -> EnumSerializer<OrderStatus>(
                serialName = "com.soldenor.modules.orders.list.data.model.OrderStatus",
                values = OrderStatus.values(),
            )
            // Index 7 yields no serializer, so whoever reads this slot must cope with null.
            7 -> null
            // This branch, indexes 9 and 22 to 28, and the else branch return whatever those
            // companion methods build; this class adds nothing to it.
            8 -> GalleryResponse.firstChildSerializer()
            9 -> GalleryResponse.secondChildSerializer()
            10 -> EnumSerializer<ImageStatus>(
                serialName = "com.soldenor.modules.gallery.data.model.ImageStatus",
                values = ImageStatus.values(),
            )
            11 -> EnumSerializer<MediaType>(
                serialName = "com.soldenor.modules.posts.presentation.uimodel.MediaType",
                values = MediaType.values(),
            )
            // This serializer looks up a serializer for Any in the format's serializers module
            // when used. With no fallback, a missing registration makes encoding or decoding throw
            // SerializationException. Indexes 13, 16 and 17 build the same thing.
            12 -> ContextualSerializer<Any>(
                serializableClass = Any::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = arrayOf(),
            )
            13 -> ContextualSerializer<Any>(
                serializableClass = Any::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = arrayOf(),
            )
            14 -> EnumSerializer<MediaSourceType>(
                serialName = "com.soldenor.modules.base.presentation.uimodel.MediaSourceType",
                values = MediaSourceType.values(),
            )
            15 -> EnumSerializer<VideoUploadStatus>(
                serialName = "com.soldenor.modules.posts.data.VideoUploadStatus",
                values = VideoUploadStatus.values(),
            )
            16 -> ContextualSerializer<Any>(
                serializableClass = Any::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = arrayOf(),
            )
            17 -> ContextualSerializer<Any>(
                serializableClass = Any::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = arrayOf(),
            )
            // Index 18 builds the same MediaSourceType serializer as index 14.
            18 -> EnumSerializer<MediaSourceType>(
                serialName = "com.soldenor.modules.base.presentation.uimodel.MediaSourceType",
                values = MediaSourceType.values(),
            )
            // Indexes 19, 20 and 21 all build a list-of-strings serializer.
            19 -> ListSerializer(
                elementSerializer = String.serializer(),
            )
            20 -> ListSerializer(
                elementSerializer = String.serializer(),
            )
            21 -> ListSerializer(
                elementSerializer = String.serializer(),
            )
            22 -> PostModel.mediaSerializer()
            23 -> PostParam.mediaSerializer()
            24 -> Info.firstChildSerializer()
            25 -> Info.secondChildSerializer()
            26 -> Info.thirdChildSerializer()
            27 -> Info.fourthChildSerializer()
            28 -> Info.fifthChildSerializer()
            else -> Info.sixthChildSerializer()
        }
    }
}

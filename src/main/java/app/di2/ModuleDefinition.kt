/*
 * Acts as one two-argument function whose behaviour is picked by the constructor's index, so a
 * single class serves many call sites. Most indices treat the arguments as a Koin Scope and a
 * ParametersHolder. They build one data source, repository or view model and pull its dependencies
 * from the scope with get. Several of these resolve types that other indices construct, so data
 * sources feed repositories, which feed view models. Other indices treat the arguments as a
 * Compose Composer and a changed bitmask and only decide whether to skip the group. Two indices
 * look up a serializer for a class and its type arguments, and one adds to a running total.
 */
package app.di2

import androidx.compose.runtime.Composer
import app.config2.GalleryRepoImp
import app.gallery.serializers.MediaUploadModel
import app.logging.BaseLogger
import app.logging.delegate.SerializerLookup
import app.posts.repository.PostRepository
import app.reports.details.repository.AddImagesRepository
import app.serial.reflect.KClassRef
import app.serial.registry.TypeRegistry
import app.serial.source.SerializerSource
import com.soldenor.modules.cart.data.CartRemoteDataSource
import com.soldenor.modules.cart.data.CartRepoImp
import com.soldenor.modules.gallery.base.presentation.viewmodel.GalleryBaseViewModel
import com.soldenor.modules.gallery.data.source.GalleryDataSource
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryUploadViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.gallery.repository.GalleryRepository
import com.soldenor.modules.posts.data.source.PostCommentRepoImp
import com.soldenor.modules.posts.data.source.PostCommentsDataSource
import com.soldenor.modules.posts.data.source.PostDataSource
import com.soldenor.modules.posts.data.source.PostRepoImp
import com.soldenor.modules.posts.data.source.PostsDS
import com.soldenor.modules.posts.data.source.PostsRepoImp
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.reports.details.data.ReportDetailsDS
import com.soldenor.modules.reports.details.data.ReportDetailsRepImp
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.user.data.source.UserDataStore
import io.ktor.client.HttpClient
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions, empty composable bodies and small helper lambdas, selected by [index].
 */
class ModuleDefinition(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns the object for the chosen index. p1 and p2 mean different things in each branch, and
     * an argument that does not match the branch's cast ends in a ClassCastException rather than a
     * null result.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Indices 0 to 28 each have their own branch. Every other value, including negative ones,
        // falls to the else branch and builds CartRepoImp.
        return when (index) {
            0 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Resolves GalleryDataSource from the scope; Koin's get throws when no definition
                // matches, so this never passes null to the constructor.
                GalleryRepoImp(
                    scope.get<GalleryDataSource>(),
                )
            }
            1 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                GalleryViewModel(
                    scope.get<GalleryRepository>(),
                    scope.get<UserDataStore>(),
                )
            }
            2 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                TeacherGalleryViewModel(
                    scope.get<GalleryRepository>(),
                    scope.get<UserDataStore>(),
                )
            }
            3 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Asks for the concrete GalleryRepoImp, which is the type index 0 builds, while
                // indices 1, 2 and 4 ask for the GalleryRepository type.
                GalleryUploadViewModel(
                    scope.get<GalleryRepoImp>(),
                )
            }
            4 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                GalleryBaseViewModel(
                    scope.get<GalleryRepository>(),
                )
            }
            5 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                ReportDetailsDS(
                    scope.get<HttpClient>(),
                )
            }
            6 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Depends on ReportDetailsDS, which index 5 constructs from an HttpClient, so the
                // chain runs from HttpClient to ReportDetailsDS to this repository.
                ReportDetailsRepImp(
                    scope.get<ReportDetailsDS>(),
                )
            }
            7 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                AddImagesViewModel(
                    scope.get<AddImagesRepository>(),
                )
            }
            8 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Takes the concrete ReportDetailsRepImp built by index 6, together with the user
                // data store.
                ReportDetailsViewModel(
                    scope.get<ReportDetailsRepImp>(),
                    scope.get<UserDataStore>(),
                )
            }
            9 -> {
                // Empty composable content: skip the group when nothing changed.
                val composer = p1 as Composer
                // changed is the Compose changed bitmask, and only its low two bits are read here.
                val changed = p2 as Int
                // When the low two bits equal 2, the first argument is false and the composer may
                // skip. For example, changed = 2 gives (2 and 3) = 2, so the call gets false and
                // flag 0. changed = 1 gives (1 and 3) = 1, so it gets true and flag 1.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                // Yields Unit whether or not the group was skipped, because there is no content to
                // run.
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as index 9.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Uses PostCommentRepoImp, which index 19 builds from the PostCommentsDataSource
                // of index 18.
                PostCommentsViewModel(
                    scope.get<PostCommentRepoImp>(),
                    scope.get<UserDataStore>(),
                )
            }
            12 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Index 14 wraps this source in PostRepoImp.
                PostDataSource(
                    scope.get<HttpClient>(),
                    scope.get<UserDataStore>(),
                    scope.get<S3ImageUploader>(),
                )
            }
            13 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                PostsDS(
                    scope.get<HttpClient>(),
                )
            }
            14 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Wraps the PostDataSource built by index 12.
                PostRepoImp(
                    scope.get<PostDataSource>(),
                    scope.get<UserDataStore>(),
                )
            }
            15 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Wraps PostsDS from index 13, and index 17 then asks for this concrete
                // PostsRepoImp.
                PostsRepoImp(
                    scope.get<PostsDS>(),
                    scope.get<UserDataStore>(),
                )
            }
            16 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Requests the PostRepository type rather than the concrete PostRepoImp built by
                // index 14.
                AddEditPostViewModel(
                    scope.get<PostRepository>(),
                )
            }
            17 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                PostsViewModel(
                    scope.get<PostsRepoImp>(),
                    scope.get<UserDataStore>(),
                )
            }
            18 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                PostCommentsDataSource(
                    scope.get<HttpClient>(),
                )
            }
            19 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                PostCommentRepoImp(
                    scope.get<PostCommentsDataSource>(),
                )
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as index 9.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val clazz = p1 as KClassRef
                val types = p2 as List<*>
                // First resolves the raw type list against TypeRegistry.DEFAULT with emptyAsNoArgs
                // set, then finds a serializer for clazz. The !! throws a NullPointerException if
                // resolution returns null. The source tags the lookup with module number 1 and the
                // unresolved types.
                SerializerLookup.findSerializer<Any>(
                    type = clazz,
                    typeArguments = SerializerLookup.resolveTypes(
                        registry = TypeRegistry.DEFAULT,
                        typeArguments = types,
                        emptyAsNoArgs = true
                    )!!,
                    source = SerializerSource.Module(1, types)
                )
            }
            22 -> {
                val clazz = p1 as KClassRef
                val types = p2 as List<*>
                // Same lookup as index 21, but tagged with module number 2.
                val serializer = SerializerLookup.findSerializer<Any>(
                    type = clazz,
                    typeArguments = SerializerLookup.resolveTypes(
                        registry = TypeRegistry.DEFAULT,
                        typeArguments = types,
                        emptyAsNoArgs = true
                    )!!,
                    source = SerializerSource.Module(2, types)
                )
                // A found serializer is wrapped by BaseLogger.asNullableSerializer. A missing one
                // yields null instead of throwing.
                if (serializer != null) BaseLogger.asNullableSerializer(serializer) else null
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as index 9.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as index 9.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as index 9.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as index 9.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                // Accumulator step: adds the item's value to the running total.
                val total = p1 as Int
                val item = p2 as MediaUploadModel
                // Worked example: a total of 5 and an item whose id is 3 give 8. A caller folding
                // a list supplies its own starting total, and a p1 that is not an Int fails the
                // cast.
                item.id + total
            }
            28 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Builds the data source that the else branch resolves for CartRepoImp.
                CartRemoteDataSource(
                    scope.get<HttpClient>(),
                )
            }
            else -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Fallback for any index not listed above. It needs CartRemoteDataSource, which
                // index 28 constructs, and the user data store.
                CartRepoImp(
                    scope.get<CartRemoteDataSource>(),
                    scope.get<UserDataStore>(),
                )
            }
        }
    }
}

package app.di.bodies

import com.soldenor.modules.posts.data.source.PostDataSource
import com.soldenor.modules.posts.data.source.PostsDS
import com.soldenor.modules.posts.data.source.PostRepoImp
import usecase.PostsFilterUseCase
import com.soldenor.modules.posts.data.source.PostsRepoImp
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.posts.data.source.PostCommentsDataSource
import com.soldenor.modules.posts.data.source.PostCommentRepoImp
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import app.upload.UploadService
import app.upload.UploadSettings
import com.soldenor.modules.posts.data.source.upload_source.MuxClient
import com.soldenor.modules.posts.data.source.upload_source.ConfirmVideoUploadDataSource
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/** Posts feeds and the post editor; the posts source is shared (ModuleLambda, 0). */
val postsDeclaration: ModuleDeclaration = {
    factoryOf(::PostDataSource)
    singleOf(::PostsDS)
    factory<PostsFilterUseCase> { PostRepoImp(get(), get()) }
    factoryOf(::PostsRepoImp)
    factoryOf(::AddEditPostViewModel)
    factoryOf(::PostsViewModel)
}

/** Post comments (ModuleLambda, 1). */
val commentsDeclaration: ModuleDeclaration = {
    factoryOf(::PostCommentsDataSource)
    factoryOf(::PostCommentRepoImp)
    factoryOf(::PostCommentsViewModel)
}

/** Video uploads; the upload view model is shared, so the home's progress banner sees it (ui ConfigLambda, 24). */
val videoUploadDeclaration: ModuleDeclaration = {
    factoryOf(::UploadService)
    factoryOf(::UploadSettings)
    factoryOf(::MuxClient)
    factoryOf(::ConfirmVideoUploadDataSource)
    factoryOf(::VideoUploadRepImp)
    singleOf(::VideoUploadViewModel)
}

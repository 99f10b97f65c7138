package app.di.bodies

import com.soldenor.modules.gallery.base.presentation.viewmodel.BaseGalleryViewModel
import com.soldenor.modules.gallery.data.source.GalleryDataSource
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.reports.details.data.ReportDetailsDS
import com.soldenor.modules.reports.details.data.ReportDetailsRepImp
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.s3.S3ImageUploader
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.ModuleDeclaration
import com.soldenor.modules.gallery.data.source.GalleryRepoImp
import org.koin.dsl.bind
import repository.GalleryRepository

/** Albums and uploads to them (AppConfigBlock, 2). */
val galleryDeclaration: ModuleDeclaration = {
    factoryOf(::GalleryDataSource)
    factoryOf(::S3ImageUploader)
    factoryOf(::GalleryRepoImp) bind GalleryRepository::class
    factoryOf(::AddImagesViewModel)
    factoryOf(::GalleryViewModel)
    factoryOf(::TeacherGalleryViewModel)
    // The image preview and video pager's downloads.
    factoryOf(::BaseGalleryViewModel)
}

/** A report's details (AppConfigBlock, 3). */
val reportDetailsDeclaration: ModuleDeclaration = {
    factoryOf(::ReportDetailsDS)
    factoryOf(::ReportDetailsRepImp)
    factoryOf(::ReportDetailsViewModel)
}

package uploadstatus

import com.soldenor.modules.posts.data.VideoUploadStatus

/** Still running: compressing, sending, or the host preparing the asset. */
val VideoUploadStatus.isInProgress: Boolean
    get() = this == VideoUploadStatus.STARTED || this == VideoUploadStatus.IN_PROGRESS ||
        this == VideoUploadStatus.UPLOADING || this == VideoUploadStatus.PROCESSING_AFTER_UPLOAD

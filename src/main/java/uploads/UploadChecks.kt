package uploads

import com.soldenor.modules.posts.data.VideoUploadStatus
import uploadstatus.isInProgress

/** True while a video upload is started, running or being processed after the upload. */
fun isUploadInProgress(status: VideoUploadStatus): Boolean = status.isInProgress

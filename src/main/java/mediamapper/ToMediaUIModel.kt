package mediamapper

import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.presentation.uimodel.PostMediaUIModel

/**
 * A medium already on the post, as the editor's media list holds it: uploaded (Api status), by
 * its address. Written from its caller (AddEditPostViewModel.setParam).
 */
fun PostMediaUIModel.toMediaUIModel(): MediaUploadModel = MediaUploadModel(
    url = image.ifEmpty { link },
    status = ImageStatus.Api,
    mediaType = type,
    id = id,
    data = link.ifEmpty { image },
)

package com.soldenor.modules.chat.data.source

import app.errors.FormParts
import app.player.ui.AudioRecordModel
import confirmupload.ConfirmingUploadParam
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.FormPart

// The multipart bodies of ChatDS's requests. Their bodies also stand as lambda kinds
// (app/tasks/ViewCallback 13 and 14, app/callbacks/SwitchLambda 19 and 20); messageFormBuilder is
// the image-and-text half of createChatFormBuilder.

/** An image part when there are bytes, and a "text" part when the text is not empty. */
fun FormBuilder.messageFormBuilder(file: ByteArray?, text: String?) {
    if (file != null) {
        FormParts.appendImage(this, file, "image")
    }
    if (text != null && text.length != 0) {
        append(FormPart("text", text))
    }
}

/** The audio part is added before its duration. */
fun FormBuilder.voiceMessageFormBuilder(record: AudioRecordModel) {
    FormParts.appendAudio(this, record.path, record.data)
    append(FormPart("duration", record.time))
}

/** The uploaded video's address, its thumbnail and its duration; no file is sent. */
fun FormBuilder.videoMessageFormBuilder(param: ConfirmingUploadParam) {
    append(FormPart(key = "video_url", value = (param.src ?: "")))
    append(FormPart("video_thumbnail", (param.thumbnail ?: "")))
    append(FormPart("duration", param.duration))
}

fun FormBuilder.createChatFormBuilder(file: ByteArray?, record: AudioRecordModel?, text: String?) {
    if (file != null) {
        FormParts.appendImage(this, file, "image")
    }
    if (record != null) {
        FormParts.appendAudio(this, record.path, record.data)
        append(FormPart("duration", record.time))
    }
    if (text != null && text.length != 0) {
        append(FormPart("text", text))
    }
}

/** Each receiver adds its own "to_user_ids[]" part, in list order. */
fun FormBuilder.sendGroupMessageFormBuilder(file: ByteArray?, text: String?, groups: List<String>) {
    if (file != null) {
        FormParts.appendImage(this, file, "image")
    }
    if (text != null && text.length != 0) {
        append(FormPart("text", text))
    }
    for (userId in groups) {
        append(FormPart("to_user_ids[]", userId))
    }
}

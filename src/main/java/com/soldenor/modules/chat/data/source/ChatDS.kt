/*
 * Wraps an HttpClient to give the chat feature its server calls: fetching chats and paged chat or
 * message lists with GET, and sending messages or opening chats with multipart POST. Each call
 * builds a relative URL, sends it and decodes the body into SoldeNorResponse or
 * SoldeNorListResponse. The form parts for each POST come from a separate builder function. Most
 * uploads also pass an UploadProgressLogger listener to onUpload. No state is shared between calls
 * beyond the client.
 */
package com.soldenor.modules.chat.data.source

import app.player.ui.AudioRecordModel
import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.chat.data.model.ChatModel
import com.soldenor.modules.chat.data.model.MessageModel
import confirmupload.ConfirmingUploadParam
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import logging.AppLogger
import app.chat.util.UploadProgressLogger

class ChatDS(private val client: HttpClient) {
  suspend fun getChatInfoToUser(
    userId: String
  ): SoldeNorResponse<ChatModel> {
    // Looks a chat up by the other user's id, not by the chat id that getChatInfo takes.
    return client.get(urlString = "api/chats/chat-by-user/$userId").body<SoldeNorResponse<ChatModel>>()
  }

  suspend fun getChatInfo(
    chatId: String
  ): SoldeNorResponse<ChatModel> {
    return client.get(urlString = "api/chats/$chatId").body<SoldeNorResponse<ChatModel>>()
  }

  suspend fun addMessage(
    chatId: String,
    text: String?,
    file: ByteArray?
  ): SoldeNorResponse<MessageModel> {
    // Text, file, voice and video messages all post to this same V2 endpoint; only the form parts
    // differ.
    return client.post(urlString = "api/V2/chats/$chatId/message") {
      setBody(
        MultiPartFormDataContent(
          formData {
            // Both nullable values go to messageFormBuilder, which decides which parts are
            // appended.
            messageFormBuilder(file, text)
          }
        )
      )
      // Uses the listener kept for plain messages, so its progress can be told apart from voice,
      // chat creation and group uploads.
      onUpload(UploadProgressLogger.ADD_MESSAGE_PROGRESS)
    }.body<SoldeNorResponse<MessageModel>>()
  }

  suspend fun addVoiceMessage(
    chatId: String,
    record: AudioRecordModel
  ): SoldeNorResponse<MessageModel> {
    return client.post(urlString = "api/V2/chats/$chatId/message") {
      setBody(
        MultiPartFormDataContent(
          formData {
            voiceMessageFormBuilder(record)
          }
        )
      )
      onUpload(UploadProgressLogger.ADD_VOICE_MESSAGE_PROGRESS)
    }.body<SoldeNorResponse<MessageModel>>()
  }

  suspend fun addVideoMessage(
    chatId: String,
    param: ConfirmingUploadParam
  ): SoldeNorResponse<MessageModel> {
    AppLogger.log("AppDebug:  addVideoMessage" + " chatID = $chatId param= $param")
    return client.post(urlString = "api/V2/chats/$chatId/message") {
      setBody(
        MultiPartFormDataContent(
          formData {
            // The form comes from a ConfirmingUploadParam rather than raw bytes, and no upload
            // listener is attached.
            videoMessageFormBuilder(param)
          }
        )
      )
    }.body<SoldeNorResponse<MessageModel>>()
  }

  suspend fun getChatsList(
    page: Int,
    size: Int
  ): SoldeNorListResponse<ChatModel> {
    // Paging uses query parameters in the order size, then page; getUserChatList(2) requests
    // api/chats?size=20&page=2.
    return client.get(urlString = "api/chats") {
      parameter("size", size)
      parameter("page", page)
    }.body<SoldeNorListResponse<ChatModel>>()
  }

  /** The chats list one page at a time, as ChatRepoImp pages it. */
  suspend fun getUserChatList(page: Int): SoldeNorListResponse<ChatModel> = getChatsList(page, 20)

  suspend fun getMessagesList(
    chatId: String,
    page: Int,
    size: Int
  ): SoldeNorListResponse<MessageModel> {
    // Same paging scheme as getChatsList, scoped to one chat's messages.
    return client.get(urlString = "api/chats/$chatId/messages") {
      parameter("size", size)
      parameter("page", page)
    }.body<SoldeNorListResponse<MessageModel>>()
  }

  suspend fun createChat(
    accountId: String,
    text: String?,
    file: ByteArray?,
    record: AudioRecordModel?
  ) {
    // Opens a chat with the given account; text, file and record are all optional, and the body is
    // read as Unit, so no chat is returned.
    client.post(urlString = "api/chats/to/$accountId") {
      setBody(
        MultiPartFormDataContent(
          formData {
            this.createChatFormBuilder(file, record, text)
          }
        )
      )
      onUpload(UploadProgressLogger.CREATE_CHAT_PROGRESS)
    }.body<Unit>()
  }

  /**
   * A single request carries the message to every id in groups, and the reply body is discarded.
   */
  suspend fun sendGroupMessage(text: String?, file: ByteArray?, groups: List<String>) {
    client.post(urlString = "api/chats/to-multiple-users") {

      setBody(
        MultiPartFormDataContent(
          formData {
            this.sendGroupMessageFormBuilder(file, text, groups)
          }
        )
      )
      onUpload(UploadProgressLogger.SEND_GROUP_MESSAGE_PROGRESS)
    }.body<Unit>()
  }
}

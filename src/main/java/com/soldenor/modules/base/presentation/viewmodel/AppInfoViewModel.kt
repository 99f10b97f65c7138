/*
 * Keeps app-wide state for screens as flows. The init block copies the user data store's nursery,
 * language, students, current student and user into state flows, and reads the user type once.
 * One-off requests are emitted on the single events flow as values of several types:
 * previous-screen names and URLs as Strings, sign-in and onlySelected flags as Booleans,
 * SaveCallbacks, and MediaSelectionParams. fetchStudents loads the children from the profile
 * repository and keeps the store's selected student in line with that list. Notifications must
 * pass isValidNavigation before they are stored, and deep links are reduced to an id.
 */
package com.soldenor.modules.base.presentation.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import callback.SaveCallback
import com.soldenor.base.data.NotificationType
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.profile.data.ProfileRepoImp
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import crashlytics.serial.session.FCMEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.context.GlobalContext
import app.serial.builtin.MediaSelectionParam
import relativetime.TimeWindowRange
import uistate.UiState
import java.time.Instant

class AppInfoViewModel(private val userDataSource: UserDataStore) : BaseViewModel() {
    var previousScreen: String? = null
    val communities = MutableStateFlow(CommunityUI.empty())
    val students = MutableStateFlow(listOf<StudentEntity>())
    val studentList = MutableStateFlow(listOf<StudentEntity>())
    val studentEntity = MutableStateFlow(StudentEntity.empty())
    val loading = MutableStateFlow(false)
    val notification = MutableStateFlow(FCMEntity.empty())
    /**
     * Holds only the students collector, so onCleared can cancel it; the other init collectors run
     * until viewModelScope ends.
     */
    private var job: Job? = null
    val user = MutableStateFlow(UserEntity.empty())
    val userType = MutableStateFlow(UserType.GUEST)
    val language = MutableStateFlow("")

    val shareUrl = MutableStateFlow("")
    val deepLinkId = MutableStateFlow("")
    val selectedId = MutableStateFlow("")


    val mediaSelection = MutableStateFlow(MediaSelectionParam())
    val selectedFiles = MutableStateFlow(emptyList<String>())
    /**
     * A MutableSharedFlow with no replay or buffer, so a value emitted while nothing is collecting
     * is dropped rather than kept for a later subscriber.
     */
    val events = MutableSharedFlow<Any>()
    /** One value for each request to pick a document. */
    val filePickerRequests = MutableSharedFlow<MediaSelectionParam>()
    val screenCount = MutableStateFlow(0)
    val showFilters = MutableStateFlow(false)
    val isRefreshing = MutableStateFlow(false)
    val isSelecting = MutableStateFlow(false)
    val isUploading = MutableStateFlow(false)
    val copiedText = MutableStateFlow("")
    val copyFeedback = MutableStateFlow("")
    val lastNavigationTime = MutableStateFlow(0L)
    val uiState = MutableStateFlow(UiState.INITIAL)

    val mediaPicker = TimeWindowRange(9)

    companion object {
        // Nursery notifications without an entity id can only be opened when a current nursery exists.
        suspend fun isValidNavigation(appViewModel: AppInfoViewModel, notification: FCMEntity) =
            !(notification.type == NotificationType.NURSERY || notification.type == NotificationType.REVIEW_NURSERY) ||
                !notification.entityId.isNullOrEmpty() ||
                appViewModel.userDataSource.getCurrentNursery().isEmpty().not()
    }

    init {
        viewModelScope.launch {
            userDataSource.currentNursery.collect { communities.value = it }
        }
        viewModelScope.launch {
            userDataSource.language.collect { language.value = it }
        }

        if (job?.isActive != true) {
            job?.cancel()
            job = viewModelScope.launch {
                userDataSource.students.collect { students.value = it }
            }
        }

        viewModelScope.launch {
            userDataSource.currentStudent.collect { studentEntity.value = it }
        }
        viewModelScope.launch {
            // Any logout event from the store becomes a sign-in request that clears the back
            // stack.
            userDataSource.logOutEvents.collect { navigateToSignIn(true) }
        }
        viewModelScope.launch {
            userDataSource.user.collect { user.value = it }
        }
        viewModelScope.launch {
            // This is a one-time read, not a collect, so later changes in the store reach userType
            // only through getUserType or getUserTypeIfEmpty.
            userType.value = userDataSource.getUserType()
        }
    }

    /**
     * If previousScreen is null, nothing is emitted.
     */
    fun setPreviousScreenToRefresh() {
        viewModelScope.launch { previousScreen?.let { events.emit(it) } }
    }

    fun updateLanguage(language: String) {
        viewModelScope.launch {
            // The store is written before the local flow is set; the language collector started in
            // init may also set the same value.
            userDataSource.updateLanguage(language)
            this@AppInfoViewModel.language.value = language
        }
    }

    /**
     * A notification that fails the nursery check is dropped, and the previously stored
     * notification stays.
     */
    fun updateNotification(notification: FCMEntity) {
        viewModelScope.launch {
            if (isValidNavigation(this@AppInfoViewModel, notification)) {
                this@AppInfoViewModel.notification.value = notification
            }
        }
    }

    override fun onCleared() {
        job?.cancel()
        job = null
    }

    /**
     * Returns true only for a non-zero timestamp no more than 5000 ms old; for example, 1_000_000
     * is recent at now 1_004_000 (1_005_000 >= 1_004_000) but not at 1_006_000, and 0 always gives
     * false.
     */
    fun isRecentNavigation(): Boolean {
        return (lastNavigationTime.value.takeIf { it != 0L }
            ?.let { (it + 5 * 1000) >= Instant.now().toEpochMilli() }
            ?: false)
    }

    fun copyText(textToCopy: String) {
        // The Context comes from Koin's global container, not from a constructor parameter.
        val context = GlobalContext.get().get<Context>()
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", textToCopy)
        clipboard.setPrimaryClip(clip)
        // copyFeedback holds the last copied text so the UI can confirm it.
        copyFeedback.value = textToCopy
    }

    fun getCommunities() {
        viewModelScope.launch { communities.value = userDataSource.getCurrentNursery() }
    }

    fun getStudents() {
        viewModelScope.launch { students.value = userDataSource.getStudents() }
    }

    /**
     * The signed-in parent's children from the server (requestMYChildren also stores them) into
     * studentList. As the older store's saveCurrentStudents did: the selected child stays selected
     * with its fresh data, and with none selected (or one no longer listed) the first child is.
     */
    fun fetchStudents() {
        viewModelScope.launch {
            // A failed request is logged and treated as an empty list.
            val children = runCatching { GlobalContext.get().get<ProfileRepoImp>().requestMYChildren() }
                .onFailure { AppLogger.log("AppDebug: fetchStudents failed $it") }.getOrNull().orEmpty()
            studentList.value = children
            // When there are no children, studentList is cleared and the stored selection is left
            // as it was.
            if (children.isEmpty()) return@launch
            val selected = userDataSource.getSelectedCurrentStudentWithEmpty()
            // Example: if the stored selection has id "b" and the children are [a, b], the fresh b
            // is saved; if its id is "z", which is not listed, a is saved.
            userDataSource.saveSelectedCurrentStudent(children.find { it.id == selected.id } ?: children.first())
        }
    }

    fun selectStudent(student: StudentEntity) {
        viewModelScope.launch { userDataSource.saveSelectedCurrentStudent(student) }
    }

    fun getUserType() {
        viewModelScope.launch { userType.value = userDataSource.getUserType() }
    }

    fun getUserTypeIfEmpty() {
        viewModelScope.launch {
            // GUEST is also the initial value, so a real guest user causes a store read on every
            // call.
            if (userType.value == UserType.GUEST) {
                userType.value = userDataSource.getUserType()
            }
        }
    }

    fun navigateToSignIn(removeAllBackStack: Boolean) {
        viewModelScope.launch { events.emit(removeAllBackStack) }
    }

    fun onLaunchLinkOutsideApp(url: String) {
        viewModelScope.launch { events.emit(url) }
    }

    fun onShareClick(url: String) {
        // shareUrl, selectedId and deepLinkId are StateFlows, so emitting a value equal to the
        // current one does not notify collectors again.
        viewModelScope.launch { shareUrl.emit(url) }
    }

    fun openNurseryProfileAfterLogin(id: String) {
        viewModelScope.launch { selectedId.emit(id) }
    }

    fun openUrl(url: String?) {
        AppLogger.log("AppDebug: openUrl $url")
        url?.let {
            // A null url is only logged and never emitted.
            viewModelScope.launch { events.emit(url) }
        }
    }

    fun clearMediaSelection() {
        mediaSelection.value = MediaSelectionParam()
    }

    fun resetNotification() {
        viewModelScope.launch { notification.emit(FCMEntity.empty()) }
    }

    fun saveCurrentCommunity(community: CommunityUI, callback: SaveCallback) {
        viewModelScope.launch {
            // The callback is emitted only after the save returns, so its receiver runs after the
            // selection is stored.
            userDataSource.saveSelectedCommunityInShared(community)
            events.emit(callback)
        }
    }

    fun saveCurrentStudent(student: StudentEntity, callback: SaveCallback) {
        viewModelScope.launch {
            userDataSource.saveSelectedCurrentStudent(student)
            events.emit(callback)
        }
    }

    fun selectFiles() {
        // Earlier file results are cleared before the request, which carries the current
        // mediaSelection.
        selectedFiles.value = emptyList()
        viewModelScope.launch { filePickerRequests.emit(mediaSelection.value) }
    }

    fun selectImages(mediaSourceType: MediaSourceType, onlySelected: Boolean) {
        // mediaSelection is first set to a copy with type NONE, which is emitted, and then to a
        // fresh param for the chosen source; the second launch emits only the onlySelected
        // Boolean, not that new param.
        mediaSelection.value = mediaSelection.value.copy(type = MediaSourceType.NONE)
        viewModelScope.launch { events.emit(mediaSelection.value) }
        mediaSelection.value = MediaSelectionParam(mediaSourceType)
        viewModelScope.launch { events.emit(onlySelected) }
    }

    fun selectVideos(source: MediaSourceType) {
        AppLogger.log("AppDebug AppViewModel: selectVideos")
        clearMediaSelection()
        mediaSelection.value = MediaSelectionParam(source)
        // Unlike selectImages, this emits the new param itself on events.
        viewModelScope.launch { events.emit(mediaSelection.value) }
    }

    fun setDeepLink(url: String?) {
        AppLogger.log("AppDebug setDeepLink  $url")
        // Example: "/nurseries/42/" splits into ["nurseries", "42"], which gives "42". A path
        // ending in "nurseries" gives "nurseries", and any path without that segment gives "".
        val id = if (url.isNullOrEmpty()) "" else {
            val segments = url.split("/").filter { it.isNotEmpty() }
            AppLogger.log("AppDebug segments  $segments")
            if (segments.contains("nurseries")) {
                val id = segments.lastOrNull { it.isNotEmpty() }.orEmpty()
                AppLogger.log("AppDebug deep id  $id")
                id
            } else ""
        }
        viewModelScope.launch { deepLinkId.emit(id) }
    }
}

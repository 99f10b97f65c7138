/*
 * Persists the signed-in user's session in a Preferences DataStore. This covers the token, user
 * type, user record, language, selected nursery, children, selected child, banner statistics,
 * settings and flags, with objects stored as JSON strings through appJson. Reads come either as
 * one-shot suspend getters that take the first snapshot of dataStore.data, or as flows mapped over
 * it that re-emit on each store change. Beside the store, MutableStateFlows hold the selected
 * nursery, the children and the selected child in memory. They start empty and change only when
 * this instance's save or remove methods run; they are not loaded from the store on creation.
 * logOut wipes every key and then signals logOutEvents.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.banners.presentation.uimodel.BannerStatistics
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.misc.data.model.AppLanguage
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import logging.AppLogger
import serialization.appJson
import app.model.serial.AppSettings
import app.serial.builtin.HintParam

class UserDataStore(
    private val dataStore: DataStore<Preferences>
) {

    /**
     * Backs currentNursery. It is set by saveSelectedCurrentCommunityInShared (also reached from
     * saveCurrentSelectedCommunity and exitFromNursery) and by saveSelectedCommunityInShared.
     */
    private val currentCommunity =
        MutableStateFlow<CommunityUI>(CommunityUI.empty())
    /**
     * Backs currentStudent. saveSelectedCurrentStudent sets it and substitutes
     * StudentEntity.empty() for null, so collectors never see null.
     */
    private val currentStudentFlow = MutableStateFlow<StudentEntity>(StudentEntity.empty())

    /**
     * Backs students. saveCurrentStudents and removeCurrentChildren write it, and
     * getCurrentChildren returns its value without touching the store.
     */
    private val currentChildren = MutableStateFlow<List<StudentEntity>>(arrayListOf())
    private val currentChild = MutableStateFlow<StudentEntity?>(null)
    private val logOutFlow = MutableStateFlow<Boolean>(false)
    /**
     * With no replay, a log-out emitted while nothing collects is dropped. The one-slot buffer
     * lets emit return without waiting for a slow collector.
     */
    private val logOutSignals = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The selected nursery, as this instance last saved or selected it. */
    val currentNursery: StateFlow<CommunityUI> get() = currentCommunity

    /** The children of the signed-in parent, as this instance last saved them. */
    val students: StateFlow<List<StudentEntity>> get() = currentChildren

    /** The selected child, as this instance last saved it. */
    val currentStudent: StateFlow<StudentEntity> get() = currentStudentFlow

    /** One event for each log-out. */
    val logOutEvents: Flow<Unit> get() = logOutSignals

    /** The stored user, again on every change of the store (the empty user when none is stored). */
    val user: Flow<UserEntity>
        get() = dataStore.data.map { data ->
            data[userKey]?.let { runCatching { appJson.decodeFromString(UserEntity.serializer(), it) }.getOrNull() }
                ?: UserEntity.empty()
        }

    /** The stored app settings (null when none are stored), again each time they change. */
    val settingsFlow: Flow<AppSettings?>
        get() = dataStore.data.map { data ->
            data[appSettingsKey]?.let { runCatching { appJson.decodeFromString(AppSettings.serializer(), it) }.getOrNull() }
        }.distinctUntilChanged()

    /** The tutorial hints already shown: the chat hint once updateTutorial has marked it seen. */
    val tutorials: Flow<List<HintParam>>
        get() = dataStore.data.map { data ->
            if (data[reviewNurseryKey] == 2) listOf(HintParam("chat", true)) else emptyList()
        }

    /** The stored language's id ("en" when none is stored), again on every change of the store. */
    val language: Flow<String>
        get() = dataStore.data.map { data ->
            (data[languageKey]?.let { runCatching { appJson.decodeFromString(AppLanguage.serializer(), it) }.getOrNull() }
                ?: AppLanguage()).id
        }

    private suspend fun emitLogOutChange() {
        logOutFlow.emit(
            withContext(Dispatchers.IO) {
                dataStore.data.first()[shouldLogOutKey] ?: false
            }
        )
    }

    private suspend fun emitNurseryChange() {
        currentCommunity.emit(getCurrentNurseryWithEmpty())
    }

    private suspend fun emitStudentChange() {
        currentStudentFlow.emit(getSelectedCurrentStudentWithEmpty())
    }

    // Keeps the selected community while it is still in the list, otherwise selects the last one.
    suspend fun saveCurrentSelectedCommunity(communities: List<CommunityUI>?): Boolean {

        // Null or empty input clears the stored selection and still reports success.
        if (communities.isNullOrEmpty()) {
            return removeCurrentCommunities()
        }

        // A missing or unreadable stored nursery comes back as CommunityUI.empty() and falls
        // through to selecting the last entry. Example: with stored id "7" and ids ["3","5"], "5"
        // is saved; with ids ["7","5"], it returns true without writing.
        val currentCommunity = getCurrentNurseryWithEmpty()
        if (currentCommunity != CommunityUI.empty()) {
            if (communities.find { it.id == currentCommunity.id } == null) {
                val last = communities.last()
                return saveSelectedCurrentCommunityInShared(last)
            }
            return true
        }
        val last = communities.last()
        return saveSelectedCurrentCommunityInShared(last)
    }

    /**
     * Returns true once the edit completes; a failing edit surfaces as an exception instead of
     * false.
     */
    private suspend fun removeCurrentCommunities(): Boolean =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData.remove(portalKey)
            }
            true
        }

    /**
     * Writes the store first and publishes to currentNursery only afterwards, so a failed edit
     * leaves the in-memory value as it was.
     */
    private suspend fun saveSelectedCurrentCommunityInShared(value: CommunityUI): Boolean =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[portalKey] =
                    appJson.encodeToString(CommunityUI.serializer(), value)
            }
            currentCommunity.emit(value)
            true
        }

    /**
     * Clears both the stored children and the students flow; exitFromNursery calls it after
     * switching nursery.
     */
    private suspend fun removeCurrentChildren() =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData.remove(childrenKey)
            }
            currentChildren.emit(emptyList())
        }

    private suspend fun removeSelectedCurrentChild() =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData.remove(studentKey)
            }
            currentChild.emit(null)
        }

    /**
     * The store is written before students is updated. getChildren reads the stored copy and
     * getCurrentChildren the in-memory one.
     */
    suspend fun saveCurrentStudents(value: List<StudentEntity>) =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[childrenKey] =
                    appJson.encodeToString(ListSerializer(StudentEntity.serializer()), value)
            }
            currentChildren.emit(value)
        }

    /**
     * Only persists; nothing in memory caches the user, so the user and getCurrentUserFlow
     * collectors pick the change up from the store.
     */
    suspend fun saveCurrentUserData(value: UserEntity) =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[userKey] = appJson.encodeToString(UserEntity.serializer(), value)
            }
        }

    suspend fun saveLanguage(value: AppLanguage) =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[languageKey] = appJson.encodeToString(AppLanguage.serializer(), value)
            }
        }


    /**
     * isAppReview reads this flag; only logOut, by clearing every key, removes it again.
     */
    suspend fun saveReviewApp() {
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[reviewAppKey] = true
            }
        }
    }

    /**
     * Only publishes to currentNursery and writes nothing. getCurrentNursery and getSchoolID keep
     * returning the stored nursery.
     */
    suspend fun saveSelectedCommunityInShared(value: CommunityUI) =
        withContext(Dispatchers.IO) {
            currentCommunity.emit(value)
        }

    /**
     * Null removes the stored child and publishes StudentEntity.empty(), so currentStudent never
     * holds null.
     */
    suspend fun saveSelectedCurrentStudent(value: StudentEntity?) =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                if (value != null) {
                    currentData[studentKey] =
                        appJson.encodeToString(StudentEntity.serializer(), value)
                } else {
                    currentData.remove(studentKey)
                }
            }
            currentStudentFlow.emit(value ?: StudentEntity.empty())
        }

    suspend fun saveSettings(value: AppSettings) {
        dataStore.edit { currentData ->
            currentData[appSettingsKey] = appJson.encodeToString(AppSettings.serializer(), value)
        }
    }

    suspend fun saveToken(value: String) =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[tokenKey] = value
            }
        }

    /**
     * Stores the enum constant's name. getUserType maps it back by those exact strings, so a
     * renamed constant would read back as GUEST.
     */
    suspend fun setUserType(userTypeData: UserType) =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[userTypeKey] = userTypeData.name
            }
        }

    /**
     * The new entry is appended to the list re-read inside the edit, so an append made between
     * getBannersStatistics and the edit is kept; the local list only supplies the new entry via
     * last(). Example: with stored [A], a click on "b" gives [A, {id "b", isClicked 1}]. A second
     * click appends another entry instead of updating that one.
     */
    suspend fun updateBannerClick(bannerId: String) {
        val bannersStatisticsLocal =
            getBannersStatistics()
        bannersStatisticsLocal.add(
            BannerStatistics(
                id = bannerId,
                isClicked = 1
            )
        )
        dataStore.edit { currentData ->
            currentData[bannerStatisticsKey] =
                appJson.encodeToString(
                    ListSerializer(BannerStatistics.serializer()),
                    (currentData[bannerStatisticsKey]?.let {
                        appJson.decodeFromString(ListSerializer(BannerStatistics.serializer()), it)
                    } ?: emptyList()) + bannersStatisticsLocal.last()
                )
        }
    }

    /**
     * Same append pattern as updateBannerClick, with the new entry marked isViewed = 1.
     */
    suspend fun updateBannerView(bannerId: String) {
        val bannersStatisticsLocal =
            getBannersStatistics()
        AppLogger.log("AppDebug: updateBannerView DataSource ${bannerId} list = $bannersStatisticsLocal")
        bannersStatisticsLocal.add(
            BannerStatistics(
                id = bannerId,
                isViewed = 1
            )
        )
        dataStore.edit { currentData ->
            currentData[bannerStatisticsKey] =
                appJson.encodeToString(
                    ListSerializer(BannerStatistics.serializer()),
                    (currentData[bannerStatisticsKey]?.let {
                        appJson.decodeFromString(ListSerializer(BannerStatistics.serializer()), it)
                    } ?: emptyList()) + bannersStatisticsLocal.last()
                )
        }
    }

    /**
     * Null is stored as 0. The same key backs tutorials, so a stored count of exactly 2 reads as
     * the chat hint already shown.
     */
    suspend fun updateNumberOfReviewViews(value: Int?) =
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[reviewNurseryKey] = value ?: 0
            }
        }

    /**
     * Writes 2 into the key shared with the review-view count, which tutorials turns into
     * [HintParam("chat", true)].
     */
    suspend fun updateTutorial() {
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[reviewNurseryKey] = 2
            }
        }
    }

    /**
     * Removes all banner statistics at once; getBannersStatistics then returns an empty list.
     */
    suspend fun clearStatistics() {
        dataStore.edit { currentData ->
            currentData.remove(bannerStatisticsKey)
        }
    }

    /**
     * Does nothing unless id equals the stored user's id. Example: communities [1,2,3] minus 3
     * saves [1,2] and selects 2; leaving the only one stores and selects CommunityUI.empty(). The
     * user is saved first, then the selection, then children and the selected child are cleared.
     */
    suspend fun exitFromNursery(nurseryId: String, id: String) {
        val existingUser = getCurrentUserWithEmpty()
        if (id != existingUser.id) {
            return
        }
        val newCommunities =
            existingUser.communitiesUI.filter { it.id != nurseryId }
        saveCurrentUserData(existingUser.copy(communitiesUI = newCommunities))
        val community = newCommunities.lastOrNull() ?: CommunityUI.empty()
        saveSelectedCurrentCommunityInShared(community)
        removeCurrentChildren()
        removeSelectedCurrentChild()
    }

    fun getBunnyCredFlow(): Flow<String?> =
        flow {
            emit(dataStore.data.first().toString())
        }

    /**
     * Decode errors are not caught here. The result is a fresh mutable list, so callers can add to
     * it without changing the store.
     */
    suspend fun getBannersStatistics(): MutableList<BannerStatistics> =
        withContext(Dispatchers.IO) {
            val data = dataStore.data.first()
            val value = data[bannerStatisticsKey]
            value?.let {
                appJson.decodeFromString(ListSerializer(BannerStatistics.serializer()), it)
                    .toMutableList()
            } ?: mutableListOf()
        }

    /**
     * An absent key gives an empty list; malformed JSON throws to the caller.
     */
    suspend fun getChildren(): List<StudentEntity> =
        withContext(Dispatchers.IO) {
            val data = dataStore.data.first()
            val value = data[childrenKey]
            value?.let {
                appJson.decodeFromString(ListSerializer(StudentEntity.serializer()), it)
            } ?: emptyList()
        }

    /**
     * Reads only memory, so it is empty until saveCurrentStudents runs on this instance, even if
     * children are stored.
     */
    suspend fun getCurrentChildren(): List<StudentEntity> =
        withContext(Dispatchers.IO) {
            currentChildren.value
        }

    /**
     * Throws when nothing is stored (the !! on null) or the JSON can't be decoded.
     * getCurrentNurseryWithEmpty and getCurrentNurseryId wrap it.
     */
    suspend fun getCurrentNursery(): CommunityUI = withContext(Dispatchers.IO) {
        val data = dataStore.data.first()
        val value = data[portalKey]
        appJson.decodeFromString(CommunityUI.serializer(), value!!)
    }

    /**
     * Any Throwable, including a decode error, is logged and turned into null; an absent nursery
     * also gives null.
     */
    suspend fun getCurrentNurseryId(): String? =
        try {
            val data =
                dataStore.data.firstOrNull()
            val value = data?.toPreferences()?.get(portalKey)
            val community =
                value?.let { appJson.decodeFromString(CommunityUI.serializer(), it) }
            community?.id
        } catch (err: Throwable) {
            AppLogger.log("AppDebug: UserDsException 9 $err")
            null
        }

    /**
     * Any failure of getCurrentNursery, missing value or bad JSON, yields CommunityUI.empty().
     */
    suspend fun getCurrentNurseryWithEmpty(): CommunityUI =
        try {
            getCurrentNursery()
        } catch (err: Throwable) {
            CommunityUI.empty()
        }

    /**
     * Throws like getCurrentNursery when no user is stored or the JSON can't be decoded.
     */
    suspend fun getCurrentUser(): UserEntity = withContext(Dispatchers.IO) {
        val data = dataStore.data.first()
        val value = data[userKey]
        appJson.decodeFromString(UserEntity.serializer(), value!!)
    }

    /**
     * withContext covers only building the flow; mapping runs where it is collected. An absent
     * user emits null, but unlike user, bad JSON throws into the collector.
     */
    suspend fun getCurrentUserFlow(): Flow<UserEntity?> =
        withContext(Dispatchers.IO) {
            dataStore.data.map { data ->
                data[userKey]?.let { appJson.decodeFromString(UserEntity.serializer(), it) }
            }
        }

    /** The stored user, or null when none is stored or it can't be read. */
    suspend fun getUser(): UserEntity? =
        try {
            getCurrentUser()
        } catch (err: Throwable) {
            null
        }

    /** The selected nursery's id, sent to the backend as the "school-id" header. */
    suspend fun getSchoolID(): String? = getCurrentNurseryId()

    /**
     * Same value as getToken: the raw stored string, or null.
     */
    suspend fun getAccessToken(): String? = getToken()

    /**
     * Any failure of getCurrentUser yields UserEntity.empty(), which exitFromNursery relies on.
     */
    suspend fun getCurrentUserWithEmpty(): UserEntity =
        try {
            getCurrentUser()
        } catch (err: Throwable) {
            UserEntity.empty()
        }

    suspend fun getLanguage(): AppLanguage =
        withContext(Dispatchers.IO) {
            val data = dataStore.data.first()
            val value = data[languageKey]
            // saveLanguage stores the language as JSON; English when none is stored.
            value?.let { appJson.decodeFromString(AppLanguage.serializer(), it) } ?: AppLanguage()
        }

    /**
     * Unlike getLanguage, returns null when none is stored, so callers can tell a chosen language
     * from the default.
     */
    suspend fun getLanguageIfExist(): AppLanguage? =
        withContext(Dispatchers.IO) {
            val data = dataStore.data.first()
            val value = data[languageKey]
            value?.let { appJson.decodeFromString(AppLanguage.serializer(), it) }
        }

    /**
     * Null when none is selected; malformed JSON throws.
     */
    suspend fun getSelectedCurrentStudent(): StudentEntity? =
        withContext(Dispatchers.IO) {
            val data = dataStore.data.first()
            val value = data[studentKey]
            value?.let { appJson.decodeFromString(StudentEntity.serializer(), it) }
        }

    /**
     * Like getSelectedCurrentStudent, but an absent child becomes StudentEntity.empty().
     */
    suspend fun getSelectedCurrentStudentWithEmpty(): StudentEntity =
        withContext(Dispatchers.IO) {
            val data = dataStore.data.first()
            val value = data[studentKey]
            value?.let { appJson.decodeFromString(StudentEntity.serializer(), it) }
                ?: StudentEntity.empty()
        }

    suspend fun getToken(): String? = withContext(Dispatchers.IO) {
        val data = dataStore.data.first()
        data[tokenKey]
    }

    /**
     * A missing key or unrecognised string maps to GUEST.
     */
    suspend fun getUserType(): UserType {
        val data = dataStore.data.first()
        val value = data[userTypeKey] ?: ""
        return when (value) {
            "TEACHER" -> UserType.TEACHER
            "PARENT" -> UserType.PARENT
            "STUDENT" -> UserType.STUDENT
            "NURSERY_OWNER" -> UserType.NURSERY_OWNER
            else -> UserType.GUEST
        }
    }

    /**
     * "STUDENT" and any unknown value map to the empty string, unlike getUserType, which keeps
     * STUDENT.
     */
    suspend fun getUserTypeEmptyIfNotExist(): String {
        val data = dataStore.data.first()
        val value = data[userTypeKey] ?: ""
        return when (value) {
            "TEACHER" -> "1"
            "PARENT" -> "2"
            "NURSERY_OWNER" -> "4"
            else -> ""
        }
    }

    /**
     * Re-emits on every store change, even of unrelated keys, since there is no
     * distinctUntilChanged.
     */
    suspend fun getUserTypeFlow(): Flow<UserType> =
        withContext(Dispatchers.IO) {
            dataStore.data.map { data ->
                when (data[userTypeKey] ?: "") {
                    "TEACHER" -> UserType.TEACHER
                    "PARENT" -> UserType.PARENT
                    "STUDENT" -> UserType.STUDENT
                    "NURSERY_OWNER" -> UserType.NURSERY_OWNER
                    else -> UserType.GUEST
                }
            }
        }

    /**
     * False until saveReviewApp has run.
     */
    suspend fun isAppReview(): Boolean =
        withContext(Dispatchers.IO) {
            val data = dataStore.data.first()
            data[reviewAppKey] ?: false
        }

    /**
     * Clears every key, including language, settings and banner statistics. The signal is emitted
     * only after the edit completes, so collectors see an empty store.
     */
    suspend fun logOut() {
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData.clear()
            }
        }
        logOutSignals.emit(Unit)
    }

    /** Stores the language with this id: "ar" Arabic, any other English. */
    suspend fun updateLanguage(languageId: String) =
        saveLanguage(if (languageId == "ar") AppLanguage("ar", "Arabic") else AppLanguage("en", "English"))

    /** The stored children of the signed-in parent (empty when none are stored). */
    suspend fun getStudents(): List<StudentEntity> = getChildren()

    /** Marks the feature nudge [key] as seen. */
    suspend fun markNudgeSeen(key: String) {
        // One boolean key per nudge name, built as "NudgeSeen_" plus key.
        dataStore.edit { it[booleanPreferencesKey("NudgeSeen_$key")] = true }
    }

    /** Counts one use of the feature [key] (attendance saved, note added). */
    suspend fun markFeatureUsed(key: String) {
        // The read and the increment happen inside one edit, so concurrent calls are not lost. The
        // first call stores 1, the third stores 3.
        dataStore.edit {
            val uses = intPreferencesKey("FeatureUses_$key")
            it[uses] = (it[uses] ?: 0) + 1
        }
    }


    /**
     * Sets the accept flag to true; only logOut's full clear removes it.
     */
    suspend fun saveAccept() {
        withContext(Dispatchers.IO) {
            dataStore.edit { currentData ->
                currentData[acceptKey] = true
            }
        }
    }


    /**
     * These strings are the key names on disk, so renaming one leaves data saved under the old
     * name unread. reviewNurseryKey holds both the review-view count and the tutorial marker.
     */
    companion object {
        private val userTypeKey = stringPreferencesKey("UserType")
        private val tokenKey = stringPreferencesKey("Token")
        private val acceptKey = booleanPreferencesKey("Accept")
        private val shouldLogOutKey =
            booleanPreferencesKey("shouldLogOut")
        private val languageKey = stringPreferencesKey("Language")
        private val userKey = stringPreferencesKey("User")
        private val studentKey = stringPreferencesKey("Student")
        private val childrenKey = stringPreferencesKey("Children")
        private val portalKey = stringPreferencesKey("Portal")
        private val instagramFollowKey =
            booleanPreferencesKey("InstagramFollow")
        private val facebookFollowKey =
            booleanPreferencesKey("FacebookFollow")
        private val reviewAppKey = booleanPreferencesKey("ReviewApp")
        private val onBoardingKey =
            booleanPreferencesKey("onBoarding")
        private val reviewNurseryKey = intPreferencesKey("ReviewNursery")
        private val appHintsKey = stringPreferencesKey("AppHints")
        private val bannerStatisticsKey =
            stringPreferencesKey("bannerStatistics")
        private val appSettingsKey = stringPreferencesKey("appSettings")
    }

}

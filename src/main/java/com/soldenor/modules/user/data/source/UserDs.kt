/*
 * Keeps the signed-in session in a Preferences DataStore: the token and user type, the user,
 * language, selected community and selected student as Gson JSON, the children list, and several
 * flags. Writes run in withContext(Dispatchers.IO), and most of them return true once the edit
 * finishes. Reads take the first snapshot of dataStore.data. getCurrentUser,
 * getSelectedCurrentStudent and getCurrentNursery throw when their key is absent, and their
 * WithEmpty variants catch that and return empty objects. The three MutableStateFlows change only
 * when an emit method re-reads the store, so those methods must be called after the matching
 * write. A Firebase Remote Config fetch fills a credentials cache that all instances share.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldenor.R
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.data.model.NoChildException
import com.soldenor.core.data.model.NoCommunityException
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.misc.data.model.AppLanguage
import com.soldenor.modules.posts.data.model.BunnyCredentials
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Wraps one DataStore<Preferences>, and Gson converts objects to and from the string values.
 */
class UserDs(
    val dataStore: DataStore<Preferences>,
    val gson: Gson = Gson(),
) {

    /**
     * The key names are what is stored on disk, so renaming one makes values already saved under
     * the old name unreachable.
     */
    companion object {
        internal val userTypeKey = stringPreferencesKey("UserType")
        internal val tokenKey = stringPreferencesKey("Token")
        internal val acceptKey = booleanPreferencesKey("Accept")
        internal val shouldLogOutKey = booleanPreferencesKey("shouldLogOut")
        internal val languageKey = stringPreferencesKey("Language")
        internal val userKey = stringPreferencesKey("User")
        internal val studentKey = stringPreferencesKey("Student")
        internal val childrenKey = stringPreferencesKey("Children")
        internal val portalKey = stringPreferencesKey("Portal")
        internal val instagramFollowKey = booleanPreferencesKey("InstagramFollow")
        internal val facebookFollowKey = booleanPreferencesKey("FacebookFollow")
        internal val reviewAppKey = booleanPreferencesKey("ReviewApp")
        internal val onBoardingKey = booleanPreferencesKey("onBoarding")
        internal val reviewNurseryKey = intPreferencesKey("ReviewNursery")

        /**
         * It lives in the companion, so every UserDs instance shares it. It is set only after a
         * successful fetchAndActivate.
         */
        private var cachedBunnyCredentials: BunnyCredentials? = null
    }

    /**
     * These start empty and keep that value until emitNurseryChange or emitStudentChange runs.
     */
    private val currentNursery = MutableStateFlow(CommunityUI.empty())
    private val currentStudent = MutableStateFlow(StudentEntity.empty())

    private val logOutChange = MutableStateFlow(false)

    /**
     * Re-reads shouldLogOutKey and pushes the value into logOutChange. A StateFlow ignores a value
     * equal to its current one.
     */
    internal suspend fun emitLogOutChange() {
        logOutChange.emit(getLogOutChange())
    }

    internal suspend fun emitNurseryChange() {
        currentNursery.emit(getCurrentNurseryWithEmpty())
    }

    internal suspend fun emitStudentChange() {
        currentStudent.emit(getSelectedCurrentStudentWithEmpty())
    }

    private val bunnyCredentialsLazy = lazy { BunnyCredentialsProvider() }
    /**
     * Returns the cached credentials once a fetch has succeeded, and otherwise the provider from
     * this instance's lazy, which is built on first access.
     */
    fun getBunnyCredentials(): BunnyCredentials {
        return cachedBunnyCredentials ?: bunnyCredentialsLazy.value
    }

    private val remoteConfigLazy = lazy { getRemoteConfig() }

    /**
     * A minimum fetch interval of 0 makes each fetchAndActivate go to the server instead of
     * reusing a recent result. Until a fetch activates, the defaults from R.xml.remote_config
     * apply. Neither settings call is awaited before the instance is returned.
     */
    private fun getRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config)
        return remoteConfig
    }

    // Emits whether the remote config fetch succeeded.
    fun fetchBunnyCred(): Flow<Boolean> = callbackFlow {
        // One Boolean is sent per fetch result. The channel stays open until the collector
        // cancels.
        remoteConfigLazy.value.fetchAndActivate()
            .addOnSuccessListener {
                cachedBunnyCredentials = bunnyCredentialsLazy.value
                trySend(true)
            }
            .addOnFailureListener {
                trySend(false)
            }

        awaitClose { close() }
    }

    /**
     * With no list, the stored selection is removed. Otherwise a selection that still appears in
     * the list is kept with no write. Example: the stored id is 3 and the list holds ids 1 and 2,
     * so the last item, id 2, is saved. If the stored id is 1, the method returns true and writes
     * nothing.
     */
    suspend fun saveCurrentSelectedCommunity(nurseriesList: List<CommunityUI>?): Boolean {
        if (nurseriesList == null || nurseriesList.isEmpty()) {
            return removeCurrentCommunities()
        }
        val oldNursery = getCurrentNurseryWithEmpty()
        return if (oldNursery == CommunityUI.empty() || nurseriesList.firstOrNull { it.id == oldNursery.id } == null) {
            val defaultSelected = nurseriesList.last()
            saveSelectedCurrentCommunityInShared(defaultSelected)
        } else true
    }

    private suspend fun removeCurrentCommunities(): Boolean = withContext(Dispatchers.IO) {
        dataStore.edit {
            it.remove(portalKey)
        }

        return@withContext true
    }

    suspend fun saveSelectedCurrentCommunityInShared(nursery: CommunityUI?): Boolean =
        withContext(Dispatchers.IO) {
            dataStore.edit {
                it[portalKey] = gson.toJson(nursery)
            }
            return@withContext true
        }

    suspend fun saveToken(token: String): Boolean = withContext(Dispatchers.IO) {
        dataStore.edit {

            it[tokenKey] = token
        }

        return@withContext true
    }

    /**
     * A flag that was never written reads as false.
     */
    private suspend fun getLogOutChange(): Boolean = withContext(Dispatchers.IO) {
        dataStore.data.first()[shouldLogOutKey] ?: false
    }

    /**
     * Clears only the user type and raises the logout flag. The token, user, student and community
     * entries stay stored.
     */
    suspend fun logoOut() {
        withContext(Dispatchers.IO) {
            removeUserType()
            dataStore.edit {
                it[shouldLogOutKey] = true
            }
        }
    }


    suspend fun setOnBoarding(isOnBoarding: Boolean): Boolean = withContext(Dispatchers.IO) {
        dataStore.edit {
            it[onBoardingKey] = isOnBoarding

        }

        return@withContext true
    }

    /**
     * Reads false until setOnBoarding has been called.
     */
    suspend fun isOnBoarding(): Boolean {
        return dataStore.data.first()[onBoardingKey] ?: false

    }

    suspend fun saveAccept(accept: Boolean) {
        withContext(Dispatchers.IO) {
            dataStore.edit {
                it[acceptKey] = accept
            }
        }
    }

    suspend fun removeUserType(): Boolean = withContext(Dispatchers.IO) {
        dataStore.edit { mutablePreferences ->
            mutablePreferences.remove(userTypeKey)
        }

        return@withContext true
    }

    /**
     * Stores the enum name, which is the string getUserType matches against.
     */
    suspend fun setUserType(type: UserType): Boolean = withContext(Dispatchers.IO) {
        dataStore.edit {
            it[userTypeKey] = type.name
        }
        return@withContext true
    }

    /**
     * Only building the flow runs on IO. getUserType runs later, in the collector's context, each
     * time the flow is collected.
     */
    suspend fun getUserTypeFlow(): Flow<UserType> = withContext(Dispatchers.IO) {
        flow {
            emit(getUserType())
        }
    }

    /**
     * A stored user takes priority, and its type is also written back to userTypeKey as a side
     * effect. Without a user, the saved string is mapped, and a missing or unrecognised value
     * gives GUEST.
     */
    suspend fun getUserType(): UserType {
        val user = getCurrentUserWithEmpty()
        if (!user.isEmpty()) {
            setUserType(user.type)
            return user.type
        }
        return when (dataStore.data.first()[userTypeKey] ?: "") {
            "PARENT" -> UserType.PARENT
            "STUDENT" -> UserType.STUDENT
            "TEACHER" -> UserType.TEACHER
            "NURSERY_OWNER" -> UserType.NURSERY_OWNER
            else -> UserType.GUEST
        }
    }

    // Numeric code of the stored user type, empty when there is none.
    suspend fun getUserTypeEmptyIfNotExist(): String {
        // STUDENT has no code here, so it falls through to the empty string, as a missing key
        // does.
        return when (dataStore.data.first()[userTypeKey] ?: "") {
            "PARENT" -> "2"
            "TEACHER" -> "1"
            "NURSERY_OWNER" -> "4"
            else -> ""
        }
    }

    suspend fun saveCurrentUserData(data: UserEntity?): Boolean = withContext(Dispatchers.IO) {
        dataStore.edit {
            // Saving a user clears the logout flag, so getLogOutChange reads false afterwards.
            it[shouldLogOutKey] = false
            it[userKey] = gson.toJson(data)
        }

        return@withContext true
    }

    suspend fun updateNumberOfReviewViews(step: Int?): Boolean =
        withContext(Dispatchers.IO) {
            // A null step is stored as 0.
            dataStore.edit { prefs ->
                prefs[reviewNurseryKey] = step ?: 0
            }
            return@withContext true
        }

    suspend fun saveLanguage(language: AppLanguage?): Boolean =
        withContext(Dispatchers.IO) {
            dataStore.edit {
                // A null language is written as the JSON "null". getLanguage turns that back into
                // the English default.
                it[languageKey] = gson.toJson(language)

            }

            return@withContext true
        }

    suspend fun getToken(): String? = withContext(Dispatchers.IO) {
        dataStore.data.first()[tokenKey]
    }

    /**
     * A missing key throws. So does a stored "null", because Gson parses it to null and the elvis
     * operator then throws.
     */
    suspend fun getCurrentUser(): UserEntity = withContext(Dispatchers.IO) {
        dataStore.data.first().toPreferences()[userKey]
            ?.let { gson.fromJson(it, UserEntity::class.java) }
            ?: throw Exception("Not Exist")
    }

    /**
     * Catches Throwable, so a JSON parse failure also gives the empty user.
     */
    suspend fun getCurrentUserWithEmpty(): UserEntity {
        return try {
            getCurrentUser()
        } catch (ex: Throwable) {
            UserEntity.empty()
        }
    }

    suspend fun getLanguage(): AppLanguage = withContext(Dispatchers.IO) {
        // English is the default both when the key is missing and when the stored JSON parses to
        // null.
        val value = dataStore.data.first()[languageKey] ?: gson.toJson(AppLanguage("en", "English"))
        Timber.d("AppDebug: gteLang1  $value")
        val language = gson.fromJson(value, AppLanguage::class.java)
            ?: AppLanguage("en", "English")
        Timber.d("AppDebug: gteLang2  $language")
        language
    }

    suspend fun getLanguageIfExist(): AppLanguage? = withContext(Dispatchers.IO) {
        // Returns null when the key is missing. A stored "null" also parses to null.
        val value = dataStore.data.first()[languageKey] ?: return@withContext null
        gson.fromJson<AppLanguage>(value, AppLanguage::class.java)
    }

    /**
     * Replaces the children list and then keeps the selected student consistent with it. Example:
     * the stored selection has id 7. With new ids 5 and 7, the new id-7 object is saved, which
     * refreshes its data. With ids 5 and 6, id 5 is saved. Any failure also falls back to the
     * first student. A null or empty list clears both the children and the selection.
     */
    suspend fun saveCurrentStudents(students: List<StudentEntity>?): Boolean = withContext(Dispatchers.IO) {
        if (!students.isNullOrEmpty()) {
            try {
                /*** Save all, this will override any existing ***/
                saveCurrentChildren(students)

                // Fall back to an empty student when the stored selection can't be read
                val selectedStudent = try {
                    getSelectedCurrentStudent()
                } catch (e: Throwable) {
                    StudentEntity.empty()
                }

                try {
                    if (selectedStudent.isEmpty().not()) {
                        /*** If selected child exists
                         * Find selected child in new list by id
                         *
                         * If exists update selected child with new data
                         * If not: select first child***/

                        val reselectedChildData = students.find { it.id == selectedStudent.id }

                        if (reselectedChildData != null)
                            saveSelectedCurrentStudent(reselectedChildData)
                        else
                            saveSelectedCurrentStudent(students.first())
                    } else {
                        saveSelectedCurrentStudent(students.first())
                    }
                } catch (e: Exception) {
                    saveSelectedCurrentStudent(students.first())
                }
            } catch (e: Exception) {
                saveSelectedCurrentStudent(students.first())
            }
        } else {
            removeCurrentChildren()
            removeSelectedCurrentChild()
        }
    }

    suspend fun saveSelectedCurrentStudent(student: StudentEntity?): Boolean =
        withContext(Dispatchers.IO) {
            dataStore.edit {
                // A null student is written as "null", and getSelectedCurrentStudent then treats
                // it as missing.
                it[studentKey] = gson.toJson(student)
            }

            return@withContext true
        }

    /**
     * Throws NoChildException when nothing is selected or the stored JSON is "null".
     */
    suspend fun getSelectedCurrentStudent(): StudentEntity = withContext(Dispatchers.IO) {
        dataStore.data.first().toPreferences()[studentKey]
            ?.let { gson.fromJson(it, StudentEntity::class.java) }
            ?: throw NoChildException()
    }

    suspend fun getSelectedCurrentStudentWithEmpty(): StudentEntity = withContext(Dispatchers.IO) {
        try {
            getSelectedCurrentStudent()
        } catch (ex: Throwable) {
            StudentEntity.empty()
        }
    }

    /**
     * When the key is missing, Gson returns null, and the cast to a non-null List fails. That
     * failure, like any parse error, is rethrown as CustomException NOT_FOUND.
     */
    suspend fun getCurrentChildren(): List<StudentEntity> = withContext(Dispatchers.IO) {
        try {
            val value = dataStore.data.first()[childrenKey]
            // The TypeToken keeps the StudentEntity element type, which erasure would otherwise
            // lose. Without it, Gson would produce generic maps instead of StudentEntity objects.
            val listType = object : TypeToken<ArrayList<StudentEntity>>() {}.type

            gson.fromJson<Any?>(value, listType) as List<StudentEntity>
        } catch (e: Throwable) {
            throw CustomException("", CustomException.Kind.NOT_FOUND)
        }
    }

    /**
     * Reads the same key in the same way as getCurrentChildren and fails with the same exception.
     */
    suspend fun getChildren(): List<StudentEntity> = withContext(Dispatchers.IO) {
        try {
            val value = dataStore.data.first()[childrenKey]
            val listType = object : TypeToken<ArrayList<StudentEntity>>() {}.type

            gson.fromJson<Any?>(value, listType) as List<StudentEntity>
        } catch (e: Throwable) {
            throw CustomException("", CustomException.Kind.NOT_FOUND)
        }
    }

    /**
     * Writes the same portalKey as saveSelectedCurrentCommunityInShared, so the two methods are
     * interchangeable.
     */
    suspend fun saveSelectedCommunityInShared(nursery: CommunityUI?): Boolean =
        withContext(Dispatchers.IO) {
            dataStore.edit {
                it[portalKey] = gson.toJson(nursery)

            }
            return@withContext true
        }

    /**
     * Throws NoCommunityException when no community is stored.
     */
    suspend fun getCurrentNursery(): CommunityUI = withContext(Dispatchers.IO) {
        dataStore.data.first().toPreferences()[portalKey]
            ?.let { gson.fromJson(it, CommunityUI::class.java) }
            ?: throw NoCommunityException()
    }

    suspend fun getCurrentNurseryID(): String? {
        // Returns null when nothing is stored. It does not switch to the IO dispatcher.
        val value = dataStore.data.first().toPreferences()[portalKey] ?: return null

        return gson.fromJson(value, CommunityUI::class.java).id
    }

    /**
     * Any read or parse failure gives CommunityUI.empty(). saveCurrentSelectedCommunity compares
     * against that value to detect that there is no selection.
     */
    suspend fun getCurrentNurseryWithEmpty(): CommunityUI {
        return try {
            getCurrentNursery()
        } catch (e: Throwable) {
            CommunityUI.empty()
        }
    }

    suspend fun getCurrentUserFlow(): Flow<UserEntity> = withContext(Dispatchers.IO) {
        // Snapshots without a user are skipped. Nothing removes repeats, so a write to any other
        // key can emit the same user again.
        dataStore.data.filter { preferences ->
            preferences[userKey] != null
        }.map { preferences ->
            preferences[userKey]
        }.map { json ->
            gson.fromJson(json, UserEntity::class.java)
        }
    }

}

package com.soldenor.modules.user.data.source

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.soldenor.core.extensions.toJson2
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.misc.data.model.AppLanguage
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserDs(
    private val ds: DataStore<Preferences>
){

    suspend fun saveCurrentUserData(data: UserEntity?) {
        withContext(Dispatchers.IO) {
            ds.edit { pref ->
                pref[booleanPreferencesKey(SHOULD_LOG_OUT)] = false
                // Both keys are written in one edit, so storing a user and clearing the logout
                // flag commit together.
                pref[stringPreferencesKey(USER_DATA)] = data.toJson2()
            }
        }
    }

    suspend fun saveToken(token: String) {
        withContext(Dispatchers.IO) {
            ds.edit { pref ->
                pref[stringPreferencesKey(TOKEN)] = token
            }
        }
    }

    suspend fun saveLanguage(language: AppLanguage?) {
        withContext(Dispatchers.IO) {
            ds.edit {
                it[stringPreferencesKey(LANGUAGE)] = language.toJson2()
            }
        }
    }

    /**
     * Returns the result of the final selection write; a null or empty list clears the stored
     * students and selection instead.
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

                        // Keeps the same child selected by id but stores its fresh data from the
                        // new list.
                        if (reselectedChildData != null)
                            saveSelectedCurrentStudent(reselectedChildData)
                        else
                            saveSelectedCurrentStudent(students.first())
                    } else {
                        saveSelectedCurrentStudent(students.first())
                    }
                } catch (e: Exception) {
                    // If checking or re-saving the previous selection throws, the first child
                    // becomes selected.
                    saveSelectedCurrentStudent(students.first())
                }
            } catch (e: Exception) {
                // Runs when saving the whole list throws, so a selection is still stored.
                saveSelectedCurrentStudent(students.first())
            }
        } else {
            removeCurrentChildren()
            removeSelectedCurrentChild()
        }
    }

    /**
     * Writes the same PORTAL key as saveSelectedCommunityInShared, but also reports completion.
     */
    suspend fun saveSelectedCurrentCommunityInShared(user: CommunityUI?):Boolean = withContext(Dispatchers.IO) {
        ds.edit {
            it[stringPreferencesKey(PORTAL)] = user.toJson2()
        }
        true
    }

    suspend fun saveSelectedCommunityInShared(user: CommunityUI?) {
        withContext(Dispatchers.IO) {
            ds.edit {
                it[stringPreferencesKey(PORTAL)] = user.toJson2()
            }
        }
    }

    /**
     * Returns true whenever the edit completes; a failed edit throws instead.
     */
    suspend fun saveSelectedCurrentStudent(entity: StudentEntity?): Boolean = withContext(Dispatchers.IO) {
        ds.edit { pref ->
            pref[stringPreferencesKey(STUDENT)] = entity.toJson2()
        }
        true
    }

}

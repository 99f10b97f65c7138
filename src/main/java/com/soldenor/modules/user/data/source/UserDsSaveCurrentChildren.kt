package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.edit
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity

/**
 * Saves the current children to the DataStore.
 *
 * @param children The list of StudentEntity objects representing the current children.
 * @return true once the children have been saved.
 */
suspend fun UserDs.saveCurrentChildren(children: List<StudentEntity>): Boolean {
    // Serializing inside edit means a Gson exception aborts the transaction, leaving the
    // previously stored children unchanged.
    dataStore.edit { preferences ->
        val json = gson.toJson(children)
        preferences[UserDs.childrenKey] = json
    }
    return true
}

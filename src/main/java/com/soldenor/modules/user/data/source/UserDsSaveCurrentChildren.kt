package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.edit
import com.soldenor.core.extensions.toJson2
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity

/**
 * Saves the current children to the DataStore.
 *
 * @param children The list of StudentEntity objects representing the current children.
 * @return true once the children have been saved.
 */
suspend fun UserDs.saveCurrentChildren(children: List<StudentEntity>): Boolean {
    // Serializing inside edit means a toJson2 exception aborts the transaction, leaving the
    // previously stored children unchanged.
    dataStore.edit { preferences ->
        val json = children.toJson2()
        preferences[UserDs.childrenKey] = json
    }
    return true
}

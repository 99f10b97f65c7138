/*
 * Loads the teacher home screen into homeDataState: each requestHomeData call launches in
 * viewModelScope, sets loading, reads the current user, fetches home data, maps stories and
 * schools to UI models, then shows the result or the thrown error.
 */
package com.soldenor.modules.home.teacher.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.home.teacher.presentation.TeacherHomeDataUI
import com.soldenor.modules.stories.data.Story
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.launch
import mapper.StoryUiMapper
import teacherhome.TeacherHomeRepo
import com.soldenor.modules.community.presentation.mapper.CommunityUiMapper

class TeacherHomeViewModel(private val repository: TeacherHomeRepo, private val userDs: UserDataStore) : BaseViewModel(){
    val homeDataState : MutableState<TeacherHomeDataUI> = MutableState(TeacherHomeDataUI())

    fun requestHomeData(){
        viewModelScope.launch{
            homeDataState.setLoading()
            try {
                // Read before the fetch because its id goes into each story mapping and its type
                // decides the leading entry.
                val currentUser = userDs.getCurrentUserWithEmpty()
                homeDataState.showData(repository.getHomeData().run {
                    // Null stories become an empty mutable list so the teacher entry can still be
                    // inserted; two server stories plus a teacher user give three entries.
                    val stories = stories?.map { StoryUiMapper.toStoryUIModel(it,currentUser.id) }?.toMutableList() ?: mutableListOf()
                    // The teacher's own entry is shown first
                    if (!currentUser.isEmpty() && currentUser.type == UserType.TEACHER){
                        // Placeholder with empty strings, holding one Story built from the profile
                        // image, or an empty string when that is null.
                        stories.add(0,StoryUIModel("", "", null, stories = listOf(
                            Story("", currentUser.profileImage ?:"")
                        )))
                    }
                    // Null counts default to 0, and null or empty schools to an empty list.
                    TeacherHomeDataUI(
                        stories = if (stories.isNullOrEmpty()) mutableListOf()
                        else stories.toMutableList(),
                        nurseries = schools?.map { CommunityUiMapper.toUiModel(it) }.let { data ->
                            if (data.isNullOrEmpty()) mutableListOf() else data.toMutableList()
                        },
                        reportPercentage = reportPercentage ?: 0,
                        childrenCount = childrenCount ?: 0,
                        classesCount = classesCount ?: 0,
                        reportSatisfaction = reportSatisfaction ?: 0
                    )
                })
            } catch (e: Throwable) {
                // Failures from the user store, the repository (a 400 arrives as empty data
                // instead) or the mappers all end here.
                homeDataState.showError(e, false)
            }
        }
    }
}

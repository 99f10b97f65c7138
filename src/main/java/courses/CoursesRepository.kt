package courses

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The courses of a nursery's profile (the courses tab, CoursesViewModel). Its only caller reads
 * whether a next page of courses is being loaded; no page is requested yet, so the flag stays false.
 */
class CoursesRepository {

    private val nextPageState = MutableStateFlow(false)

    fun getNextPageState(): StateFlow<Boolean> = nextPageState
}

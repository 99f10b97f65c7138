/*
 * Implements a two-argument function object whose behavior is fixed once by kind and then run on
 * every invoke call, with both arguments cast to whatever that kind expects. Most kinds are Koin
 * definitions that take the resolving Scope as the first argument and build a data source,
 * repository, view model or Preferences DataStore from the dependencies found in it. The other
 * kinds serve Compose, by drawing the app content or skipping a group, or act as fold steps over a
 * CoroutineContext, where the first argument is the running result and the second is the next
 * element.
 */
package app.di5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.soldenor.modules.invoices.data.InvoicesRepoImp
import com.soldenor.modules.invoices.data.source.InvoicesDataSource
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import com.soldenor.modules.reports.assessment.data.source.AssessmentDS
import com.soldenor.modules.reports.assessment.data.source.AssessmentRepImp
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.timetable.data.source.TimeTableRemoteDataSource
import com.soldenor.modules.timetable.data.source.TimeTableRepository
import com.soldenor.modules.timetable.presentation.viewmodel.TimeTableViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import io.ktor.client.HttpClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import ui.AppContent

class ModuleDefinitionLambda(
    marker: Byte,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    // This constructor always creates the recomposition lambda (kind 2).
    constructor(unused: Int) : this(0, 2)

    /**
     * An argument of the wrong type for the chosen kind fails with a ClassCastException, because
     * no type is checked before the cast.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = first as Scope
                // Each scope.get call resolves by type, so the remote data source and
                // UserDataStore must be defined in the same Koin graph or the call throws.
                TimeTableRepository(scope.get<TimeTableRemoteDataSource>(), scope.get<UserDataStore>())
            }
            1 -> {
                val scope = first as Scope
                // Receives the TimeTableRepository that kind 0 builds, so both definitions have to
                // be registered together.
                TimeTableViewModel(scope.get<TimeTableRepository>(), scope.get<UserDataStore>())
            }
            2 -> {
                // Ignores the second argument and passes 1 through updateChangedFlags as the
                // changed value for AppContent.
                AppContent(first as Composer, updateChangedFlags(1))
                Unit
            }
            // No-op item callback.
            3 -> Unit
            4 -> first as Boolean
            5 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            6 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            7 -> {
                val scope = first as Scope
                InvoicesDataSource(scope.get<HttpClient>())
            }
            8 -> {
                val scope = first as Scope
                InvoicesRepoImp(scope.get<InvoicesDataSource>(), scope.get<UserDataStore>())
            }
            9 -> {
                val scope = first as Scope
                InvoicesViewModel(scope.get<InvoicesRepoImp>(), scope.get<UserDataStore>())
            }
            10 -> {
                val composer = first as Composer
                val changed = second as Int
                // Only the low two bits decide whether parameters count as changed: a changed
                // value of 2 gives false, while 0, 1 or 3 give true, and bit 0 is passed as the
                // flags. When the composer reports that no work is needed, the whole group is
                // skipped.
                if (!composer.shouldExecute(parametersChanged = (changed and 3) != 2, flags = changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> (first as Int) + 1
            12 -> {
                val context = (first as Scope).androidContext()
                // A corrupt file is replaced by empty preferences so reads do not fail. Writes run
                // on Dispatchers.IO under a SupervisorJob, so one failed child does not cancel the
                // scope.
                PreferenceDataStoreFactory.create(
                    corruptionHandler = ReplaceFileCorruptionHandler<Preferences> { emptyPreferences() },
                    migrations = emptyList(),
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    produceFile = { context.filesDir.resolve(DATA_STORE_FILE_PATH) },
                )
            }
            13 -> {
                val scope = first as Scope
                AssessmentDS(scope.get<HttpClient>())
            }
            14 -> {
                val scope = first as Scope
                // Unlike the other repositories, this one takes only its data source and no
                // UserDataStore.
                AssessmentRepImp(scope.get<AssessmentDS>())
            }
            15 -> {
                val scope = first as Scope
                AssessmentViewModel(scope.get<AssessmentRepImp>(), scope.get<UserDataStore>())
            }
            // Counts the thread context elements of a context.
            16 -> {
                val element = second as CoroutineContext.Element
                var result = first
                if (element is ThreadContextElement<*>) {
                    // Trace from an initial 0: the first thread element finds count 0 and returns
                    // the element itself. The next one finds a non-Int, so count is 1 and the
                    // result is 2. Each later one adds 1, giving 3, 4 and so on, and elements of
                    // other types leave the result unchanged.
                    val count = first as? Int ?: 1
                    result = if (count == 0) element else count + 1
                }
                result
            }
            // Finds the first thread context element of a context.
            17 -> {
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                // Once an element has been found it is kept, so later thread elements never
                // replace it.
                found ?: (element as? ThreadContextElement<*>)
            }
            // Updates each thread context element and records its previous state.
            else -> {
                val state = first as ThreadState
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Each update receives state.a and returns the previous thread value, which is
                    // stored at slot d of b while the element goes into the same slot of c,
                    // keeping both arrays aligned. d then moves on, so both arrays need room for
                    // every thread element in the context.
                    val oldValue = element.updateThreadContext(state.a)
                    val position = state.d
                    state.b[position] = oldValue
                    state.d = 1 + position
                    state.c[position] = element
                }
                state
            }
        }
    }
}

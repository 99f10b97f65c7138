/*
 * Wraps a text and a no-argument callback into an object that renders one of several composables
 * when invoked, with the integer kind choosing which one. The kind is fixed at construction and
 * cannot change afterwards. The public constructors set it from the argument order: (action, text)
 * gives 4 and (text, action) gives 1, while the four-argument form takes it from the caller.
 * Calling the object inside composition switches on the kind and forwards the same text and
 * callback to the chosen composable.
 */
package app.orders.dispatch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldenor.modules.orders.list.presentation.view.OrdersListView
import com.soldenor.modules.reports.add_report.presentation.view.activity.AddReportContent
import com.soldenor.modules.reports.add_report.presentation.view.activity.AddReportHeader
import sections.TitledSection
import widgets.ActionText

/**
 * Composable content built from a text and an action; [kind] selects what is shown.
 */
class ContentLambda private constructor(
    private val kind: Int,
    private val text: String,
    private val action: () -> Unit
) {

    /**
     * Putting the action first selects kind 4, the scaffold with a back-arrow button that fires
     * the action.
     */
    constructor(action: () -> Unit, text: String) : this(4, text, action)

    constructor(text: String, action: () -> Unit) : this(1, text, action)

    /**
     * The tag argument is accepted but dropped; only text, action and kind reach the primary
     * constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(text: String, action: () -> Unit, tag: Int, kind: Int) : this(kind, text, action)

    @Composable
    operator fun invoke() {
        // Any kind outside 0 to 5, such as -1 or 9, falls through to TitledSection.
        when (kind) {
            0 -> OrdersListView(text, action)
            // Kind 1 wraps the action in a new lambda, while kind 3 passes the same function
            // reference.
            1 -> AddReportContent(text) { action() }
            2 -> AddReportHeader(text, action)
            3 -> AddReportContent(text, action)
            4 -> Column(modifier = Modifier.fillMaxSize()) {
                Scaffold(
                    topBar = {
                        IconButton(onClick = action) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    content = { padding ->
                        Text(text = text, modifier = Modifier.padding(padding))
                    }
                )
            }
            5 -> ActionText(text, action)
            else -> TitledSection(text, action)
        }
    }
}

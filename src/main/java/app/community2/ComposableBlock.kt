/*
 * Renders nursery details content, choosing between two composables by a kind that the constructor
 * overload sets. The three public constructors differ in parameter order and an extra Int, and
 * they map to kinds 2, 0 and 1. Kinds 0 and 1 draw the main content, and any other kind draws the
 * host.
 */
package app.community2

import actions.ActionCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import callbacks.ValueCallback
import com.soldenor.modules.community.presentation.view.activity.NurseryDetailsHost
import com.soldenor.modules.community.presentation.view.activity.NurseryDetailsMainContent

class ComposableBlock private constructor(
    val kind: Int,
    val key: String,
    val config: CommunitySection,
    val onClick: () -> Unit,
    val onSelect: (String) -> Unit,
    val onChange: (String) -> Unit,
    val onDismiss: () -> Unit,
) {

    /**
     * This signature, with onClick before the value callbacks, yields kind 2, the host view.
     */
    constructor(
        key: String,
        config: CommunitySection,
        onClick: () -> Unit,
        onSelect: (String) -> Unit,
        onChange: (String) -> Unit,
        onDismiss: () -> Unit,
        flags: Int,
    ) : this(2, key, config, onClick, onSelect, onChange, onDismiss)

    constructor(
        key: String,
        config: CommunitySection,
        onSelect: (String) -> Unit,
        onChange: (String) -> Unit,
        onClick: () -> Unit,
        onDismiss: () -> Unit,
    ) : this(0, key, config, onClick, onSelect, onChange, onDismiss)

    constructor(
        key: String,
        config: CommunitySection,
        onSelect: (String) -> Unit,
        onChange: (String) -> Unit,
        onClick: () -> Unit,
        onDismiss: () -> Unit,
        flags: Int,
    ) : this(1, key, config, onClick, onSelect, onChange, onDismiss)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // For kind 0, an empty key renders nothing at all.
                if (key != "") {
                    // Because remember is keyed on the raw lambda, it rebuilds the wrapper only
                    // when that lambda changes, so recompositions reuse the same callback object.
                    val selectHandler = remember(onSelect) { ValueCallback(28, onSelect) }
                    val dismissHandler = remember(onDismiss) { ActionCallback(onDismiss, 14) }
                    NurseryDetailsMainContent(onClick, dismissHandler, selectHandler, onChange, key, config)
                }
            }
            1 -> {
                NurseryDetailsMainContent(onClick, onDismiss, onSelect, onChange, key, config)
            }
            else -> {
                NurseryDetailsHost(onClick, onDismiss, onSelect, onChange, key, config)
            }
        }
    }
}

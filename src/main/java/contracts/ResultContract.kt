package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contracts the app registers, chosen by [kind]: 4 opens a document (input the
 * MIME types, result its Uri), 9 asks for one permission (input its name, result granted or not),
 * 10 starts an activity for its result (input the Intent).
 */
@Suppress("UNCHECKED_CAST")
class ResultContract<I, O>(val kind: Int) : ActivityResultContract<I, O>() {
    private val contract: ActivityResultContract<Any?, Any?> = when (kind) {
        4 -> ActivityResultContracts.OpenDocument()
        9 -> ActivityResultContracts.RequestPermission()
        10 -> ActivityResultContracts.StartActivityForResult()
        else -> throw IllegalArgumentException("No result contract of kind $kind")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: I): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): O = contract.parseResult(resultCode, intent) as O
}

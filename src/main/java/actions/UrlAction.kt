package actions

import com.soldenor.android.MainActivity

/** What MainActivity does with a link; kind 6 copies it to the clipboard. */
class UrlAction(private val kind: Int, private val activity: MainActivity, private val url: String) : () -> Unit {
    override fun invoke() {
        if (kind == 6) activity.appInfoViewModel.copyText(url)
    }
}

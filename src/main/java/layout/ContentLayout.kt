package layout

import android.view.ViewGroup

/** Layout parameters of the activity's content view. */
object ContentLayout {
    /** The content fills the window. */
    @JvmField
    val DEFAULT_PARAMS = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

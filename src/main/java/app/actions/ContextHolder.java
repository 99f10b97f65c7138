/*
 * Wraps an Android Context in a final field so it can be passed along as one object.
 */
package app.actions;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

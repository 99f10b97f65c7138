/*
 * Captures an activity's window and builds a q_2 from that window and its decor view, keeping both
 * for later use.
 */
package app.player;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import q3.q_2;

public final class WindowInsetsHolder {
    public final q_2 insetsController;
    public final Window window;

    public WindowInsetsHolder(Activity activity) {
        Window window = activity.getWindow();
        this.window = window;
        View decorView = window.getDecorView();
        this.insetsController = new q_2(window, decorView);
    }
}

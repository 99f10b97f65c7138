/*
 * Calls host.D.g() for either kind of callback value: kind 0 expects a Configuration and any other
 * kind an Intent.
 */
package app.ui;

import android.content.Intent;
import android.content.res.Configuration;

import i.i_2;

public final class ResetCallback implements r1.a_2 {
    public final int kind;
    public final i_2 host;

    public ResetCallback(i_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void a(Object o) {
        switch (this.kind) {
            case 0: {
                // If the value's type does not match kind, the cast throws ClassCastException
                // before g() is called.
                Configuration configuration = (Configuration) o;
                this.host.D.g();
                return;
            }
            default: {
                Intent newIntent = (Intent) o;
                this.host.D.g();
                return;
            }
        }
    }
}

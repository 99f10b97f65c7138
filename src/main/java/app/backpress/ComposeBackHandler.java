/*
 * Maps four overridden hooks onto one d_2 object, kept in callback and built from scope, onBack
 * and this handler. d calls a() on any existing d_2, builds a new one with true when the inherited
 * a flag is set, and sets inProgress. c forwards each event to that object's b with trySend. a and
 * b both clear the object's a flag and inProgress; b also makes sure a d_2 exists and closes its
 * b.
 */
package app.backpress;

import c.n_2;

import ub.A_2;

public final class ComposeBackHandler extends n_2 {
    public A_2 scope;
    public ib.e_2 onBack;
    public androidx.activity.compose.d_2 callback;
    public boolean inProgress;

    public ComposeBackHandler(boolean z) {
        super(z);
    }

    @Override
    public final void a() {
        androidx.activity.compose.d_2 current = this.callback;
        if (current != null) {
            current.a();
        }
        // callback is read again rather than reusing current, so a value stored while current.a()
        // ran is the one whose flag gets cleared.
        androidx.activity.compose.d_2 latest = this.callback;
        if (latest != null) {
            latest.a = false;
        }
        this.inProgress = false;
    }

    @Override
    public final void b() {
        androidx.activity.compose.d_2 current = this.callback;
        // A d_2 whose a flag is still false gets a() called and is dropped, so the null check
        // below builds a fresh one with false as its second argument.
        if (current != null && !current.a) {
            current.a();
            this.callback = null;
        }
        if (this.callback == null) {
            this.callback = new androidx.activity.compose.d_2(this.scope, false, this.onBack, this);
        }
        androidx.activity.compose.d_2 created = this.callback;
        if (created != null) {
            created.b.close(null);
        }
        androidx.activity.compose.d_2 latest = this.callback;
        if (latest != null) {
            latest.a = false;
        }
        this.inProgress = false;
    }

    @Override
    public final void c(c.b_2 event) {
        super.c(event);
        androidx.activity.compose.d_2 current = this.callback;
        if (current != null) {
            current.b.trySend_JP2dKIU(event);
        }
    }

    @Override
    public final void d(c.b_2 event) {
        super.d(event);
        androidx.activity.compose.d_2 current = this.callback;
        if (current != null) {
            current.a();
        }
        // This a is the inherited field, not the callback's flag; when it is false, callback keeps
        // the d_2 whose a() was just called.
        if (a) {
            this.callback = new androidx.activity.compose.d_2(this.scope, true, this.onBack, this);
        }
        this.inProgress = true;
    }
}

/*
 * Exposes one i_2 activity through several interfaces by forwarding each call to it: lifecycle,
 * view lookup, decor-view presence and the other getters all read methods or fields of that
 * activity, which is kept in three fields.
 */
package app.ui;

import E1.M_2;
import E1.P;

import android.os.Handler;
import android.view.View;
import android.view.Window;

import i.i_2;

public final class HostActivityDelegate extends o4.b_2 implements androidx.lifecycle.X_2, c.r_2, f.f_2, i3.d_2, P {
    public final i_2 activity;
    public final i_2 hostActivity;
    public final i_2 hostContext;
    public final Handler handler;
    public final M_2 registry;

    public HostActivityDelegate(i_2 activity) {
        this.activity = activity;
        this.hostActivity = activity;
        this.hostContext = activity;
        // new Handler() binds to the Looper of the thread running this constructor, so the
        // delegate must be created on a thread that has one.
        this.handler = new Handler();
        this.registry = new M_2();
    }

    @Override
    public androidx.lifecycle.W_2 g() {
        i_2 activity = this.activity;
        androidx.lifecycle.W_2 ret = activity.g();
        return ret;
    }

    @Override
    public androidx.lifecycle.x_2 h() {
        androidx.lifecycle.x_2 ret = this.activity.E;
        return ret;
    }

    @Override
    public androidx.activity.b_2 a() {
        androidx.activity.b_2 ret = this.activity.a();
        return ret;
    }

    @Override
    public androidx.activity.result.a_2 f() {
        return this.activity.r;
    }

    @Override
    public View R(int id) {
        return this.activity.findViewById(id);
    }

    @Override
    public boolean S() {
        // Returns true only when the window exists and its decor view has already been created;
        // peekDecorView does not create it.
        Window window = this.activity.getWindow();
        if (window != null) {
            View decorView = window.peekDecorView();
            return decorView != null;
        } else {
            return false;
        }
    }

    @Override
    public f6.d_2 b() {
        return (f6.d_2) this.activity.m_3.l;
    }

    @Override
    public void c() {
    }
}

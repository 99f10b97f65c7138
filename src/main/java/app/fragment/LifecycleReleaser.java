package app.fragment;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.actions.ActionThunk;
import app.scope.Scope;

/** Runs a cleanup action for the supplied {@link Scope}, while holding its lock, when the associated {@link LifecycleOwner} is destroyed */
public final class LifecycleReleaser implements DefaultLifecycleObserver {

	public final Scope _lock;
	
	public LifecycleReleaser(Scope lock) {
		_lock = lock;
	}

	@Override
	public final void onDestroy(LifecycleOwner t) {
		Scope lock = _lock;
		ActionThunk thunk = new ActionThunk(lock, 5);
		// Only the invocation holds the scope's monitor, so it never overlaps other code
		// synchronized on the same scope.
		synchronized (lock) {
			thunk.invoke();
		}
	}

}

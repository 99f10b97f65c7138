/*
 * Zero-argument callback that reads the State on every call. Only when the State holds true does
 * it pass the boxed index and the item to the two-argument callback. It returns Unit either way.
 */
package app.ui.dispatch;

import kotlin.Unit;

import androidx.compose.runtime.State;

import app.gallery.serializers.MediaUploadModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls the callback with the captured index and item, but only while the state flag is true.
 */
public final class ConditionalInvoker implements Function0 {
    public final MediaUploadModel item;
    public final State enabledState;

    public final Function2 callback;

    public final int index;

    public ConditionalInvoker(Function2 callback, int index, MediaUploadModel item, State enabledState) {
        this.callback = callback;
        this.index = index;
        this.item = item;
        this.enabledState = enabledState;
    }

    @Override
    public Object invoke() {
        // The value is read at call time, so later state changes take effect; a null value fails
        // on unboxing.
        if (((Boolean) this.enabledState.getValue()).booleanValue()) {
            this.callback.invoke(Integer.valueOf(index), this.item);
        }
        return Unit.INSTANCE;
    }
}

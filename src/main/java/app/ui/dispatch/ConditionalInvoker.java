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
    public final MediaUploadModel action;
    public final State page;

    public final Function2 state;

    public final int index;

    /**
     * Parameter names are shifted: the list argument is the callback, and the state argument
     * becomes the page flag.
     */
    public ConditionalInvoker(Function2 list, int index, MediaUploadModel action, State state) {
        this.state = list;
        this.index = index;
        this.action = action;
        this.page = state;
    }

    @Override
    public Object invoke() {
        // The flag is read on every call. When it is false nothing is called, but Unit is still
        // returned.
        if (((Boolean) this.page.getValue()).booleanValue()) {
            Function2 function2 = this.state;
            MediaUploadModel mediaUploadModel = this.action;
            function2.invoke(Integer.valueOf(index), mediaUploadModel);
        }
        return Unit.INSTANCE;
    }
}

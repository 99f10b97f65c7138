/*
 * Function0 that runs one MediaPickerManager action chosen by kind, or returns the picker's cache
 * folder.
 */
package app.callbacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.soldenor.android.base.presentation.view.MediaPickerManager;

import java.io.File;

public final class MediaPickerCallback implements Function0 {
    public final int kind;
    public final MediaPickerManager manager;

    public MediaPickerCallback(MediaPickerManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 call pickVideo, pickImage and pickImageFromGallery and return Unit; any
        // other kind returns a File instead.
        switch (this.kind) {
            case 0:
                this.manager.pickVideo();
                return Unit.INSTANCE;
            case 1:
                this.manager.pickImage();
                return Unit.INSTANCE;
            case 2:
                this.manager.pickImageFromGallery();
                return Unit.INSTANCE;
            default:
                // The folder is media_picker under the activity's cache directory, created
                // together with any missing parents when absent.
                File file = new File(this.manager.activity.getCacheDir(), "media_picker");
                if (!file.exists()) {
                    file.mkdirs();
                }
                return file;
        }
    }
}

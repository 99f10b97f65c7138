/*
 * Dialog click handler whose action is picked by kind: open this app's system settings page,
 * report a permission problem, or run a stored callback. The clicked dialog and button index are
 * ignored.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import com.soldenor.android.base.presentation.view.MediaPickerManager;

/**
 * target must be a MediaPickerManager for kinds 0 to 2 and, for any other kind, a callback of no
 * arguments (a BoundCallback or any other Function0), which is run.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public PermissionDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.kind) {
            case 0:
                // Builds a package: URI from the activity's own package name, so the settings
                // screen opened is this app's details page.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                MediaPickerManager mediaPickerManager = (MediaPickerManager) this.target;
                intent.setData(Uri.fromParts("package", mediaPickerManager.activity.getPackageName(), null));
                mediaPickerManager.activity.startActivity(intent);
                return;
            case 1:
                ((MediaPickerManager) this.target).reportProblem.invoke("Required permissions not granted.");
                return;
            case 2:
                MediaPickerManager deniedManager = (MediaPickerManager) this.target;
                deniedManager.reportProblem.invoke("Permission denied. Cannot proceed without required permissions.");
                // Unlike kind 1, this also drops the manager's pending action after reporting.
                deniedManager.pendingAction = null;
                return;
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
        }
    }
}

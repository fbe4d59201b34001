/*
 * Answers a pending runtime permission request from a dialog button: mode 0 lets the request
 * proceed, and any other mode cancels it.
 */
package app.core;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final permissions.dispatcher.PermissionRequest request;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        permissions.dispatcher.PermissionRequest defaultConfig = this.request;
        // The pressed button index i is ignored; only the mode chosen at construction decides.
        switch (this.mode) {
        case 0:
                    // A null request fails here, before proceed() is reached.
                    Intrinsics.checkNotNullParameter(defaultConfig, "$request");
                    defaultConfig.proceed();
            break;
        default:
                    Intrinsics.checkNotNullParameter(defaultConfig, "$request");
                    defaultConfig.cancel();
            break;
        }
    }

    public PermissionClickListener(permissions.dispatcher.PermissionRequest permissionRequest, int i) {
        this.mode = i;
        this.request = permissionRequest;
    }
}

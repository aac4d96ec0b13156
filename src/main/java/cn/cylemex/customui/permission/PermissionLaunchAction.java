/*
 * Packs a launcher and two mutable states into one zero-argument callback so a single class can
 * serve two launch routines. invoke forwards the three captured values unchanged to the
 * PermissionRequesterKt helper picked by $id, and that helper's return value becomes the
 * callback's result.
 */
package cn.cylemex.customui.permission;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Launches a permission request; $id selects the single (0) or multiple permission variant.
public final class PermissionLaunchAction implements Function0 {
    public final int $id;
    public final ManagedActivityResultLauncher $launcher;
    public final MutableState $permissionAskedOnce$delegate;
    public final MutableState $showRationaleDialog$delegate;

    public PermissionLaunchAction(ManagedActivityResultLauncher managedActivityResultLauncher, MutableState mutableState, MutableState mutableState2, int i) {
        this.$id = i;
        this.$launcher = managedActivityResultLauncher;
        this.$permissionAskedOnce$delegate = mutableState;
        this.$showRationaleDialog$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Any $id other than 0, not just 1, falls through to the multiple-permission helper, so a
        // new variant needs its own case before default.
        switch (this.$id) {
            case 0:
                return PermissionRequesterKt.launchSinglePermission$lambda$9(this.$launcher, this.$permissionAskedOnce$delegate, this.$showRationaleDialog$delegate);
            default:
                return PermissionRequesterKt.launchMultiplePermissions$lambda$18(this.$launcher, this.$permissionAskedOnce$delegate, this.$showRationaleDialog$delegate);
        }
    }
}

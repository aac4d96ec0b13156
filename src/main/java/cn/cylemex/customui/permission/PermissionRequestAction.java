/*
 * Bundles a caller callback and the rationale and settings dialog states into a zero-argument
 * callback. invoke hands all three, in field order, to the PermissionRequesterKt cancel helper
 * chosen by $id and returns that helper's result.
 */
package cn.cylemex.customui.permission;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Cancels a permission request; $id selects the single (0) or multiple permission variant.
public final class PermissionRequestAction implements Function0 {
    public final int $id;
    public final Function0 $onAction;
    public final MutableState $showRationaleDialog$delegate;
    public final MutableState $showSettingsDialog$delegate;

    public PermissionRequestAction(Function0 function0, MutableState mutableState, MutableState mutableState2, int i) {
        this.$id = i;
        this.$onAction = function0;
        this.$showRationaleDialog$delegate = mutableState;
        this.$showSettingsDialog$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the single-request helper; every other $id value, including negative ones,
        // routes to the multiple-permission cancel helper.
        switch (this.$id) {
            case 0:
                return PermissionRequesterKt.cancelSingleRequest$lambda$14(this.$onAction, this.$showRationaleDialog$delegate, this.$showSettingsDialog$delegate);
            default:
                return PermissionRequesterKt.cancelMultiplePermissions$lambda$23(this.$onAction, this.$showRationaleDialog$delegate, this.$showSettingsDialog$delegate);
        }
    }
}

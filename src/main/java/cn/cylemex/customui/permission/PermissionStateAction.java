/*
 * Holds the rationale and settings dialog states so a dismiss callback can be passed around with
 * no arguments. invoke passes both states, rationale first, to the PermissionRequesterKt helper
 * chosen by $id.
 */
package cn.cylemex.customui.permission;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Dismisses a rationale dialog; $id selects the single (0) or multiple permission variant.
public final class PermissionStateAction implements Function0 {
    public final int $id;
    public final MutableState $showRationaleDialog$delegate;
    public final MutableState $showSettingsDialog$delegate;

    public PermissionStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.$id = i;
        this.$showRationaleDialog$delegate = mutableState;
        this.$showSettingsDialog$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        // 0 selects the single-permission helper and any other value the multiple-permission one.
        switch (this.$id) {
            case 0:
                return PermissionRequesterKt.dismissSingleRationale$lambda$17(this.$showRationaleDialog$delegate, this.$showSettingsDialog$delegate);
            default:
                return PermissionRequesterKt.dismissMultipleRationale$lambda$26(this.$showRationaleDialog$delegate, this.$showSettingsDialog$delegate);
        }
    }
}

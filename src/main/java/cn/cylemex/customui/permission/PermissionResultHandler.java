/*
 * Adapts two callbacks and the settings dialog state into a one-argument result callback. invoke
 * casts its argument to the type the chosen PermissionRequesterKt helper expects and forwards it
 * after the captured values.
 */
package cn.cylemex.customui.permission;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Handles a permission result; $id selects the multiple-permission (0) or single-permission handler.
public final class PermissionResultHandler implements Function1 {
    public final int $id;
    public final Function0 $onAction;
    public final Function0 $onPermissionDenied;
    public final MutableState $showSettingsDialog$delegate;

    public PermissionResultHandler(Function0 function0, Function0 function02, MutableState mutableState, int i) {
        this.$id = i;
        this.$onAction = function0;
        this.$onPermissionDenied = function02;
        this.$showSettingsDialog$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object p1) {
        // The numbering is the reverse of the sibling actions: 0 here means multiple permissions.
        // The argument is cast to Map for 0 and to Boolean otherwise, so pairing an $id with the
        // wrong result shape throws ClassCastException.
        switch (this.$id) {
            case 0:
                return PermissionRequesterKt.onMultiplePermissionsResult$lambda$22(this.$onAction, this.$onPermissionDenied, this.$showSettingsDialog$delegate, (Map) p1);
            default:
                return PermissionRequesterKt.onSinglePermissionResult$lambda$13(this.$onAction, this.$onPermissionDenied, this.$showSettingsDialog$delegate, (Boolean) p1);
        }
    }
}

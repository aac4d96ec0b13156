/*
 * Single-argument callback that forwards its argument, together with a stored target, to one of
 * two static handlers picked by kind.
 */
package cn.cylemex.user.ui.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object target;

    public LayoutCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a boxed Float, and a null argument throws NullPointerException on
                // unboxing before the handler is reached.
                float floatValue = ((Float) obj).floatValue();
                return ImageDragVerifyDialogKt$ImageDragVerifyDialog$6$1$2.updateOffset((MutableState) this.target, floatValue);
            default:
                // Every kind other than 0 lands here, so the target must be a Function2 and the
                // argument a LayoutCoordinates.
                return MineHeaderKt.reportWindowBounds((Function2) this.target, (LayoutCoordinates) obj);
        }
    }
}

/*
 * Wraps one captured value and a selector into a zero-argument callback that forwards the value to
 * one of three share helpers.
 */
package cn.cylemex.customui.share;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Share sheet click action; $this$unbox selects which action runs on the captured value.
public final class ShareActionLambda implements Function0 {
    public final Object $id;
    public final int $this$unbox;

    public ShareActionLambda(Object id, int i) {
        this.$this$unbox = i;
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        // The stored object's type depends on the case: 0 and 1 cast it to ShareLauncher and every
        // other value to Function1, so selector and object must be set together or the cast fails.
        switch (this.$this$unbox) {
            case 0:
                return ShareBottomSheetKt$ShareSection$2.bindShortcutScrollToVerticalContents((ShareLauncher) this.$id);
            case 1:
                return ShareBottomSheetKt.onActionComplete((ShareLauncher) this.$id);
            default:
                return ShareBottomSheetKt.ShareLauncher$lambda$1((Function1) this.$id);
        }
    }
}

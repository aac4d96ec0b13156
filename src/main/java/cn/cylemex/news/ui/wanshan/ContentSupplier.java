/*
 * Wraps a stored no-argument callback so a screen can trigger it indirectly. Selector 0 forwards
 * it as the consult list's back action, and any other value forwards it as the home list's
 * more-click.
 */
package cn.cylemex.news.ui.wanshan;

import kotlin.jvm.functions.Function0;

public final class ContentSupplier implements Function0 {
    public final int i;
    public final Function0 content;

    public ContentSupplier(Function0 function0, int i) {
        this.i = i;
        this.content = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return MineConsultListScreenKt$MineConsultListScreen$2.invokeOnBack(this.content);
            default:
                return WanShanHomeScreenKt$WanShanContentList$2$1$2.runOnMoreClick(this.content);
        }
    }
}

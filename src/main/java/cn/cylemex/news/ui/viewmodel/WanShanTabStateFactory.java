/*
 * Supplies the default tab-state view model by delegating to the top-level factory function each
 * time invoke runs.
 */
package cn.cylemex.news.ui.viewmodel;

import kotlin.jvm.functions.Function0;

public final class WanShanTabStateFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return WanShanTabStateViewModelKt.defaultWanShanTabStateViewModel();
    }
}

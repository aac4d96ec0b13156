/*
 * Turns one captured Context into four deferred suppliers chosen by index. Index 0 supplies the
 * search shared preferences and index 1 opens the search page. Index 2 calls ImageSources.a, and
 * any higher value calls ImageSources.b.
 */
package cn.cylemex.news.data.local;

import android.content.Context;

import cn.cylemex.news.ui.component.HomeHeaderKt;

import coil.decode.ImageSources;

import kotlin.jvm.functions.Function0;

public final class LocalContextSupplier implements Function0 {
    public final int index;
    public final Context context;

    public LocalContextSupplier(Context context, int i) {
        this.index = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // This class keeps no result between calls, so each invoke calls its target again with the
        // same Context.
        switch (this.index) {
            case 0:
                return SearchLocalDataSource.provideSharedPreferences(this.context);
            case 1:
                return HomeHeaderKt.openSearchPage(this.context);
            case 2:
                return ImageSources.a(this.context);
            default:
                return ImageSources.b(this.context);
        }
    }
}

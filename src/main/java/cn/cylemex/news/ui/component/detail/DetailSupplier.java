/*
 * Turns a single stored object into a no-argument callback for click handlers in the advert,
 * share, live player and recommend-list screens. The tag picks the handler and the type that the
 * object is cast to.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.media3.exoplayer.ExoPlayer;

import cn.cylemex.core.data.model.ContentAdvertItem;
import cn.cylemex.news.data.module.NewsInfoEntity;
import cn.cylemex.news.ui.model.NewsType;

import kotlin.jvm.functions.Function0;

public final class DetailSupplier implements Function0 {
    public final Object mutablestate_field;
    public final int switching_field;

    /**
     * The object's runtime type must match the tag. For example, tag 2 needs an ExoPlayer and tag
     * 5 a NewsInfoEntity; otherwise invoke throws ClassCastException.
     */
    public DetailSupplier(Object obj, int i) {
        this.switching_field = i;
        this.mutablestate_field = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return ContentAdvertViewKt.onAdvertClick((ContentAdvertItem) this.mutablestate_field);
            case 1:
                return ContentShareCompKt.onCloseClick((Function0) this.mutablestate_field);
            case 2:
                return LiveStreamPlayerKt.onPlayerClick((ExoPlayer) this.mutablestate_field);
            case 3:
                return RecommendListKt.onSingleEdgeImageClick((NewsType.SingleEdgeImage) this.mutablestate_field);
            case 4:
                return RecommendListKt.onSingleImageClick((NewsType.SingleImage) this.mutablestate_field);
            case 5:
                return RecommendListKt.onNewsClick((NewsInfoEntity) this.mutablestate_field);
            // Tag 6 and every higher value treat the object as a triple-image news type.
            default:
                return RecommendListKt.onTripleImageClick((NewsType.TripleImage) this.mutablestate_field);
        }
    }
}

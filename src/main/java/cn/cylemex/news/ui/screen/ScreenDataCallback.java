/*
 * Provides Function1 mappings used by several screens, with `kind` as the only state and the
 * argument cast separately in each branch. Sixteen branches take a NewsInfoEntity, ReportEntity,
 * DictionaryEntity or Integer and pass it to a key, type or format function. The remaining five
 * accept a CommentEntity, GraphicsLayerScope, AgentWeb, DisposableEffectScope or Boolean. The kind
 * is the only field, so two instances with the same kind behave identically and one instance can
 * be reused wherever that mapping is needed.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import cn.cylemex.news.data.module.CommentEntity;
import cn.cylemex.news.data.module.DictionaryEntity;
import cn.cylemex.news.data.module.NewsInfoEntity;
import cn.cylemex.news.data.module.ReportEntity;

import com.just.agentweb.AgentWeb;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ScreenDataCallback implements Function1 {
    public final /* synthetic */ int kind;

    /**
     * The kind is the only constructor argument. It fixes both the argument type that invoke
     * expects and the function it calls.
     */
    public /* synthetic */ ScreenDataCallback(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 19 are handled explicitly. Any other value, negatives included, falls to the
        // default branch, which calls ShortVideoScreenKt.newsContentType and so expects a
        // NewsInfoEntity.
        switch (this.kind) {
            case 0:
                return CaiShiScreenKt$CaiShiScreen$content$1.docIdAsString((NewsInfoEntity) obj);
            case 1:
                return CaiShiScreenKt$CaiShiScreen$content$1.newsTypeOf((NewsInfoEntity) obj);
            case 2:
                return NewsLiveDetailScreenKt$NewsLiveDetailContent$9.ignoreComment((CommentEntity) obj);
            case 3:
                return PublishScreenKt$PublishScreen$3$1$1$1.scaleSwitch((GraphicsLayerScope) obj);
            case 4:
                return WebPageScreenKt$WebPageScreen$3.addJsInterfaceCallback((AgentWeb) obj);
            case 5:
                return ArticleReportScreenKt.formatDictEntry((DictionaryEntity) obj);
            case 6:
                return ArticleReportScreenKt.formatDictEntryAlt((DictionaryEntity) obj);
            case 7:
                return MyReportListScreenKt.reportKey((ReportEntity) obj);
            case 8:
                return NewsListScreenKt.newsDocIdKey((NewsInfoEntity) obj);
            case 9:
                return NewsListScreenKt.newsTypeKey((NewsInfoEntity) obj);
            case 10:
                return NewsLiveDetailScreenKt.disposableNoOp((DisposableEffectScope) obj);
            case 11:
                return ReportDetailScreenKt.reportKey((ReportEntity) obj);
            case 12:
                return ReportListScreenKt.ignoreToggle((Boolean) obj);
            case 13:
                return ReportListScreenKt.reportIdKey((ReportEntity) obj);
            // Kinds 14 and 15 are the only branches that expect an Integer argument. Any other
            // type throws ClassCastException here.
            case 14:
                return ReportListScreenKt.itemIndexKey((Integer) obj);
            case 15:
                return ReportListScreenKt.itemIndexType((Integer) obj);
            case 16:
                return ReportScreenKt.reportIdString((ReportEntity) obj);
            case 17:
                return SearchScreenKt.newsDocIdKey((NewsInfoEntity) obj);
            case 18:
                return SearchScreenKt.newsItemTypeKey((NewsInfoEntity) obj);
            case 19:
                return ShortVideoScreenKt.newsDocKey((NewsInfoEntity) obj);
            default:
                return ShortVideoScreenKt.newsContentType((NewsInfoEntity) obj);
        }
    }
}

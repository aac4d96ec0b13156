/*
 * Binds one ComponentActivity into a no-argument Kotlin function whose invoke() runs the static
 * onCreate action for that activity's concrete class. The variant selects both the action and the
 * cast, so one class serves sixteen activity types. Each instance holds only its variant and
 * activity, and both are fixed at construction.
 */
package cn.cylemex.news.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class OnCreateDispatcher implements Function0 {
    // Selects which activity's callback invoke() runs.
    public final int variant;
    /**
     * Stored as the common supertype, and invoke() casts it to the class that matches variant.
     */
    public final ComponentActivity activity;

    public OnCreateDispatcher(ComponentActivity componentActivity, int i) {
        this.variant = i;
        this.activity = componentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The variant and the activity's real type must agree. For example, variant 4 casts to
        // MineListActivity, so a SearchActivity paired with 4 throws ClassCastException.
        switch (this.variant) {
            case 0:
                return ChannelListActivity$onCreate$1$1.onCreateAction((ChannelListActivity) this.activity);
            case 1:
                return ChildChannelContainerActivity$onCreate$1$1.onCreateAction((ChildChannelContainerActivity) this.activity);
            case 2:
                return ConsultationDetailActivity$onCreate$1$1.onCreateAction((ConsultationDetailActivity) this.activity);
            case 3:
                return LiveChannelDetailActivity$onCreate$1$1.onCreateAction((LiveChannelDetailActivity) this.activity);
            case 4:
                return MineListActivity$onCreate$1$1.onCreateAction((MineListActivity) this.activity);
            case 5:
                return MyConsultActivity$onCreate$1$1.onCreateAction((MyConsultActivity) this.activity);
            case 6:
                return MyReportActivity$onCreate$1$1.onCreateAction((MyReportActivity) this.activity);
            case 7:
                return NewsDetailActivity$onCreate$1$1$1.onCreateAction((NewsDetailActivity) this.activity);
            case 8:
                return NewsLiveDetailActivity$onCreate$1$1.onCreateAction((NewsLiveDetailActivity) this.activity);
            case 9:
                return PoliticsActivity$onCreate$1$1.onCreateAction((PoliticsActivity) this.activity);
            case 10:
                return PublishActivity$onCreate$1$1.onCreateAction((PublishActivity) this.activity);
            case 11:
                return ReportListActivity$onCreate$1$1.onCreateAction((ReportListActivity) this.activity);
            case 12:
                return SearchActivity$onCreate$1$1.onCreateAction((SearchActivity) this.activity);
            case 13:
                return ShortVideoListActivity$onCreate$2$1.onCreateAction((ShortVideoListActivity) this.activity);
            case 14:
                return TopicActivity$onCreate$1$1.onCreateAction((TopicActivity) this.activity);
            // Any value outside 0 to 14, negatives included, lands here and casts the activity to
            // WebPageActivity.
            default:
                return WebPageActivity$onCreate$1$1.onCreateAction((WebPageActivity) this.activity);
        }
    }
}

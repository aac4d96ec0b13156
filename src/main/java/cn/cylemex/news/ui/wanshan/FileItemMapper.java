/*
 * Groups four stateless single-argument callbacks for the consult and home screens: opening a
 * personal consult's detail, computing a consultation's list key, navigating to a consultation's
 * detail, and handling a banner click. Each branch casts the argument to the type it expects.
 */
package cn.cylemex.news.ui.wanshan;

import cn.cylemex.news.data.module.ConsultEntity;
import cn.cylemex.news.data.module.FileInfoBean;
import cn.cylemex.news.data.module.MineConsultingEntity;

import kotlin.jvm.functions.Function1;

public final class FileItemMapper implements Function1 {
    public final int i;

    public FileItemMapper(int i) {
        this.i = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Values 0 to 2 pick the first three branches, and any other value treats the argument as
        // a FileInfoBean for the banner click.
        switch (this.i) {
            case 0:
                return MineConsultListScreenKt$MineConsultListScreen$3.openConsultDetail((MineConsultingEntity) obj);
            case 1:
                return WanShanConsultationScreenKt.consultationKey((ConsultEntity) obj);
            case 2:
                return WanShanConsultationScreenKt.navigateToConsultDetail((ConsultEntity) obj);
            default:
                return WanShanHomeScreenKt.onBannerClick((FileInfoBean) obj);
        }
    }
}

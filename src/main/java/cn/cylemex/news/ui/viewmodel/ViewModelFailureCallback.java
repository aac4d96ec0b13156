/*
 * Routes failures from eight different view models' handlers through one Kotlin Function1 type.
 * The constructor stores the view model as a BaseViewModel along with a callbackId. invoke casts
 * both the view model and its argument before calling the matching handler, and returns that
 * handler's result.
 */
package cn.cylemex.news.ui.viewmodel;

import cn.cylemex.core.ui.BaseViewModel;
import cn.cylemex.core.utils.NetResult;

import kotlin.jvm.functions.Function1;

public final class ViewModelFailureCallback implements Function1 {
    public final int callbackId;
    public final BaseViewModel viewModel;

    public ViewModelFailureCallback(BaseViewModel baseViewModel, int i) {
        this.callbackId = i;
        this.viewModel = baseViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 to 6 each pick one handler, and any other id falls to the short-video comment
        // handler. The view model's runtime type must match the branch's cast, for example id 5
        // needs a NewsDetailViewModel, or a ClassCastException is thrown.
        switch (this.callbackId) {
            case 0:
                return AddConsultViewModel$doSubmit$1.invokeSuspend$lambda$0((AddConsultViewModel) this.viewModel, (NetResult.Failure) obj);
            case 1:
                return ConsultDetailViewModel$loadConsultDetail$1.invokeSuspend$lambda$2((ConsultDetailViewModel) this.viewModel, (NetResult.Failure) obj);
            case 2:
                return ConsultationListViewModel$loadPublishList$1.invoke$lambda$0((ConsultationListViewModel) this.viewModel, (NetResult.Failure) obj);
            case 3:
                return ConsultationViewModel$loadConsultationList$1.invoke$lambda$0((ConsultationViewModel) this.viewModel, (NetResult.Failure) obj);
            case 4:
                return MineConsultListViewModel$loadMyConsultList$1.invokeSuspend$lambda$1((MineConsultListViewModel) this.viewModel, (NetResult.Failure) obj);
            case 5:
                return NewsDetailViewModel$getNewsDetail$1.invoke$lambda$2((NewsDetailViewModel) this.viewModel, (NetResult.Failure) obj);
            case 6:
                return ReportViewModel$reportLikeOperation$1.invoke$lambda$0((ReportViewModel) this.viewModel, (NetResult.Failure) obj);
            default:
                return ShortVideoCommentViewModel$loadComments$1.invoke$lambda$3((ShortVideoCommentViewModel) this.viewModel, (NetResult.Failure) obj);
        }
    }
}

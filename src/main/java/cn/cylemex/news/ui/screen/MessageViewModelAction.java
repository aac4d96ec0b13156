/*
 * Zero-argument callback that holds a MessageViewModel and, on invoke, hands it to one of three
 * MessageScreenKt loaders chosen by variant: 0 and 1 pick the first two tab loaders, and any other
 * value picks the third.
 */
package cn.cylemex.news.ui.screen;

import cn.cylemex.news.ui.viewmodel.MessageViewModel;

import kotlin.jvm.functions.Function0;

/**
 * 消息页面中调用 MessageViewModel 的 Function0 Lambda。
 */
public final class MessageViewModelAction implements Function0 {
    public final int variant;

    public final MessageViewModel viewModel;

    public MessageViewModelAction(MessageViewModel messageViewModel, int i) {
        this.variant = i;
        this.viewModel = messageViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MessageScreenKt.loadTab0Messages(this.viewModel);
            case 1:
                return MessageScreenKt.loadTab1Messages(this.viewModel);
            default:
                return MessageScreenKt.loadTab2Messages(this.viewModel);
        }
    }
}

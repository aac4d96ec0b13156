package cn.cylemex.user.ui.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsHelpFeedbackActivityKt {
    /**
     * This screen's back button does nothing, because onBack is an empty lambda. paddingValues is not used.
     */
    @JvmField
    val `helpFeedbackLambda` : @Composable (PaddingValues) -> Unit = { paddingValues  ->
        HelpFeedbackScreen(
            onBack = { },
        )
    }

}

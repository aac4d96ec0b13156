package cn.cylemex.user.ui.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsHelpFeedbackActivityKt {
    /**
     * This screen's back button does nothing, because onBackClick is an empty lambda.
     */
    @JvmField
    val `helpFeedbackLambda` : @Composable (PaddingValues) -> Unit = { paddingValues  ->
        HelpFeedbackScreen(
            onBackClick = { },
            paddingValues = paddingValues
        )
    }

}

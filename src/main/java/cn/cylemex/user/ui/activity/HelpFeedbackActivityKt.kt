/*
 * Lays out the help and feedback page as a Scaffold whose top bar shows the title and hands back
 * presses to the caller's onBack.
 */
@file:JvmName("HelpFeedbackActivityKt")

package cn.cylemex.user.ui.activity

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import cn.cylemex.customui.component.CommonTopAppBar

@Composable
fun HelpFeedbackScreen(
    onBack: () -> Unit,
) {
    Scaffold(
        topBar = {
            // 顶部栏
            CommonTopAppBar(
                title = "帮助反馈",
                onBack = onBack
            )
        }
    ) { paddingValues ->

    }
}

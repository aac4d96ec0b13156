package cn.cylemex.news.ui.screen

import androidx.compose.runtime.Composable

import cn.cylemex.customui.state.ErrorState

// Error content for the short video screen, offering a retry action.
internal val shortVideoErrorContent: @Composable (Throwable, () -> Unit) -> Unit =
            { error, retry ->
                ErrorState(error, retry)
            }

/*
 * Lets composables share one tab-state view model; it is null unless one is provided.
 */
package cn.cylemex.news.ui.viewmodel

import androidx.compose.runtime.compositionLocalOf

val LocalWanShanTabStateViewModel = compositionLocalOf<WanShanTabStateViewModel?>{ null }

/*
 * Fills the available space with TagChannelHomeScreen and passes the given tag list through
 * unchanged.
 */
package cn.cylemex.dcy.base.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.news.ui.screen.TagChannelHomeScreen

@Composable
fun TagChannelScreen(tags: List<String>) {
    Box(modifier = Modifier.fillMaxSize()) {
        TagChannelHomeScreen(tags = tags)
    }
}

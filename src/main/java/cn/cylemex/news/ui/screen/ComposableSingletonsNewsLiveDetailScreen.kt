package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import cn.cylemex.news.R
import cn.cylemex.theme.getAppTheme

/**
 * 按钮文案
 */
internal val liveDetailButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.news_live_detail_time_placeholder),
        fontSize = 14.sp,
        color = getAppTheme().textTertiary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/*
 * Two small composables for the article action bar: a single-line label from a string resource,
 * cut with an ellipsis, and the share icon tinted with the theme's primary text colour.
 */
package cn.cylemex.news.ui.component.bar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import cn.cylemex.news.R
import cn.cylemex.theme.appTheme

/**
 * Declared on RowScope, so it can only be called inside a Row, though it uses no Row modifier
 * itself.
 */
@Composable
fun RowScope.ArticleActionBarCountLabel() {
    Text(
        text = stringResource(R.string.see_all_comments),
        color = appTheme.textTertiary,
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun ArticleActionBarShareIcon() {
    Icon(
        painter = painterResource(R.drawable.icon_action_bar_share),
        contentDescription = "Share",
        tint = appTheme.textPrimary
    )
}

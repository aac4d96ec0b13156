/*
 * Shows the empty-comments state: one image centred horizontally in a column, with the caller's
 * modifier applied first.
 */
package cn.cylemex.news.ui.component.comment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.cylemex.news.R

@Composable
fun CommentEmpty(modifier: Modifier = Modifier) {
    // Padding is chained after the caller's modifier, so the 48dp top and bottom space sits inside
    // any size or placement the caller sets.
    Column(
        modifier = modifier.padding(horizontal = 0.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.mipmap.img_nocomment),
            contentDescription = "暂无评论",
            modifier = Modifier.width(160.dp)
        )
        
    }
}

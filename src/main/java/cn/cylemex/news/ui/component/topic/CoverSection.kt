/*
 * Shows a topic's header as a column: a cover image loaded asynchronously from backImage, then the
 * title and the brief, spaced 10dp apart with 12dp below the whole block.
 */
package cn.cylemex.news.ui.component.topic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cn.cylemex.news.data.module.TopicInfo
import coil.compose.rememberAsyncImagePainter

@Composable
fun CoverSection(
    topicInfo: TopicInfo
) {
    Column(
        modifier = Modifier.padding(bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Image
        val painter = rememberAsyncImagePainter(topicInfo.backImage)
        // Fills the width at a 16:9 ratio, so a 360dp-wide screen gives a height of 202.5dp; Crop
        // scales the image to cover that box and trims whatever overflows. With a null
        // contentDescription, accessibility services skip the image.
        Image(
            painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9),
            contentScale = ContentScale.Crop,
        )

        // Title & Desc
        Text(
            text = topicInfo.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.headlineMedium,
        )

        // Uses the same 16dp side inset as the title so the two texts line up, while the image
        // above stays edge to edge.
        Text(
            text = topicInfo.brief,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

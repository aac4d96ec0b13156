/*
 * Draws a horizontal row of tabs, one per Tag. A tab is highlighted when its tagId equals
 * selectedTagId, but a tap reports the tab's position in tabs rather than its id.
 */
package cn.cylemex.news.ui.component.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cn.cylemex.news.data.module.Tag

@Composable
fun LazyListScope.TopicTabs(
    tabs: List<Tag>,
    selectedTagId: Long,
    onTabSelectedIndex: (Int) -> Unit,
) {

    // The background is applied before padding, so the surface colour also covers the 16dp side
    // insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Each tab gets weight(1f), so widths are equal: three tabs in a 360dp row share 328dp,
        // about 109dp each. If no tag matches selectedTagId, no tab is highlighted; tags with
        // equal ids are all highlighted.
        tabs.forEachIndexed { index: Int, it_ ->
            val isSelect = it_.tagId == selectedTagId
            // clickable comes before the vertical padding, so the 12dp above and below the text is
            // part of the touch area.
            Text(
                text = it_.tagName,
                color = if (isSelect) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // This is the index into tabs, not the tag's id.
                        onTabSelectedIndex(index)
                    }
                    .padding(vertical = 12.dp),
                style = if (isSelect) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/*
 * Shows a rounded banner that cycles through the titles of a list of items one at a time, sliding
 * each new title up from below. A coroutine effect advances a remembered index every 2.5 seconds.
 * AnimatedContent, keyed on that index, renders the matching title, and tapping the title passes
 * its item to the caller. The background colour depends on the style variant, and a trailing icon
 * is pinned to the right edge in space the row leaves free.
 */
package cn.cylemex.news.ui.component.item

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.news.R
import cn.cylemex.news.data.module.FileInfoBean
import cn.cylemex.news.ui.model.MarqueeStyle
import cn.cylemex.theme.appTheme
import kotlinx.coroutines.delay

@Composable
fun MarqueeStyle(
    items: List<FileInfoBean>,
    style: MarqueeStyle,
    onItemClick: (FileInfoBean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list draws nothing at all, including the background and icons.
    if (items.isEmpty()) return
    // The four style values share two colours: A and ParentA use searchBackground, while B and
    // ParentB use surface.
    var backgroundColor = when (style) {
        MarqueeStyle.A, MarqueeStyle.ParentA -> appTheme.searchBackground
        MarqueeStyle.B, MarqueeStyle.ParentB -> appTheme.surface
    }
    var currentIndex by remember { mutableIntStateOf(0) }
    var isRunning by remember { mutableStateOf(true) }
    // The effect restarts whenever isRunning or the list size changes. On restart, an index left
    // out of range is reset to 0, for example index 4 after the list shrinks to 3. With one item
    // the loop never runs, so that item stays shown. With 3 items the index goes 0, 1, 2, 0, one
    // step every 2500 ms.
    LaunchedEffect(isRunning, items.size) {
        if (currentIndex >= items.size) currentIndex = 0
        // Advance to the next item every 2.5 seconds while running
        while (isRunning && items.size > 1) {
            delay(2500L)
            currentIndex = (currentIndex + 1) % items.size
        }
    }
    // Clears isRunning when the banner leaves composition. The loop only reads this flag after
    // each delay.
    DisposableEffect(Unit) {
        onDispose { isRunning = false }
    }
    // This single value of 6 sets the corner radius, both gap widths and the dot diameter. iSize
    // (20) sizes both icons.
    var padding = 6f
    var iSize = 20f
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(padding.dp))
            .background(backgroundColor)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 28 dp end padding keeps titles clear of the trailing icon, which takes 20 dp plus
        // its own 4 dp start padding.
        Row(
            modifier = Modifier.fillMaxWidth().padding(end = 28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.information),
                contentDescription = "通知",
                tint = Color.Unspecified,
                modifier = Modifier.height(iSize.dp)
            )
            Spacer(modifier = Modifier.width(padding.dp))
            // A 6 dp black dot separates the notice icon from the title.
            Spacer(modifier = Modifier.size(padding.dp).clip(CircleShape).background(Color.Black))
            Spacer(modifier = Modifier.width(padding.dp))
            // The incoming title enters from one full height below while the outgoing one leaves
            // upward. SizeTransform(clip = false) lets both draw outside the bounds while they
            // move.
            AnimatedContent(
                targetState = currentIndex,
                transitionSpec = {
                    slideInVertically { it } togetherWith
                            slideOutVertically { -it } using
                            SizeTransform(clip = false)
                },
                label = "marquee"
            ) { index ->
                val item = items.getOrNull(index)
                // currentIndex is reset only once the effect restarts. Right after the list shrinks it
                // can briefly point past the end, and getOrNull then shows nothing instead of
                // throwing.
                item?.let {
                    // A null title still renders, as an empty line that can be tapped.
                    var title = it.title ?: ""
                    Text(
                        text = title,
                        color = appTheme.textPrimary,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onItemClick(it) }
                    )
                }
            }
        }
        // The icon is aligned to the Box's centre end, so it overlaps the row's reserved end
        // padding. It has no click handler of its own.
        Icon(
            painter = painterResource(id = R.drawable.ic_more),
            contentDescription = "更多",
            tint = appTheme.textTertiary,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(iSize.dp)
                .align(Alignment.CenterEnd),
        )
    }
}

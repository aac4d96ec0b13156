/*
 * Shows a swipeable horizontal pager of images from a URL list, with a one-based page counter at
 * the bottom left and a fixed label at the bottom right, both drawn over the pager and tracking
 * the same pager state.
 */
package cn.cylemex.news.ui.component.images

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.cylemex.news.ui.component.item.AspectImage

@Composable
fun ImageSlider(imageUrls: List<String>) {
    // The page count is given as a lambda, so it reads the list's current size; an empty list
    // gives zero pages.
    val state = rememberPagerState { imageUrls.size }

    Box {
        HorizontalPager(
            state = state,
            userScrollEnabled = true
        ) { index ->
            AspectImage(
                imageUrl = imageUrls[index],
                modifier = Modifier.fillMaxWidth()
            )
        }

        // currentPage is zero-based, so the first of three images shows "1/3".
        Text(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, bottom = 16.dp),
            text = "${state.currentPage + 1}/${imageUrls.size}",
        )
        Text(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
            text = "本地",
        )
    }

}

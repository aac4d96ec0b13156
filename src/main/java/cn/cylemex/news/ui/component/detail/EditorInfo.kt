/*
 * Shows the operator lines of an article detail as a left-aligned column of 14sp texts, indented
 * 16dp, with a 4dp gap after each. Nothing is drawn when the detail is null or its list is empty.
 */
package cn.cylemex.news.ui.component.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.ui.component.getOperatorList
import cn.cylemex.theme.getAppTheme

@Composable
fun EditorInfo(detail: NewArticleDetail?) {
    if (detail == null){
        return
    }
    // The list is fetched here and again in the loop, so both calls must return the same entries
    // for this early exit to match what is drawn.
    if (detail.getOperatorList().isEmpty()){
        return
    }
    Column(
        modifier = Modifier.padding(start = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (data in detail.getOperatorList()){
            Text(
                text = data,
                modifier = Modifier.fillMaxWidth(),
                color = getAppTheme().shareText,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
            // The gap follows every entry, so the last line also has 4dp below it.
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

/*
 * Renders one report row, sending likes to the view model by report id and passing the shared
 * collapse flag's current value.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.cylemex.news.data.module.ReportEntity
import cn.cylemex.news.ui.viewmodel.ReportViewModel

@Composable
fun ReportItemSlot(report: ReportEntity, isLast: Boolean, viewModel: ReportViewModel, shouldCollapseAll: MutableState<Boolean>) {
    // Reading the flag here makes this slot recompose whenever the flag pulses.
    ReportItem(report, { reportId: Long -> viewModel.reportLikeOperation(reportId) }, shouldCollapseAll.value)
    // Space between items, omitted after the last one
    if (!isLast) Spacer(Modifier.height(8.dp))
}

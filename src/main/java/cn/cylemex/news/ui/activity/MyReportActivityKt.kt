/*
 * Lays out the report list page: a full-size Scaffold whose top bar shows the title with a back
 * action, and whose body is the list screen starting at the given type.
 */
package cn.cylemex.news.ui.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.data.module.ReportType
import cn.cylemex.news.ui.screen.MyReportListScreen

@Composable
internal fun MyReportListPage(title: String, reportType: ReportType, onBack: () -> Unit) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { CommonTopAppBar(title, onBack) }
    ) {
        // The Scaffold's inner padding keeps the list below the top bar.
        MyReportListScreen(
            modifier = Modifier.padding(it),
            initialType = reportType,
            title = title
        )
    }
}

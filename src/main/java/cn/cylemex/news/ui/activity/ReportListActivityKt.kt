package cn.cylemex.news.ui.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.data.module.ReportType
import cn.cylemex.news.ui.screen.ReportScreen

@Composable
internal fun ReportListPage(
    title: String,
    reportType: ReportType,
    showMyTab: Boolean,
    categoryData: String,
    onBack: () -> Unit,
) {
    // Scaffold already draws the top bar, so ReportScreen gets no onBack and shows none. The
    // padding keeps its content below that bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { CommonTopAppBar(title = title, onBack = onBack) },
    ) { paddingValues ->
        ReportScreen(
            type = reportType,
            title = title,
            category = categoryData,
            showMyTab = showMyTab,
            modifier = Modifier.padding(paddingValues),
        )
    }
}

/*
 * Delegates refreshing reports to the view model's refresh call.
 */
package cn.cylemex.news.ui.screen

import cn.cylemex.news.ui.viewmodel.ReportViewModel

suspend fun refreshReports(viewModel: ReportViewModel) {
    viewModel.refresh()
}

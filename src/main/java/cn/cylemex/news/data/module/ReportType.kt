/*
 * Closed set of report categories, each pairing a numeric type with its display title.
 */
package cn.cylemex.news.data.module

sealed class ReportType(
    val type: Int,
    val title: String
) {

    object Fact : ReportType(1, "爆料")
    object Help : ReportType(2, "爱帮忙")
    object Politics : ReportType(3, "问政")
    object FollowUp : ReportType(4, "随手拍")
}

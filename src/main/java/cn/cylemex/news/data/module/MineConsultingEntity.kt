/*
 * Holds one consulting record and derives a status label and a formatted submit time from it.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class MineConsultingEntity(
        val answerTime: Any,
        val createTime: Long,
        val id: Long,
        val openTime: Any,
        val status: Int,
        val title: String
) {
    val statusString: String
        get() = when (status) {
            // Only codes 0, 1 and 2 have their own labels; any other code shares the else label.
            0 -> "审核中"
            1 -> "已通过"
            2 -> "已拒绝"
            else -> "未知"
        }

    val submitTime: String
        get() {
            // A zero or negative time gives an empty string rather than an epoch date.
            if (createTime <= 0L) return ""
            return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(createTime))
        }
}

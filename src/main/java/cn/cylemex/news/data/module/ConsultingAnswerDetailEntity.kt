/*
 * Carries the details of one consulting answer, kept by @Keep from shrinking, and formats its
 * answer time for display.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class ConsultingAnswerDetailEntity(
    /**
     * 观点
     */
    val answer: String,
    /**
     * 回复时间
     */
    val answerTime: Long,
    val answerUrl: String,
    /**
     * 诉求内容
     */
    val content: String,
    /**
     * 诉求对象
     */
    val deptName: String,
    val fileUrl: String,
    val id: Long,
    val openTime: Long,
    /**
     * 诉求主题
     */
    val title: String
) {
    /**
     * 转换为可读的时间 eg: 2023-07-11 12:00
     */
    fun getAnswerTimeStr(): String {
        // A zero or negative answerTime counts as unset and gives an empty string.
        if (answerTime <= 0) {
            return ""
        }
        // A new formatter is built on each call in the device's default locale; Date reads
        // answerTime as epoch milliseconds.
        val answerTimeSdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return answerTimeSdf.format(Date(answerTime))
    }
}

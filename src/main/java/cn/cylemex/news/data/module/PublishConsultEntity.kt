/*
 * Consultation item with epoch-millisecond answer and open times, formatted for display as
 * minute-precision strings.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class PublishConsultEntity(
    val answerTime: Long,//回答时间
    val id: Long,//信息ID
    val openTime: Long,//公开时间
    val title: String,//标题
) {

    fun openIsEmpty(): Boolean {
        // True only when openTime is positive.
        return openTime > 0
    }

    fun getAnswerTimeStr(): String {
        // Non-positive times render as an empty string instead of an epoch date.
        if (answerTime <= 0){
            return ""
        }
        // A fresh formatter per call uses the default locale and time zone, and no instance is
        // shared between calls.
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(answerTime))
    }

    fun getOpenTimeStr(): String {
        if (openTime <= 0){
            return ""
        }
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(openTime))
    }
}

/*
 * Parcelable news channel record. Its two mutable view flags are declared in the class body, so
 * they are excluded from the parceled state and reset to false after unparceling. The helpers
 * below derive display values from name, tags and the two ids.
 */
package cn.cylemex.news.data.module

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NewsChannelEntity(
    val categoryData: String,
    val channelCategory: Int,
    val channelId: Long,
    val id: Long,
    val name: String,
    val tags: String?,
    val icon: String,
    val showFlag: Int = 1,//是否展示在列表中
) : Parcelable {
    /**
     * 是否选择状态
     */
    @IgnoredOnParcel
    var isSelected: Boolean = false

    /**
     * 是否切换了
     */
    @IgnoredOnParcel
    var showRemoveIcon: Boolean = false//点击移除按钮控制的样式，一定注意，这个不做持久化

    /**
     * 获取多选栏目分割后需要的名称
     */
    fun getNameSplitByIndex(index: Int): String {
        val asList = name.split("/")
        // An index beyond the last segment yields an empty string, e.g. name "A/B" with index 2
        // gives "".
        return if (asList.lastIndex < index) "" else asList[index]
    }

    /**
     * Zero channelId means no channel id, so the record's own id is used instead.
     */
    val effectivityId: Long
        get() = if (channelId == 0L) id else channelId

    fun getTypeString(): String {
        // Takes the second comma-separated tag, e.g. "x,y" gives "y"; null tags or a single tag
        // give "".
        val asList = tags?.split(",")
        return if (asList.isNullOrEmpty()) "" else
            if (asList.size < 2) "" else asList[1]
    }
}

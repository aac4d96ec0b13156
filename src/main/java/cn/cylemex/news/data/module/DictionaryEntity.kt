/*
 * Holds one dictionary entry whose fields are nullable or defaulted.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class DictionaryEntity(
    val cssClass: String? = null,
    val dictLabel: String? = null,
    val dictType: String? = null,
    val dictValue: String? = null,
    val id: Long = 0L,
    val isDefault: Int = 0,
    val listClass: String? = null,
    val remark: String? = null
) {
    /**
     * This flag is outside the constructor, so equals, hashCode and copy ignore it; it starts
     * false.
     */
    var selected = false
}

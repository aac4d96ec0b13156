/*
 * Consult entry with id and title, where only positionTitle can be changed after construction.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class ConsultEntity(val id: Long, val title: String, var positionTitle: String)

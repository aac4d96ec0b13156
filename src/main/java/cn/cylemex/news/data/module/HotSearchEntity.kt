/*
 * Holds one hot-search entry; position and showNum default to 0 and false and stay mutable after
 * construction.
 */
package cn.cylemex.news.data.module

import androidx.annotation.Keep

@Keep
data class HotSearchEntity(
    val keyWords:String,
    val searchNum: Int,
    val createTime:String,
    val id:String,
    var position: Int =0,
    var showNum:Boolean =false
)

package cn.cylemex.news.data.module

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/** 评论回复 **/
@Keep
@Parcelize
data class CommentEntity(
    val id: Long = 0,
    val comment: String = "",
    val commentTime: Long = 0,
    var commentLikeCount: Int? = 0,
    val userId: Long = 0,
    val userName: String = "",
    val avatar: String = "",
    var userLikeType: Int = 0,
    val count: Int = 0,// 回复总数
    val finish: Boolean = false,// 是否可以加载下一页回复
    var ipAreaInfo: IpInfo? = null,
    /** 自定义的回复渲染字段 **/
    var replyList: MutableList<CommentEntity>? = null,
) : Parcelable {

}

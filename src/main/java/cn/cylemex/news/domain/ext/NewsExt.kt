/*
 * Formats article and comment data for display: counts go through NumberOutputUtils, comment times
 * through TimeUtils' friendly time span, and reply text gets coloured. For replies,
 * substringToHtml5 sets Android ForegroundColorSpans on a SpannableString. getReplyCommentText
 * then copies each span's colour and range into a Compose AnnotatedString built over the same
 * text, so the offsets line up.
 */
package cn.cylemex.news.domain.ext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.utils.NumberOutputUtils

import com.blankj.utilcode.util.TimeUtils

//新闻文章评论数量
internal fun NewArticleDetail.articleCommentNumber(): String = NumberOutputUtils.formatNum(commentCount)

//新闻文章点赞数量
internal fun NewArticleDetail.articleLikeNumber(): String = NumberOutputUtils.formatNum(likeCount)

internal fun CommentEntity.getCommentLikeNumber(): String {
    // Null and zero both give an empty string, so no count is shown; other values are printed raw,
    // not through NumberOutputUtils, e.g. 12 gives "12".
    return if (commentLikeCount != null && commentLikeCount != 0) {
        commentLikeCount.toString()
    } else {
        ""
    }
}

/**
 * 评论时间的友好显示
 */
internal fun CommentEntity.getCommentPushTime(): String {
    return TimeUtils.getFriendlyTimeSpanByNow(commentTime)
}

internal fun CommentEntity.getReplyCommentText(): AnnotatedString {
    // 在回复部分的数据中也包含了对评论的回复，格式如下：
    // @昵称: 回复内容
    //需要把 @昵称: 部分和后面的回复内容分别着色
    val replyText = substringToHtml5(comment, SpannableString(comment))
    // Compose text shows no Android spans, so each colour span is carried over as a span style.
    return buildAnnotatedString {
        // This appends the same string that substringToHtml5 spanned, so the span offsets read
        // below apply to it unchanged.
        append(comment)
        replyText.getSpans(0, replyText.length, ForegroundColorSpan::class.java).forEach {
            addStyle(SpanStyle(color = Color(it.foregroundColor)), replyText.getSpanStart(it), replyText.getSpanEnd(it))
        }
    }
}

private fun substringToHtml5(
    comment: String,
    sp: SpannableString,
): SpannableString {
    val tag1 = "@"
    val tag2 = ":"
    val start = comment.indexOf(tag1)
    // indexOf returns -1 when a tag is absent, so the range check below rejects a missing "@", a
    // missing ":", or a ":" that comes before the "@"; for "@Tom: hi", start is 0 and end is 4.
    val end = comment.indexOf(tag2)
    // Colouring needs "@" at index 0 or later and before the first ":".
    if (start in 0..<end) {
        if (end < comment.length) {
            // For "@Tom: hi", the first colour covers indices 0 to 5 ("@Tom:", with the colon
            // included by end + 1), and the second colour covers 5 to 8 (" hi").
            sp.setSpan(ForegroundColorSpan(-0x46617D), start, end + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            sp.setSpan(
                ForegroundColorSpan(-0x676768),
                end + 1,
                comment.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        } else {
            sp.setSpan(ForegroundColorSpan(-0x46617D), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
    // This returns the passed-in SpannableString itself, unchanged when the text has no "@…:"
    // prefix.
    return sp
}

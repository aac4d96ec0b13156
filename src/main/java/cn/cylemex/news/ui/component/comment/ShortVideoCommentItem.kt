/*
 * Draws one short-video comment: the avatar, then a column with the user name and like icon, the
 * comment text, the time with a reply action, and a box of second-level replies. The composable
 * keeps no state of its own. What it shows comes from the model's comment, isExpanded,
 * loadedReplies and hasMoreReplies, and each tap is only passed to a callback. The caller must
 * therefore produce a new model after each callback, or nothing on screen changes. The reply box
 * shows either a collapsed summary or the loaded replies with a footer, and the footer's action
 * depends on comment.count and hasMoreReplies.
 */
package cn.cylemex.news.ui.component.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.news.R
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.data.module.ShortVideoCommentUiModel
import cn.cylemex.news.domain.ext.getCommentPushTime
import cn.cylemex.news.domain.ext.getReplyCommentText
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * 短视频评论项组件
 * 支持显示主评论和两级回复
 */
@Composable
fun ShortVideoCommentItem(
    model: ShortVideoCommentUiModel,
    onReplyClick: () -> Unit,
    onTwoReplyClick: (CommentEntity) -> Unit,
    onLikeClick: () -> Unit,
    onToggleExpand: () -> Unit,
    onLoadMoreReplies: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Top alignment keeps the avatar level with the user name when the text column grows taller
    // than the 38dp avatar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // 头像为空时使用默认头像资源
        when(val para = model.comment.avatar.ifEmpty { 2131230914 }){
            is Int -> {
                // This branch runs only when avatar is an empty string. ifEmpty then returns the
                // integer fallback, which painterResource uses as a drawable id. Both branches use
                // the same 38dp circle with a 1dp divider-coloured border, so the local fallback
                // and a loaded image line up the same way.
                Image(
                    painter= painterResource(id=para),
                    contentDescription = "Avatar",
                    modifier = Modifier
                        .size(38.dp)
                        .clip(CircleShape)
                        .border(1.dp, appTheme.divider, CircleShape)
                )
            }
            is String -> {
                // A non-empty avatar string is passed to Coil unchanged as the request data, and
                // crossfade fades the image in once it loads.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(para)
                        .crossfade(true)
                        .build(),
                    contentDescription = "Avatar",
                    modifier = Modifier
                        .size(38.dp)
                        .clip(CircleShape)
                        .border(1.dp, appTheme.divider, CircleShape)
                )
            }
        }


        // This gap is the only horizontal space between the avatar and the text column, because
        // the column below starts directly after it.
        Spacer(Modifier.width(12.dp))

        // The column fills the width left over after the avatar and spacer, so the name row's
        // weighted spacer can push the like icon to the right edge.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null user name is drawn as an empty string rather than being skipped, so the
                // like icon stays in place either way.
                Text(
                    text = model.comment.userName ?: "",
                    color = primaryRed,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // The weighted spacer takes all the free width in the row, which pins the like
                // icon to the end whatever the name's length.
                Spacer(Modifier.weight(1f))
                // Tapping only reports the like through onLikeClick; the colour changes only when
                // the model's userLikeType changes. The value 1 gives primaryRed, and every other
                // value, such as 0 or 2, gives textSecondary.
                Image(
                    painter = painterResource(id = R.drawable.icon_part_like),
                    contentDescription = "Like",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onLikeClick.invoke() },
                    colorFilter = ColorFilter.tint(if (model.comment.userLikeType == 1) primaryRed else appTheme.textSecondary)
                )
            }
            Spacer(Modifier.height(6.dp))
            // The body text comes from the getReplyCommentText extension on the comment, not
            // directly from a field.
            Text(
                text = model.comment.getReplyCommentText(),
                fontSize = 15.sp
            )
            Spacer(Modifier.height(4.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The time label is also produced by an extension on the comment,
                // getCommentPushTime.
                Text(
                    text = model.comment.getCommentPushTime(),
                    color = appTheme.textTertiary,
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(4.dp))
                // The reply action passes no arguments, so the caller must already know which
                // comment this item belongs to.
                Text(
                    text = "回复",
                    modifier = Modifier.clickable { onReplyClick.invoke() },
                    color = appTheme.textPrimary,
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.height(6.dp))

            //两级回复
            val replyList = model.comment.replyList
            // The reply box is keyed on the size of comment.replyList (null when there is no
            // list). When that size changes, Compose discards and rebuilds everything inside
            // instead of updating it in place. Note that the body reads comment.count and
            // loadedReplies, not replyList itself.
            key(replyList?.size) {
                // The box appears only when count is positive. With a count of 0 or below nothing
                // is drawn, even if loadedReplies has entries.
                if(model.comment.count > 0) {
                    // The box is 90% of the column's width, on an inputBackground fill with 4dp
                    // rounded corners and 8dp inner padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .background(
                                color = appTheme.inputBackground,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(8.dp)
                        ,
                        contentAlignment = Alignment.TopStart
                    ){
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ){
                            // 处理展开状态
                            if(!model.isExpanded){
                                //收起状态
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.fillMaxWidth()
                                        .clickable(onClick = {
                                            onToggleExpand.invoke()
                                        })
                                ){
                                    // The summary shows the total from count, not the number
                                    // loaded. For example, a count of 7 gives "展开7条回复". Tapping
                                    // the row calls onToggleExpand.
                                    Text(
                                        text = "展开${model.comment.count}条回复",
                                        color = primaryRed,
                                        fontSize = 12.sp
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    // The upward arrow marks an expand action and the downward
                                    // arrow marks a collapse, in every footer below.
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_arrow_upward),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(10.dp),
                                        colorFilter = ColorFilter.tint(primaryRed)
                                    )
                                }
                            }else{
                                //展开状态
                                model.loadedReplies.forEach { item ->
                                    // 使用统一的 ReplyItem 组件，传入跳转功能
                                    ReplyItem(item,
                                        modifier.clickable {
                                            // Each reply's tap sends that reply's own
                                            // CommentEntity to onTwoReplyClick, so the caller can
                                            // tell which second-level reply was chosen.
                                            onTwoReplyClick.invoke(item)
                                        }
                                    )
                                    // A 4dp gap follows every reply, including the last, so the
                                    // footer row sits 4dp below the final reply.
                                    Spacer(Modifier.height(4.dp))
                                }
                                // With three or fewer replies in total, the footer is always "收起"
                                // and hasMoreReplies is ignored. For example, count 3 with two
                                // replies loaded still shows "收起".
                                if(model.comment.count <= 3){
                                    //收起状态（条数少于等于3条时显示收起）
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.fillMaxWidth()
                                            .clickable(onClick = {
                                                onToggleExpand.invoke()
                                            })
                                    ){
                                        // This collapse calls onToggleExpand, the same callback
                                        // the collapsed summary uses, so a single toggle moves
                                        // between both states.
                                        Text(
                                            text = "收起",
                                            color = primaryRed,
                                            fontSize = 12.sp
                                        )
                                        Spacer(Modifier.width(4.dp))
                                        Image(
                                            painter = painterResource(id = R.drawable.icon_arrow_below),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(10.dp),
                                            colorFilter = ColorFilter.tint(primaryRed)
                                        )
                                    }
                                }else{
                                    // 根据hasMoreReplies判断显示"展开更多"还是"收起"
                                    if(model.hasMoreReplies){
                                        //有更多回复，显示展开更多
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            modifier = Modifier.fillMaxWidth()
                                                .clickable(onClick = {
                                                    onLoadMoreReplies.invoke()
                                                })
                                        ){
                                            // Reached when count is above 3 and hasMoreReplies is
                                            // true, for example count 8 with three replies loaded.
                                            // This calls onLoadMoreReplies, not onToggleExpand, so
                                            // isExpanded stays true and the caller is expected to
                                            // add to loadedReplies.
                                            Text(
                                                text = "展开更多",
                                                color = primaryRed,
                                                fontSize = 12.sp
                                            )
                                            Spacer(Modifier.width(4.dp))
                                            Image(
                                                painter = painterResource(id = R.drawable.icon_arrow_upward),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(10.dp),
                                                colorFilter = ColorFilter.tint(primaryRed)
                                            )
                                        }
                                    }else{
                                        //没有更多回复，显示收起
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            modifier = Modifier.fillMaxWidth()
                                                .clickable(onClick = {
                                                    onToggleExpand.invoke()
                                                })
                                        ){
                                            // Once hasMoreReplies turns false with count above 3,
                                            // the load-more footer is replaced by this collapse,
                                            // which again calls onToggleExpand.
                                            Text(
                                                text = "收起",
                                                color = primaryRed,
                                                fontSize = 12.sp
                                            )
                                            Spacer(Modifier.width(4.dp))
                                            Image(
                                                painter = painterResource(id = R.drawable.icon_arrow_below),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(10.dp),
                                                colorFilter = ColorFilter.tint(primaryRed)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //end 两级回复
        }
    }
}

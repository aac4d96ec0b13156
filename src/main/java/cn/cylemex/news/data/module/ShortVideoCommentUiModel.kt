/*
 * Immutable UI state for one parent comment and its paged replies; by default it starts at page 0,
 * assumes more replies remain, and is collapsed and not loading.
 */
package cn.cylemex.news.data.module

data class ShortVideoCommentUiModel(
    // 父评论实体
    val comment: CommentEntity,
    /**
     * 用于展示给用户的已加载回复列表。
     * 列表项的顺序就是UI上的展示顺序。
     */
    val loadedReplies: List<CommentEntity> = emptyList(),
    val hasMoreReplies: Boolean = true,
    val currentPage: Int = 0,
    // UI 状态：主评论项本身是否是展开状态
    val isExpanded: Boolean = false,
    // UI 状态：父评论的子回复是否正在加载（用于显示进度条）
    val isLoadingMore: Boolean = false
)

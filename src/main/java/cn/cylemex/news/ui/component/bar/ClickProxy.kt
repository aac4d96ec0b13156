/*
 * Three no-argument callbacks: comment list, share dialog and article like.
 */
package cn.cylemex.news.ui.component.bar

interface ClickProxy {


    fun showCommentList()
    fun showShareDialog()
    fun articleLikeOperation()
}

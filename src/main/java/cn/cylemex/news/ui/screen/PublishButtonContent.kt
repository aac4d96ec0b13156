/*
 * Shows the floating publish button for a category, falling back to the default click handler when
 * none is passed.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.PublishButtonContent(
    categoryData: String,
    onPublishClick: (() -> Unit)?,
    defaultPublishClick: () -> Unit
) {
    LocalFloatingPublishButton(categoryData, onPublishClick ?: defaultPublishClick)
}

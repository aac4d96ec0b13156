/*
 * Composable lambda showing the skeleton placeholder only while show is true.
 */
package unnamed

import androidx.compose.runtime.Composable

internal val htmlSkeletonLambda: @Composable (Boolean) -> Unit = { show ->
        if (show) {
            HtmlSkeletonPlaceholder()
        }
    }

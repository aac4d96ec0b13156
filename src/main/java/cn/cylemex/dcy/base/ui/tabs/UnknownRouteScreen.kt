/*
 * Fills the screen and centers one line of text built from the unknown_route string resource and
 * the given route name.
 */
package cn.cylemex.dcy.base.ui.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cn.cylemex.dcy.base.R

@Composable
fun UnknownRouteScreen(routeName: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // routeName is passed as the format argument, so it shows only where the resource has a
        // placeholder.
        Text(text = stringResource(R.string.unknown_route, routeName))
    }
}

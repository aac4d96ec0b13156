/*
 * Empty class carrying only the Media3 unstable-API opt-in annotation.
 */
package tv.danmaku.ijk.media.exo2;

import androidx.media3.common.util.UnstableApi;

@UnstableApi
public class Media3CacheExportHelper {}

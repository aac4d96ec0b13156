/*
 * Runs a news-cache DAO operation on the SQLite connection passed to invoke, using the timestamp,
 * limit and page size captured at construction. Index 0 deletes cache entries, and any other index
 * queries them.
 */
package cn.cylemex.news.data.local;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class NewsCacheQueryAction implements Function1 {
    public final int index;
    public final int limit;
    public final int pageSize;
    public final long timestamp;

    /**
     * The constructor takes limit, page size, index and then timestamp. For example, (20, 10, 1,
     * t) stores limit 20 and pageSize 10 and selects the query branch.
     */
    public NewsCacheQueryAction(int i, int i2, int i3, long j) {
        this.index = i3;
        this.timestamp = j;
        this.limit = i;
        this.pageSize = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        long j = this.timestamp;
        int i2 = this.pageSize;
        int i3 = this.limit;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                // Both DAO calls take the timestamp first and then the limit and page size, in the
                // order of the locals read above.
                return NewsCacheDao_Impl.deleteCacheOnConnection(j, i3, i2, sQLiteConnection);
            default:
                return NewsCacheDao_Impl.queryCacheOnConnection(j, i3, i2, sQLiteConnection);
        }
    }
}

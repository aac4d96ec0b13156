/*
 * Supplies a default or newly created value chosen by kind, such as a collection, a hutool config
 * object, a class loader or the default time zone, and keeps no state between calls except the
 * kind.
 */
package app.adapters;

import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.text.csv.CsvReadConfig;
import cn.hutool.core.text.csv.CsvWriteConfig;
import cn.hutool.core.thread.lock.LockUtil;
import cn.hutool.core.util.ClassLoaderUtil;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.json.JSONConfig;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.function.Supplier;

public final class DefaultValueSupplier implements Supplier {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            // Kinds 0 and 2 build a new mutable collection on each get, while kind 10 returns the
            // shared immutable Collections.EMPTY_LIST, so callers must not add to that value.
            case 0:
                return new ArrayList();
            case 1:
                return CopyOptions.create();
            case 2:
                return new HashMap();
            case 3:
                return ClassLoaderUtil.getClassLoader();
            case 4:
                return TimeZone.getDefault();
            case 5:
                return LockUtil.getNoLock();
            case 6:
                return ClassUtil.getClassLoader();
            case 7:
                return CsvReadConfig.defaultConfig();
            case 8:
                return CsvWriteConfig.defaultConfig();
            case 9:
                return JSONConfig.create();
            case 10:
                return Collections.EMPTY_LIST;
            // Every kind above 10, and any negative kind, yields ZoneId.systemDefault().
            default:
                return ZoneId.systemDefault();
        }
    }
}

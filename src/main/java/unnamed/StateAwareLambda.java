/*
 * One-argument callback that captures three values and, by kind, passes them together with the
 * call argument to one of six static targets. The captured values are stored as Object and cast on
 * use, so the constructor arguments must match the types expected for the kind.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.cylemex.dcy.base.ui.PhotoBrowseActivityKt;
import cn.cylemex.news.ui.component.web.WebViewContainer;

import coil.compose.AsyncImagePainter;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 持有三个捕获值、按 kind 分派到对应方法的单参数回调。
 **/
public final class StateAwareLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * Its type depends on kind: a MutableState, String, Context, ComponentActivity, Function1 or
     * Painter.
     */
    public final Object first;
    /**
     * Paired with first: a second MutableState, a String, a List, a String again, a Function1 or a
     * Painter, in kind order.
     */
    public final Object second;
    /**
     * A MutableState, an Object array, a MutableIntState, a Function1, a Function1 or a Painter,
     * in kind order.
     */
    public final Object third;

    public StateAwareLambda(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (kind) {
            // Kinds 0 and 2 read the call argument as a Boolean; a null argument throws
            // NullPointerException on unboxing.
            case 0:
                final boolean booleanValue = (Boolean) p1;
                final MutableState second = (MutableState) this.second;
                final MutableState third = (MutableState) this.third;
                return NormalContentScreenKt.onFullScreenToggled((MutableState) this.first, second, third, booleanValue);
            case 1:
                // Kind 1 expects a SupportSQLiteDatabase as the call argument and passes it last,
                // after the two strings and the array.
                final SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) p1;
                return androidx.room.support.AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e((String) this.first, (String) this.second, (Object[]) this.third, supportSQLiteDatabase);
            case 2:
                final boolean booleanValue2 = (Boolean) p1;
                final List second2 = (List) this.second;
                final MutableIntState third2 = (MutableIntState) this.third;
                return PhotoBrowseActivityKt.onStoragePermissionResult((Context) this.first, second2, third2, booleanValue2);
            case 3:
                // Kind 3 passes the call argument, a WebViewContainer, last, after the three
                // captured values.
                return cn.cylemex.news.ui.component.web.AgentWebComposeKt.configureAgentWeb((ComponentActivity) this.first, (String) this.second, (Function1) this.third, (WebViewContainer) p1);
            case 4:
                // Kinds 4 and 5 both expect an image painter state as the call argument; kind 4
                // holds three functions and every other kind holds three Painters.
                return coil.compose.UtilsKt.c((Function1) this.first, (Function1) this.second, (Function1) this.third, (AsyncImagePainter.State) p1);
            default:
                return coil.compose.UtilsKt.b((Painter) this.first, (Painter) this.second, (Painter) this.third, (AsyncImagePainter.State) p1);
        }
    }
}

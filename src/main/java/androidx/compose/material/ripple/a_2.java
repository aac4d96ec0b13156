/*
 * Runnable that casts its target according to the kind chosen at construction and runs one action
 * on it, most often a static helper taking the target. Kind 12 wraps the work initializer in a
 * TaskDispatcher with kind 19 and hands it to d.b, so the initializer's loop later runs through
 * TaskDispatcher.execute. Any kind above 12 focuses an EditText and posts a follow-up task to it.
 */
package androidx.compose.material.ripple;

import android.widget.EditText;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.core.view.ViewKt;
import androidx.core.view.e;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.paging.LivePagedList;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;

import cn.hutool.core.date.SystemClock;
import cn.hutool.core.text.csv.CsvReader;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import R.TaskDispatcher;

import kotlin.jvm.functions.Function0;

// Shared Runnable; field a selects which action runs on target b.
public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * Nothing ties kind to the target's type; a mismatch fails with a ClassCastException only when
     * run executes.
     */
    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                RippleHostView.a((RippleHostView) b);
                return;
            case 1:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) b);
                return;
            case 2:
                TextInputServiceAndroid.a((TextInputServiceAndroid) b);
                return;
            case 3:
                ViewKt.a((Function0)b);
                return;
            case 4:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) b);
                return;
            case 5:
                SsMediaSource.a((SsMediaSource) b);
                return;
            case 6:
                AdsMediaSource.d((AdsMediaSource) b);
                return;
            case 7:
                DefaultTrackSelector.c((DefaultTrackSelector) b);
                return;
            case 8:
                LivePagedList.b((LivePagedList) b);
                return;
            case 9:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) b);
                return;
            case 10:
                SystemClock.a((SystemClock) b);
                return;
            case 11:
                CsvReader.i((CsvReader) b);
                return;
            case 12:
                final WorkInitializer workInitializer = (WorkInitializer) b;

                // Kind 19 has no case in TaskDispatcher.execute, so it falls to the default
                // branch, which expects exactly this WorkInitializer as its target.
                final TaskDispatcher task = new TaskDispatcher(workInitializer, 19);
                workInitializer.d.b(task);
                return;
            default:
                // Focus is requested first, and the follow-up is posted to the view's message
                // queue, so it runs on the UI thread only after this run returns.
                final EditText editText = (EditText) b;
                editText.requestFocus();
                editText.post(new e(editText, 1));

        }
    }
}

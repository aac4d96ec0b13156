/*
 * Implements many single-method callback interfaces from media, IO, networking, image-loading,
 * transport-scheduling and accessibility libraries in one object. Each method casts the stored
 * target to the type it needs and forwards the call there. Only accept_2, execute and accept read
 * kind: each covers several uses of the same method shape and switches on kind to pick a branch,
 * while every other method ignores it. A wrong kind/target pairing is not caught at construction
 * and fails with a ClassCastException only when the mismatched method is called.
 */
package R;

import android.net.Uri;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.io.LineHandler;
import cn.hutool.core.io.watch.WatchAction;
import cn.hutool.core.io.watch.WatchMonitor;
import cn.hutool.core.io.watch.WatchServer;
import cn.hutool.core.io.watch.Watcher;
import cn.hutool.core.lang.Editor;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.map.MapUtil;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.common.collect.ImmutableList;

import java.lang.annotation.Annotation;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

// Shared callback implementation; kind selects which handler a call is forwarded to.
public final class TaskDispatcher implements
        EventListener.Factory,
        ListenerSet.IterationFinishedEvent,
        ByteArrayDataSource.UriResolver,
        DefaultTrackSelector.TrackInfo.Factory,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        BinarySearchSeeker.SeekTimestampConverter,
        ReorderingBufferQueue.OutputConsumer,
        Consumer,
        Filter,
        Editor,
        LineHandler,
        WatchAction,
        coil.EventListener.Factory,
        SynchronizationGuard.CriticalSection,
        AccessibilityViewCommand {

    /**
     * Chooses the branch in the switching methods; a_2 creates one with kind 19, which has no case
     * in execute and so reaches its default WorkInitializer branch.
     */
    public final int kind;
    /**
     * Receiver or state for every forwarded call; its required runtime type depends on which
     * interface method is invoked and, for the switching methods, on kind.
     */
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the target as selector parameters and passes them with the index, track group and
     * track indices to the selector's static helper, returning that helper's list unchanged.
     */
    @Override
    public List create(int i, TrackGroup trackGroup, int[] tracks) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) target, i, trackGroup, tracks);
    }

    /**
     * OkHttp asks this factory once per call; the stored listener and that call go to a static
     * helper whose result becomes the call's listener.
     */
    @Override
    public EventListener create(Call it) {
        return Util.a((EventListener) target, it);
    }

    /**
     * Runs once per listener with the gathered event flags, handing the target player, that
     * listener and the flags to the player's static helper.
     */
    @Override
    public void invoke(Object listener, FlagSet eventFlags) {
        SimpleBasePlayer.y((SimpleBasePlayer) target, (Player.Listener) listener, eventFlags);
    }

    @Override
    public byte[] resolve(Uri uri) {
        return ByteArrayDataSource.b((byte[]) target, uri);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) target, definition);
    }

    /**
     * Converts a seek time in microseconds into a FLAC sample number, which the binary-search
     * seeker then uses as the value it searches for.
     */
    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) target).getSampleNumber(timeUs);
    }

    @Override
    public void consume(long pts, ParsableByteArray data) {
        FragmentedMp4Extractor.c((FragmentedMp4Extractor) target, pts, data);
    }

    /**
     * Kind 7 hands each cue to the subtitle extractor's helper; any other kind appends it to an
     * ImmutableList builder held as the target, so cues collect in the order they arrive.
     */
    public void accept_2(Object o) {
        switch (kind) {
            case 7:
                SubtitleExtractor.a((SubtitleExtractor) target, (CuesWithTiming) o);
                return;
            default:
                ((ImmutableList.Builder<CuesWithTiming>) target).add((CuesWithTiming) o);
        }

    }

    /**
     * Runs inside a synchronization guard's critical section and returns its value to the guard's
     * caller; kinds 16 and 17 return the store's result, while 18 and the default act only for
     * their side effects and return null.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 16:
                return ((ClientHealthMetricsStore) target).c();
            case 17:
                return ((EventStore) target).j();
            case 18:
                ((Uploader) target).i.a();
                return null;
            default:
                // Default branch, reached with kind 19 from a_2: for every transport context
                // yielded by b.m(), calls c.a with that context and 1.
                WorkInitializer workInitializer = (WorkInitializer) target;
                for (TransportContext transportContext : (Iterable<TransportContext>) workInitializer.b.m()) {
                    workInitializer.c.a(transportContext, 1);
                }
                return null;
        }

    }

    /**
     * Coil asks this factory per image request; the stored listener and the request go to the
     * builder's static helper, which supplies the listener used.
     */
    @Override
    public coil.EventListener create(ImageRequest it) {
        return ImageLoader.Builder.d((coil.EventListener) target, it);
    }

    /**
     * Returns false and changes nothing unless f is set. Otherwise the state is chosen as follows:
     * if N is 4, it stays at the start value, 3 when b is set and 6 when it is not. If N is 3, it
     * becomes 4 when b is set and stays 6 otherwise. For any other N, it is 3 when g is set and 4
     * when not.
     */
    @Override
    public boolean a(View host) {
        int i = BottomSheetDragHandleView.h;
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) target;
        if (bottomSheetDragHandleView.f) {
            BottomSheetBehavior<?> bottomSheetBehavior = bottomSheetDragHandleView.d;
            int i2 = bottomSheetBehavior.b ? 3 : 6;
            if (bottomSheetBehavior.N != 4) {
                if (bottomSheetBehavior.N == 3) {
                    if (bottomSheetBehavior.b) {
                        i2 = 4;
                    }
                } else if (bottomSheetDragHandleView.g) {
                    i2 = 3;
                } else {
                    i2 = 4;
                }

            }
            // Once f is set the action always reports itself handled, whatever state was passed
            // on.
            bottomSheetBehavior.c(i2);
            return true;
        }
        return false;
    }

    /**
     * Forwards each watch event, with the path it was seen under, to the server's static helper
     * together with the target watcher.
     */
    @Override
    public void doAction(WatchEvent<?> event, Path currentPath) {
        WatchServer.a((Watcher) target, event, currentPath);
    }

    /**
     * Kind 9 tests an annotation with the wrapped predicate, kind 12 lets the watch monitor's
     * helper judge an event, and any other kind checks a map entry against the target array
     * through MapUtil.h.
     */
    @Override
    public boolean accept(Object element) {
        switch (kind) {
            case 9:
                return ((Predicate<Annotation>) target).test((Annotation) element);
            case 12:
                return WatchMonitor.b((WatchMonitor) target, (WatchEvent) element);
            default:
                return MapUtil.h((Object[]) target, (Map.Entry) element);
        }
    }

    /**
     * Casts the incoming value to String and returns whatever the static helper derives from it
     * and the target map.
     */
    @Override
    public Object edit(Object value) {
        return CopyOptions.b((String) value, (Map<String, String>) target);
    }

    /**
     * Adds each line read to the target collection, so the caller's collection fills as the lines
     * are handled.
     */
    @Override
    public void handle(String str) {
        ((Collection<String>) target).add(str);
    }
}

/*
 * Implements four unrelated single-method callback interfaces with one object, so the same three
 * stored references are read as different types depending on which interface method is called. An
 * instance only works for the method whose expected types match its constructor arguments; the
 * others would throw ClassCastException. Three methods forward their casts to single-letter static
 * helpers, while execute hands an event to the scheduler's store and then schedules work for its
 * transport context.
 */
package app.task;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.cast.Cast;
import androidx.media3.cast.MediaRouteButtonFactory;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.List;

public final class EventDispatchAdapter implements SynchronizationGuard.CriticalSection, CallbackToFutureAdapter.Resolver, Consumer,
		DefaultTrackSelector.TrackInfo.Factory {

	/**
	 * Receiver of the call: a Consumer, an EventDispatcher, track-selector Parameters or a
	 * DefaultScheduler, depending on the method used.
	 */
	public final Object target;

	public final Object param1;

	public final Object param2;

	public EventDispatchAdapter(final Object target, final Object param1, final Object param2) {
		this.target = target;
		this.param1 = param1;
		this.param2 = param2;
	}

	@Override
	public Object a(final CallbackToFutureAdapter.Completer completer) {
		final var cast = (Cast)this.param1;
		final var context = (Context)this.param2;
		final var consumer = ((Consumer)this.target);
		return MediaRouteButtonFactory.b(consumer, cast, context, completer);
	}

	@Override
	public void accept(final Object obj) {
		final var periodId = (MediaSource.MediaPeriodId)this.param1;
		final var loadData = (MediaLoadData)this.param2;
		final var listener = (MediaSourceEventListener)obj;
		final var dispatcher = ((MediaSourceEventListener.EventDispatcher)this.target);
		MediaSourceEventListener.EventDispatcher.d(dispatcher, periodId, loadData, listener);
	}

	@Override
	public List create(final int rendererIndex, final TrackGroup trackGroup, final int[] formatSupport) {
		final var first = (String)this.param1;
		final var second = (String)this.param2;
		final var parameters = ((DefaultTrackSelector.Parameters)this.target);
		final var result = DefaultTrackSelector.g(parameters, first, second, rendererIndex, trackGroup, formatSupport);
		return result;
	}

	@Override
	public Object execute() {
		final var transportContext = (TransportContext)this.param1;
		final var event = (EventInternal)this.param2;
		final var scheduler = ((DefaultScheduler)this.target);
		final EventStore store = scheduler.d;
		store.L(transportContext, event);
		final var workScheduler = scheduler.a;
		final var attempt = 1;
		workScheduler.a(transportContext, attempt);
		return null;
	}
}

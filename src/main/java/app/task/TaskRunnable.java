/*
 * Packages a deferred call as a Runnable whose meaning depends on mode, fixed at construction.
 * Most modes cast target, context1 and context2 to the types of a media, future or file-watch
 * helper and forward them to its static method. Mode 0 instead resolves the transport backend for
 * an event's context and, when one is found, wraps the scheduler, context and the backend's result
 * in an EventDispatchAdapter and submits it through the scheduler. Errors in mode 0 are logged
 * rather than propagated.
 */
package app.task;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import cn.hutool.core.io.watch.watchers.DelayWatcher;
import cn.hutool.core.lang.c;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.util.logging.Logger;

public final class TaskRunnable implements Runnable { // mode: 0=DefaultScheduler, 1=Util, 2=Util, 3=EventDispatcher, 4=AudioTrackAudioOutput, 5=EventDispatcher, 6=EventDispatcher, otherwise DelayWatcher

	public final int mode;

	public final Object target;

	/**
	 * Roles of the two context fields differ per mode; for example listener and key-request info
	 * in mode 6, Handler and ListenerSet in mode 4.
	 */
	public final Object context1;

	public final Object context2;

	public TaskRunnable(final Object target, final Object context1, final Object context2, final int mode) {
		this.mode = mode;
		this.target = target;
		this.context1 = context1;
		this.context2 = context2;
	}

	/**
	 * Fixes mode 0, so run takes the backend lookup path with this scheduler, transport context
	 * and event.
	 */
	public TaskRunnable(final DefaultScheduler scheduler, final TransportContext transportContext, final c callback, final EventInternal event) {
		this.mode = 0;
		this.target = scheduler;
		this.context1 = transportContext;
		this.context2 = event;
	}

	@Override
	public final void run() {
		switch(this.mode) {
		// Reached for any mode outside 0 to 6; target must be a DelayWatcher, context1 a Path and
		// context2 a WatchEvent.
		default: {
			final var event = this.context2;
			final var path = this.context1;
			final var watcher = this.target;
			DelayWatcher.a(((DelayWatcher)watcher), ((Path)path), ((WatchEvent)event));
			}
			break;
		case 6: {
			final var dispatcher = this.target;
			final var listenerObject = this.context1;
			final var infoObject = this.context2;
			final var listener = ((DrmSessionEventListener)listenerObject);
			final var info = ((KeyRequestInfo)infoObject);
			DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher)dispatcher, listener, info);
			}
			break;
		case 5: {
			final var errorObject = this.context2;
			final var listenerObject = this.context1;
			final var dispatcher = this.target;
			final var listener = ((DrmSessionEventListener)listenerObject);
			final var error = ((Exception)errorObject);
			DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher)dispatcher, listener, error);
			}
			break;
		case 4: {
			final var listenersObject = this.context2;
			final var handlerObject = this.context1;
			final var trackObject = this.target;
			final var audioTrack = ((AudioTrack)trackObject);
			final var handler = ((Handler)handlerObject);
			final var listeners = ((ListenerSet)listenersObject);
			AudioTrackAudioOutput.a(audioTrack, handler, listeners);
			}
			break;
		case 3: {
			final var evaluationObject = this.context2;
			final var dispatcherObject = this.target;
			final var formatObject = this.context1;
			final var dispatcher = ((AudioRendererEventListener.EventDispatcher)dispatcherObject);
			final var format = ((Format)formatObject);
			final var evaluation = ((DecoderReuseEvaluation)evaluationObject);
			AudioRendererEventListener.EventDispatcher.i(dispatcher, format, evaluation);
			}
			break;
		// Modes 1 and 2 both go through Util but differ in argument roles: here the future comes
		// first and context1 is a Runnable.
		case 2: {
			final var future = (SettableFuture)this.target;
			final var runnable = (Runnable)this.context1;
			final var value = this.context2;
			Util.a(future, runnable, value);
			}
			break;
		case 1: {
			final var input = ((ListenableFuture)this.target);
			final var output = ((SettableFuture)this.context1);
			final var functionObject = this.context2;
			final var function = ((AsyncFunction)functionObject);
			Util.c(input, output, function);
			}
			break;
		case 0:
			final var event = (EventInternal)this.context2;
			final var transportContext = (TransportContext)this.context1;
			final var scheduler = ((DefaultScheduler)this.target);
			final Logger logger = DefaultScheduler.f;
			try {
				// Looks up the backend keyed by the context's b() value; a null result is the only
				// case treated as unregistered.
				final TransportBackend backend = scheduler.c.get(transportContext.b());
				if(backend == null) {
					final var message = ("Transport backend \'" + transportContext.b()) + "\' is not registered";
					logger.warning(message);
					// the failure is only logged, the exception is not thrown
					new IllegalArgumentException(message);
				} else {
					final var decorated = backend.a(event);
					// The argument order matches what EventDispatchAdapter.execute expects:
					// scheduler as target, transport context as param1, the backend's result as
					// param2.
					final var section = new EventDispatchAdapter(scheduler, transportContext, decorated);
					scheduler.e.b(section);
				}
			} catch(final Exception e) {
				logger.warning("Error scheduling event " + e.getMessage());
			}
		}
	}
}

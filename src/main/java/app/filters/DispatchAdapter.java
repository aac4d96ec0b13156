/*
 * Implements many single-method callback interfaces from hutool, Compose and Media3 in one class,
 * and the int kind picks the implementation in the methods that switch on it. Kind numbers are
 * shared across interfaces, so the same value means different things in different methods. The
 * explicit cases of different methods never use the same number.
 */
package app.filters;

import android.view.SurfaceView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import cn.hutool.core.annotation.AnnotationUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.lang.Matcher;
import cn.hutool.core.lang.hash.Hash32;
import cn.hutool.core.net.NetUtil;
import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.core.util.ReflectUtil;

import com.google.common.base.Supplier;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Objects;

public final class DispatchAdapter implements Filter, DoubleFunction, TextInclusionStrategy, VisualTransformation, DebugViewProvider, ListenerSet.Event, DefaultGainProvider.FadeProvider, CacheKeyFactory, HlsPlaylistTracker.Factory, BundledChunkExtractor.ManifestFormatMerger, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, Hash32, Matcher {
    /**
     * Chooses the branch in each method that switches on it; a value that a method does not list
     * falls to that method's default branch instead of failing.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    @Override // cn.hutool.core.lang.Filter
    public final boolean accept(Object obj) {
        // Kinds 0 to 2 expect an InetAddress, 23 and 24 a Method, 26 any object, and 27 plus every
        // unlisted kind a CharSequence; hutool's string checks return false for null.
        switch (this.kind) {
            case 0:
                return NetUtil.b((InetAddress) obj);
            case 1:
                return NetUtil.a((InetAddress) obj);
            case 2:
                return NetUtil.c((InetAddress) obj);
            case 23:
                return AnnotationUtil.e((Method) obj);
            case 24:
                return ReflectUtil.isGetterOrSetterIgnoreCase((Method) obj);
            case 26:
                return Objects.nonNull(obj);
            case 27:
                return CharSequenceUtil.isNotBlank((CharSequence) obj);
            default:
                // Reached by every kind not listed above. Unlike isNotBlank it accepts text that
                // is only whitespace, so " " passes here but not for kind 27.
                return CharSequenceUtil.isNotEmpty((CharSequence) obj);
        }
    }

    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.b(dataSpec);
    }

    @Override // androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker.Factory
    public final HlsPlaylistTracker createTracker(HlsDataSourceFactory hlsDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory, CmcdConfiguration cmcdConfiguration, Supplier supplier) {
        // Ignores kind and builds a new DefaultHlsPlaylistTracker on each call, passing every
        // argument through in the order received.
        return new DefaultHlsPlaylistTracker(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory, cmcdConfiguration, supplier);
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int version, int first, int second, int third, int fourth) {
        // Kind 21 uses the Id3Decoder check and every other kind uses the Mp3Extractor check; the
        // version and the four following ints are passed unchanged.
        switch (this.kind) {
            case 21:
                return Id3Decoder.a(version, first, second, third, fourth);
            default:
                return Mp3Extractor.c(version, first, second, third, fourth);
        }
    }

    @Override // androidx.compose.ui.text.input.VisualTransformation
    public final TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.a(annotatedString);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        // Kind 19 takes the constructor from DefaultExtractorsFactory.b, and every other kind
        // takes it from c.
        switch (this.kind) {
            case 19:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    @Override // androidx.media3.common.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public final float getGainFactorAt(long positionUs, long durationUs) {
        // Kinds 12, 13 and 14 each select their own static helper and every other kind uses
        // DefaultGainProvider.a; the position and duration, both in microseconds, are passed as
        // given.
        switch (this.kind) {
            case 12:
                return DefaultGainProvider.d(positionUs, durationUs);
            case 13:
                return DefaultGainProvider.c(positionUs, durationUs);
            case 14:
                return DefaultGainProvider.b(positionUs, durationUs);
            default:
                return DefaultGainProvider.a(positionUs, durationUs);
        }
    }

    @Override // cn.hutool.core.lang.hash.Hash32
    public final int hash32(Object obj) {
        // Ignores kind, so every instance hashes a given object the same way through CollUtil.b.
        return CollUtil.b(obj);
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect rect, Rect otherRect) {
        // Kind 6 uses Companion.c, kind 7 uses Companion.a, and every other kind uses Companion.b;
        // both rectangles are passed in the order received.
        switch (this.kind) {
            case 6:
                return TextInclusionStrategy.Companion.c(rect, otherRect);
            case 7:
                return TextInclusionStrategy.Companion.a(rect, otherRect);
            default:
                return TextInclusionStrategy.Companion.b(rect, otherRect);
        }
    }

    @Override // cn.hutool.core.lang.Matcher
    public final boolean match(Object obj) {
        // Unlike accept, this ignores kind and returns true for any non-null object.
        return Objects.nonNull(obj);
    }

    @Override // androidx.media3.exoplayer.source.chunk.BundledChunkExtractor.ManifestFormatMerger
    public final Format merge(Format format, Format otherFormat) {
        return BundledChunkExtractor.ManifestFormatMerger.c(format, otherFormat);
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        // Kinds 3 and 4 use the ColorSpaces helpers and every other kind uses Rgb.h; each maps one
        // double to another with no state kept.
        switch (this.kind) {
            case 3:
                return ColorSpaces.a(d);
            case 4:
                return ColorSpaces.b(d);
            default:
                return Rgb.h(d);
        }
    }

    /**
     * As a ListenerSet event it ignores kind, casts each listener to Player.Listener and calls
     * onRenderedFirstFrame, so a listener of any other type throws ClassCastException.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}

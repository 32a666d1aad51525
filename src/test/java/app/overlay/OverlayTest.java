/*
 * Robolectric tests for the ad overlay parts: OverlayController and its options,
 * BlurBackgroundTask, the close listener, the placeholder that lifts a web view out of its parent,
 * the touch-intercepting layout, and TypedAdapter. TypedAdapter's int kind selects one of several
 * adapter roles. An activity built for each test instance hosts the views, and shared state such
 * as the bitmap cache in Services is filled directly.
 */
package app.overlay;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import client.ClientHandle;
import concurrent.PendingResult;
import internal.*;
import measurement.Session;
import measurement.SessionSettings;
import runtime.Services;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowRenderScript;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    /**
     * Set up through resume, so its window and decor view exist for the background checks and
     * finishing can be observed.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // Plays the ad SDK's web view.
    static final class AdWebView extends WebView implements WebViewHost {
        boolean detached, loaded;

        AdWebView(Context context) {
            super(context);
        }

        public Context getViewContext() { return getContext(); }
        public View getView() { return this; }
        /**
         * Both notices are recorded so that tests can assert the overlay sent them.
         */
        public void setDetachedForOverlay(boolean detached) { this.detached = detached; }
        public void notifyLoaded() { loaded = true; }
    }

    // Lets the blur take any radius, so that only the task's own range check keeps 0 and 30 unblurred;
    // remembers the last blur and its RenderScript context.
    @Implements(ScriptIntrinsicBlur.class)
    public static final class AnyRadiusBlur {
        static ScriptIntrinsicBlur lastBlur;
        static RenderScript lastContext;
        @RealObject ScriptIntrinsicBlur blur;

        @Implementation
        protected void setRadius(float radius) {
            lastBlur = blur;
            // mRS holds the RenderScript context the blur was created with, and it is read by
            // reflection so the test can later check that it was destroyed.
            lastContext = ReflectionHelpers.getField(blur, "mRS");
        }
    }

    /**
     * Builds a controller on the shared activity whose options set only the background key, the
     * blur switch and the radius.
     */
    private OverlayController overlay(String key, boolean blur, float radius) {
        OverlayOptions options = new OverlayOptions();
        options.backgroundBitmapKey = key;
        options.blurEnabled = blur;
        options.blurRadius = radius;
        OverlayController overlay = new OverlayController();
        overlay.activity = activity;
        overlay.overlayInfo = new OverlayInfo();
        overlay.overlayInfo.options = options;
        return overlay;
    }

    private Drawable windowBackground() {
        return activity.getWindow().getDecorView().getBackground();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = AnyRadiusBlur.class)
    public void blurTaskMakesTheCachedBitmapTheWindowBackground() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Services.instance.bitmapCache.bitmaps.put("bg", bitmap);
        for (OverlayController overlay : List.of(overlay("bg", false, 10f), overlay("bg", true, 0f), overlay("bg", true, 30f))) {
            // Cleared first, so each assertion sees what this case's task set and not the previous
            // case's background.
            activity.getWindow().setBackgroundDrawable(null);

            new BlurBackgroundTask(overlay).doWork();
            // Idling runs whatever the task posted to the main thread before the background is
            // read.
            ShadowLooper.idleMainLooper();

            assertSame(bitmap, ((BitmapDrawable) windowBackground()).getBitmap());
        }
        new BlurBackgroundTask(overlay("bg", true, 10f)).doWork();
        ShadowLooper.idleMainLooper();

        Bitmap blurred = ((BitmapDrawable) windowBackground()).getBitmap();
        // Radius 10 is in range: a new 8 by 8 bitmap replaces the cached one, and both the blur
        // script and its RenderScript context end up destroyed.
        assertNotSame(bitmap, blurred);
        assertEquals(List.of(8, 8), List.of(blurred.getWidth(), blurred.getHeight()));
        assertTrue(ReflectionHelpers.<Boolean>getField(AnyRadiusBlur.lastBlur, "mDestroyed"));
        assertTrue(((ShadowRenderScript) Shadow.extract(AnyRadiusBlur.lastContext)).isDestroyed());
        Drawable before = windowBackground();

        // A key missing from the cache leaves the background as it was.
        new BlurBackgroundTask(overlay("missing", true, 10f)).doWork();
        ShadowLooper.idleMainLooper();

        assertSame(before, windowBackground());
    }

    @Test
    public void closeButtonRecordsItsSourceAndFinishesTheOverlay() {
        OverlayController overlay = overlay("bg", false, 0f);
        Button close = new Button(activity);
        close.setOnClickListener(new CloseClickListener(overlay));

        close.performClick();

        assertEquals(2, overlay.closeSource);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void placeholderDetachesTheWebViewAndRemembersWhereItWas() throws OverlayException {
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(new View(activity));
        AdWebView webView = new AdWebView(activity);
        // The web view is the second child, 40 wide and 30 high, so the placeholder must record
        // index 1 and those layout params.
        parent.addView(webView, 40, 30);

        OverlayPlaceholder placeholder = new OverlayPlaceholder(webView);

        assertNull(webView.getParent());
        assertTrue(webView.detached);
        assertSame(parent, placeholder.parentView);
        assertEquals(1, placeholder.childIndex);
        assertEquals(40, placeholder.layoutParams.width);
        // A second placeholder for the now parentless view fails with OverlayException.
        assertThrows(OverlayException.class, () -> new OverlayPlaceholder(webView));
    }

    @Test
    public void touchLayoutRecordsUnlessBlockedAndNeverConsumes() {
        TouchInterceptLayout layout = new TouchInterceptLayout(activity, "p", "i", "e");
        List<Integer> seen = new ArrayList<>();
        View child = new View(activity);
        child.setOnTouchListener((view, event) -> seen.add(event.getAction()));
        layout.addView(child, 100, 100);
        // Measured and laid out so that touches at 10,10 fall inside the child's bounds.
        layout.measure(100, 100);
        layout.layout(0, 0, 100, 100);

        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.blocked = true;
        // Once blocked is set, the UP event still reaches the child, but the controller keeps only
        // the earlier DOWN.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 10, 10, 0));

        assertEquals(1, layout.controller.touches.size());
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), seen);
    }

    @Test
    public void loadRequestsShareOneLoadAndAClosedLoaderFailsWithCode2() throws Exception {
        List<String> loads = new ArrayList<>();
        // The loader records each id it loads and answers page:id, so the loads list shows how
        // many loads actually ran.
        OneShotLoader loader = new OneShotLoader(id -> loads.add(id) ? "page:" + id : null);
        TypedAdapter adapter = new TypedAdapter(new LoaderHolder(loader), 1);

        PendingResult first = adapter.handle(new LoadRequest("a"));
        // A second request returns the first PendingResult, and no load runs for b.
        assertSame(first, adapter.handle(new LoadRequest("b")));
        assertEquals("page:a", first.get());
        assertEquals(List.of("a"), loads);

        loader.state = 4;
        // With the loader's state set to 4, a new request fails, and the ExecutionException's
        // cause is a CodedException with code 2.
        Throwable failure = assertThrows(ExecutionException.class, adapter.handle(new LoadRequest("c"))::get).getCause();
        assertEquals(2, ((CodedException) failure).code);
    }

    @Test
    public void invokeDispatchesByKind() {
        Object[] sent = {new Notice(), new Update(), new Payload()};
        List<Object> seen = new ArrayList<>();

        // Kinds 2, 5 and 1 take the listener and the value in different argument positions; seen
        // must list the three values in order.
        new TypedAdapter((NoticeListener) seen::add, 2).invoke(sent[0]);
        new TypedAdapter(sent[1], 5).invoke((UpdateListener) seen::add);
        new TypedAdapter(sent[2], 1).invoke((PayloadReceiver) seen::add);

        assertEquals(List.of(sent), seen);
    }

    @Test
    public void byteSourceReadsTheTargetBytes() throws Exception {
        byte[] bytes = {1, 2, 3};
        // Kind 3 wraps the byte array as a source whose stream returns exactly those bytes.
        assertArrayEquals(bytes, new TypedAdapter(bytes, 3).create().openStream().readAllBytes());
    }

    @Test
    public void clientHandleComesFromTheRemoteServiceAndItsFailureIsWrapped() throws Exception {
        ClientHandle handle = new ClientHandle();
        RemoteException gone = new RemoteException();
        RemoteService failing = () -> { throw gone; };

        assertSame(handle, new TypedAdapter(new RemoteHolder((RemoteService) () -> handle), 4).provide());
        TypedAdapter adapter = new TypedAdapter(new RemoteHolder(failing), 4);
        // The service's RemoteException is not rethrown as it is but becomes the cause of a
        // RemoteCallException.
        assertSame(gone, assertThrows(RemoteCallException.class, adapter::provide).getCause());
    }

    @Test
    public void sessionIsReadyOnlyWhenActiveWithSetting3() {
        SessionSettings on = new SessionSettings(3);
        assertTrue(new TypedAdapter(new Session(true, on)).isSessionReady());
        assertFalse(new TypedAdapter(new Session(true, new SessionSettings())).isSessionReady());
        assertFalse(new TypedAdapter(new Session(false, on)).isSessionReady());
    }

    @Test
    public void failureIsReportedWithCode2025AndKeepsTheInterrupt() {
        ErrorReporter reporter = new ErrorReporter();
        InterruptedException interrupted = new InterruptedException();

        new TypedAdapter(new ReportingTask(reporter), 7).onFailure(interrupted);

        // Thread.interrupted both checks and clears the flag that onFailure restored, so later
        // tests on this thread start uninterrupted.
        assertTrue(Thread.interrupted());
        assertEquals(2025, reporter.lastCode);
        assertSame(interrupted, reporter.lastError);
    }

    @Test
    public void finishedLoadNotifiesTheOverlayWebView() {
        OverlayController overlay = new OverlayController();
        // This first call has no web view set and must not throw; the second call sees the web
        // view and marks it loaded.
        new TypedAdapter(overlay, 8).onLoadFinished(true, 0, null, null);
        overlay.webView = new AdWebView(activity);

        new TypedAdapter(overlay, 8).onLoadFinished(true, 0, null, null);

        assertTrue(((AdWebView) overlay.webView).loaded);
    }
}

/*
 * Robolectric tests of the app's wiring: MainActivity's start page and link routing, the app-name
 * lookup, the postMessage script, keyframe reading for each icon type, and the handling of
 * expressions and broken JSON. The xhdpi qualifier fixes the screen density at 2, so scaled values
 * read double.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jsontree.JsonTreeObject;
import model.Composition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import parsing.Keyframe;
import reader.JsonStreamReader;
import reader.ReaderException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AndroidAppTest {
    /**
     * The start frame is compared exactly, and the value with equals, so the expected value must
     * have the parsed value's boxed type: Integer for images and Float for decoded painters.
     */
    private static void assertKeyframe(Keyframe keyframe, float startFrame, Object value) {
        assertEquals(startFrame, keyframe.startFrame, 0f);
        assertEquals(value, keyframe.value);
    }

    @Test
    public void startShowsStartPageAndRoutesLinks() {
        // Cleared first so the assertion below proves that onCreate sets it.
        AppUtils.instance = null;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(AppUtils.instance);
        // The WebView is the only view set as content, so it is the content frame's first child.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.start_url), shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Widget links stay in the WebView: the client returns true and loads the URL itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://widget.connect.example/x"));
        assertEquals("https://widget.connect.example/x", shadowOf(webView).getLastLoadedUrl());
        // A download link is loaded in the WebView with its download parameter removed.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://site.example/file?id=7&download=true"));
        assertEquals("https://site.example/file?id=7", shadowOf(webView).getLastLoadedUrl());
        // An empty URL is left unhandled and starts no activity.
        assertFalse(client.shouldOverrideUrlLoading(webView, ""));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Any other host opens outside the app through a view intent aimed at one browser package,
        // with Custom Tabs extras: a session key holding no binder, instant apps enabled and share
        // state 0.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/page"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://other.example/page", intent.getDataString());
        assertEquals("com.android.chrome", intent.getPackage());
        assertTrue(intent.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        assertNull(intent.getExtras().getBinder("android.support.customtabs.extra.SESSION"));
        assertTrue(intent.getBooleanExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false));
        assertEquals(0, intent.getIntExtra("androidx.browser.customtabs.extra.SHARE_STATE", -1));
    }

    @Test
    public void appNameFromManifestOrUnknown() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The label comes from the installed app's manifest.
        assertEquals("App Web", AppUtils.getAppName(activity));
        // Reports a package that isn't installed, so the lookup falls back to Unknown.
        ContextWrapper missing = new ContextWrapper(activity) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                ApplicationInfo info = new ApplicationInfo();
                info.packageName = "no.such.app";
                return info;
            }
        };
        assertEquals("Unknown", AppUtils.getAppName(missing));
    }

    @Test
    public void postMessageScriptIsOneLine() {
        // A LinkedHashMap keeps the put order, which the expected JSON text follows.
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", "ready");
        message.put("count", 2);
        assertEquals("window.postMessage({\"type\":\"ready\",\"count\":2}, '*')",
                PostMessageScriptKt.postMessageScript(new JsonTreeObject(message)));
    }

    @Test
    public void iconsReadKeyframes() throws ReaderException {
        // Key a is skipped, and k holds two keyframes, the first with a fractional value.
        String keyframes = "{\"a\": 1, \"k\": [{\"t\": 0, \"s\": 10.6}, {\"t\": 12, \"s\": 3}]}";
        List image = AppUtils.createImageIcon(new JsonStreamReader(keyframes), new Composition()).keyframes;
        assertEquals(2, image.size());
        // 10.6 rounds to the Integer 11, because image values ignore the scale.
        assertKeyframe((Keyframe) image.get(0), 0, 11);
        assertKeyframe((Keyframe) image.get(1), 12, 3);
        // Bitmap icons are expected to read the same rounded value.
        List bitmap = AppUtils.createBitmapIcon(new JsonStreamReader(keyframes), new Composition()).keyframes;
        assertKeyframe((Keyframe) bitmap.get(0), 0, 11);

        List resource = AppUtils.createResourceIcon(new JsonStreamReader(
                "{\"k\": [{\"t\": 0, \"s\": [10, 20]}, {\"t\": 30, \"s\": [40, 50]}]}"), new Composition()).keyframes;
        // Each [x, y] is scaled by density 2, so [10, 20] becomes (20, 40).
        assertKeyframe((Keyframe) resource.get(0), 0, new PointF(20, 40));
        assertKeyframe((Keyframe) resource.get(1), 30, new PointF(80, 100));
        // A bare number array under k is a static vector and gives one keyframe at frame 0.
        List staticVector = AppUtils.createResourceIcon(new JsonStreamReader("{\"k\": [10, 20]}"), new Composition()).keyframes;
        assertEquals(1, staticVector.size());
        assertKeyframe((Keyframe) staticVector.get(0), 0, new PointF(20, 40));

        // With true the value is scaled, 1.5 becoming 3; with false it is read as 1.5.
        assertKeyframe((Keyframe) AppUtils.newDecodedPainter(new JsonStreamReader("{\"k\": 1.5}"), new Composition(), true)
                .keyframes.get(0), 0, 3f);
        assertKeyframe((Keyframe) AppUtils.newDecodedPainter(new JsonStreamReader("{\"k\": 1.5}"), new Composition(), false)
                .keyframes.get(0), 0, 1.5f);
    }

    @Test
    public void expressionWarnsAndBrokenJsonFails() throws ReaderException {
        Composition composition = new Composition();
        // A string under k is an expression, which gives no keyframes and one warning.
        assertTrue(AppUtils.createImageIcon(new JsonStreamReader("{\"k\": \"$x = 1\"}"), composition).keyframes.isEmpty());
        assertEquals(1, composition.getWarnings().size());
        // Truncated JSON makes the stream reader fail, and the failure surfaces as
        // ReaderException.
        assertThrows(ReaderException.class,
                () -> AppUtils.createImageIcon(new JsonStreamReader("{\"k\": ["), composition));
    }
}

/*
 * Checks the two web-view screens and the poster gallery. The web test reads ShadowWebView to see
 * that each page loads its play_url, and that the landscape screen also sends the header map from
 * its intent. The gallery test serves a poster from ServerRule and waits for the image to show.
 * Glide is torn down after each test.
 */
package com.velmeria.amj.cast;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmeria.amj.R;
import com.velmeria.amj.ServerRule;
import com.velmeria.amj.page.activity.HorizontalWebViewActivity;
import com.velmeria.amj.page.activity.ImageGalleryActivity;
import com.velmeria.amj.page.activity.WebViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

import static com.velmeria.amj.Looping.waitForMovingTheClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAndGalleryTest {

    /**
     * galleryShowsThePoster calls start itself before it uses the server.
     */
    @Rule
    public final ServerRule serverRule = ServerRule.startedByTheTest();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void webPagesLoadTheirAddress() {
        String url = "http://127.0.0.1/play/101";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("play_url", url).putExtra("iqy_movie_title", "第一季 第1集");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("第一季 第1集", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(url, webView(page).getLastLoadedUrl());

        HashMap<String, String> header = new HashMap<>();
        header.put("Referer", "http://127.0.0.1/");
        // The same intent, keeping play_url and the title, is pointed at the landscape screen and
        // given a header map.
        intent.setClass(RuntimeEnvironment.getApplication(), HorizontalWebViewActivity.class)
                .putExtra("iqy_movie_header", header);
        HorizontalWebViewActivity horizontal =
                Robolectric.buildActivity(HorizontalWebViewActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, horizontal.getRequestedOrientation());
        assertEquals(url, webView(horizontal).getLastLoadedUrl());
        // The header map from the intent reaches loadUrl as its extra HTTP headers.
        assertEquals(header, webView(horizontal).getLastAdditionalHttpHeaders());
    }

    @Test
    public void galleryShowsThePoster() throws Exception {
        serverRule.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // show only starts an intent from the host; the gallery is then built from that intent.
        ImageGalleryActivity.show(host, serverRule.getServer().getBaseUrl() + "media/poster/101.png");
        Intent started = shadowOf(host).getNextStartedActivity();
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, started).setup().get();
        ImageView poster = gallery.findViewById(R.id.iv_gallery_image);
        // The image arrives asynchronously, so the test waits for a drawable; a positive intrinsic
        // width shows a decoded image was set.
        waitForMovingTheClock(() -> poster.getDrawable() != null);
        assertNotNull(poster.getDrawable());
        assertTrue(poster.getDrawable().getIntrinsicWidth() > 0);
        // Tapping the poster closes the gallery.
        poster.performClick();
        assertTrue(gallery.isFinishing());
    }

    /**
     * ShadowWebView records the last URL and the extra headers passed to loadUrl.
     */
    private static ShadowWebView webView(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }
}

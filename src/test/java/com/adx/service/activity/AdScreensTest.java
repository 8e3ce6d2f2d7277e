/*
 * Runs both banner screens under Robolectric and checks what they show. On the banner screen the
 * spinner goes away, and the layout shows the banner either at once or after the reveal delay; an
 * empty id closes the screen. On the splash screen the close button stays hidden until
 * CLOSE_DELAY_MS has passed, then a click on it closes the screen.
 */
package com.adx.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.zentetro.proxyfree.ultimate.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    /**
     * Both screens read their ad id from BannerAdActivity.EXTRA_AD_ID, so one helper builds both
     * intents.
     */
    private static Intent intent(Class<?> screen, String adId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(BannerAdActivity.EXTRA_AD_ID, adId);
    }

    @Test
    public void bannerScreenDropsSpinnerRevealsLateOrClosesOnFailure() {
        BannerAdActivity shown = Robolectric.buildActivity(BannerAdActivity.class,
                intent(BannerAdActivity.class, "banner")).setup().get();
        // setup() runs through resume, and the test expects the load already answered and the
        // spinner removed by then.
        assertNull(shown.findViewById(R.id.progressBanner));
        LinearLayout layout = shown.findViewById(R.id.layoutBanner);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals("Ad", ((AdView) layout.getChildAt(0)).getText().toString());

        BannerAdActivity late = Robolectric.buildActivity(BannerAdActivity.class,
                intent(BannerAdActivity.class, "banner").putExtra(BannerAdActivity.EXTRA_DELAY_REVEAL, true)).setup().get();
        LinearLayout lateLayout = late.findViewById(R.id.layoutBanner);
        assertNull(late.findViewById(R.id.progressBanner));
        assertEquals(View.INVISIBLE, lateLayout.getVisibility());
        // 1500 ms covers the reveal delay; idling the main looper runs the posted reveal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, lateLayout.getVisibility());

        BannerAdActivity failed = Robolectric.buildActivity(BannerAdActivity.class,
                intent(BannerAdActivity.class, "")).setup().get();
        assertTrue(failed.isFinishing());
    }

    @Test
    public void splashCloseButtonAppearsLateAndCloses() {
        SplashBannerActivity splash = Robolectric.buildActivity(SplashBannerActivity.class,
                intent(SplashBannerActivity.class, "splash")).setup().get();
        View close = splash.closeButton;
        assertEquals(View.GONE, close.getVisibility());

        // Idling exactly CLOSE_DELAY_MS runs the task that onCreate posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashBannerActivity.CLOSE_DELAY_MS));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();

        assertTrue(splash.isFinishing());
    }
}

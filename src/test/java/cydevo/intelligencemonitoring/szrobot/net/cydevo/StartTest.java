/*
 * Starts the app from its launcher activity. The guide of four pages appears only on the first
 * start and shows its start button on the last page alone. The button leads to the login, and a
 * second start opens the login directly.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.BaiduMapActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LoginActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /**
     * The launcher finishes once it has started the next screen, which is awaited here.
     */
    private static void launch() {
        BaiduMapActivity launcher = Robolectric.setupActivity(BaiduMapActivity.class);
        App.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theGuideShowsOnTheFirstStartOnlyAndOpensTheLogin() {
        launch();
        SplashActivity guide = next(SplashActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_view);
        View start = guide.findViewById(R.id.bu_start);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        // Only page index 3, the last, shows the button, and moving back to page 2 hides it again.
        pager.setCurrentItem(3);
        App.idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(2);
        App.idle();
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(3);
        App.idle();
        start.performClick();
        assertTrue(guide.isFinishing());
        next(LoginActivity.class);

        launch();
        next(LoginActivity.class);
    }
}

/*
 * Opens LampDetailActivity directly, with the extras the project list puts in its intent, after
 * logging in through mainScreen, then checks what the screen loads from the server: weather, run
 * data for the given date, and charts that its WebViews get as javascript URLs. open builds and
 * sets up the screen, detail also waits until the readings show, chart reads a WebView's last
 * loaded URL and noData counts the charts that show their no-data text. The tests step back a day
 * at a time with iv_showleft, poll the device with iv_refresh, and check that a stopped screen
 * sends no more queries.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LampDetailTest extends AppTest {

    /** The detail of a lamp on a day, as the project list opens it. */
    static ActivityController<LampDetailActivity> open(int lamp, String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LampDetailActivity.class);
        // The lamp id goes in as a string; the guid and title stay fixed.
        intent.putExtra("lamp_id", String.valueOf(lamp));
        intent.putExtra("lampguid", "1708280300000012");
        intent.putExtra("date", date);
        intent.putExtra("lampDetailTitle", "HR-34");
        return Robolectric.buildActivity(LampDetailActivity.class, intent).setup();
    }

    /** The detail of a lamp on 16 December, once its readings show. */
    static LampDetailActivity detail(int lamp) {
        LampDetailActivity detail = open(lamp, "2026-12-16 10:00:00").get();
        // Waits on two fields, so that both the battery reading and the position are in before a
        // test reads them.
        App.until(() -> text(detail, R.id.battary_capacity).endsWith("%") && !text(detail, R.id.tv_position).isEmpty());
        return detail;
    }

    private static String chart(LampDetailActivity detail, int id) {
        // Robolectric's WebView shadow keeps the last URL loaded, which is null before any load.
        return shadowOf((WebView) detail.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void theDetailShowsWeatherRunDataAndChartsAndStepsBackADay() {
        mainScreen();
        LampDetailActivity detail = detail(609);
        assertEquals("Shenzhen", text(detail, R.id.tv_position));
        assertEquals("Sunny", text(detail, R.id.tv_Weather_Condition));
        assertEquals("60.0%", text(detail, R.id.battary_capacity));
        // String.valueOf turns a null URL into "null", so the check keeps waiting instead of
        // throwing.
        App.until(() -> String.valueOf(chart(detail, R.id.mWebView1)).startsWith("javascript:getOption("));
        // The first run-data request carries the date from the intent; the weather request carries
        // the lamp id.
        assertEquals("2026-12-16 10:00:00", server.calls("realtimedata/rundata24h").get(0).params.get("date"));
        assertEquals("609", server.calls("realtimedata/weatherdata").get(0).params.get("lampid"));
        assertTrue(chart(detail, R.id.mWebView1).contains("value:['2026-12-16 06:00:00',11.8]"));
        assertTrue(chart(detail, R.id.mWebView).contains("2026-12-16 10:00:00"));

        detail.findViewById(R.id.iv_showleft).performClick();
        // The left arrow asks for one day earlier: 2026-12-16 10:00:00 becomes 2026-12-15
        // 10:00:00.
        App.until(() -> server.calls("realtimedata/rundata24h").size() == 2);
        assertEquals("2026-12-15 10:00:00", server.calls("realtimedata/rundata24h").get(1).params.get("date"));
        App.until(() -> chart(detail, R.id.mWebView1).contains("2026-12-15 20:00:00"));
        // That day has readings, so none of the three charts shows the no-data text.
        assertEquals(0, noData(detail));

        detail.findViewById(R.id.iv_showleft).performClick();
        // One more step back reaches a day with no readings: all three charts show the text and
        // the first WebView is hidden.
        App.until(() -> noData(detail) == 3);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.mWebView1).getVisibility());
    }

    @Test
    public void aDayWithoutReadingsWithinTheChartsFirstTwoSecondsKeepsTheNoDataText() {
        mainScreen();
        LampDetailActivity detail = open(609, "2026-12-15 10:00:00").get();
        // untilNow keeps the looper clock still, so the no-data state is reached before any chart
        // delay can run.
        App.untilNow(() -> chart(detail, R.id.mWebView1) != null);
        detail.findViewById(R.id.iv_showleft).performClick();
        App.untilNow(() -> noData(detail) == 3);
        // 25 idles move the looper clock on by 25 × 100 ms = 2.5 seconds, past the charts' first
        // two seconds.
        for (int i = 0; i < 25; i++) {
            App.idle();
        }
        assertEquals(3, noData(detail));
    }

    /** How many of the three charts show their no-data text in place of the chart. */
    private static int noData(LampDetailActivity detail) {
        ArrayList<View> shown = new ArrayList<>();
        // Counts the views whose text matches, found anywhere under the decor view.
        detail.getWindow().getDecorView().findViewsWithText(shown, "No 24-hour run data", View.FIND_VIEWS_WITH_TEXT);
        return shown.size();
    }

    @Test
    public void theRefreshAsksTheDeviceAndShowsTheNewReadings() {
        mainScreen();
        LampDetailActivity detail = detail(609);
        detail.findViewById(R.id.iv_refresh).performClick();
        App.until(() -> "Real-time data updated".equals(toast()));
        // The screen asked for status on opening and the refresh asked again, so two queries are
        // on record.
        assertEquals(2, server.calls("controlcenter/query/status").size());
        // The update time changes from the intent's date once the device's answer comes in.
        App.until(() -> !"2026-12-16 10:00:00".equals(text(detail, R.id.updatetime)));
        assertNotEquals("", text(detail, R.id.updatetime).trim());
    }

    @Test
    public void eachRefreshGetsItsWholeWaitAndAStoppedScreenStopsAsking() {
        mainScreen();
        LampDetailActivity detail = detail(609);
        refreshesWithoutATimeout(detail.findViewById(R.id.iv_refresh));

        ActivityController<LampDetailActivity> screen = open(609, "2026-12-16 10:00:00");
        App.until(() -> text(screen.get(), R.id.battary_capacity).endsWith("%"));
        // Takes the count after this screen's own opening query, so the refresh below adds exactly
        // one.
        int asked = server.calls("controlcenter/query/status").size();
        screen.get().findViewById(R.id.iv_refresh).performClick();
        // Stops the screen right after the refresh, while its polling is still under way.
        screen.pause().stop();
        App.until(() -> server.calls("controlcenter/query/status").size() == asked + 1);
        // 15 idles move the looper clock on by 1.5 seconds; no further status query may arrive in
        // that time.
        for (int i = 0; i < 15; i++) {
            App.idle();
        }
        assertEquals(asked + 1, server.calls("controlcenter/query/status").size());
    }
}

/*
 * Robolectric tests of the main screen's alarm list, checked against the alarmmonitor/query calls
 * recorded by a LampServer. They cover the first page with its per-level counts, loading the next
 * page by dragging up, reloading by dragging down, and filtering by level and by alarm code. They
 * also cover retrying a page after a network error and a level loaded while another tab is in
 * front. Rows are counted through rows, and the start, level and code parameters of each query are
 * read back from the server's call list.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.support.v7.widget.RecyclerView;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import server.LampServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AlarmTest extends AppTest {

    @Test
    public void theAlarmListShowsAlarmsCountsLevelsAndPages() {
        MainActivity main = mainScreen();
        // Both the first page and the level counts must have arrived before the rows and totals
        // are read.
        App.until(() -> rows(main, R.id.recycler_view) == 10 && text(main, R.id.tv_first_level).equals("12"));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        View first = list.getChildAt(0);
        assertEquals("HR-35", text(first, R.id.tv_lampname));
        assertEquals("Harbour Road", text(first, R.id.textView11));
        assertEquals("2026-12-16 09:30:00", text(first, R.id.tv_start_time));
        assertEquals("Battery low", text(first, R.id.tv_description));
        assertEquals("5", text(main, R.id.tv_two_level));
        assertEquals("4", text(main, R.id.tv_three_level));
        assertEquals("3", text(main, R.id.tv_four_level));

        // With the list at its last row, dragging nrl_test up from y 300 to 50 asks for the next
        // page. The second query sends start 2, and the list grows from 10 to 12 rows.
        list.scrollToPosition(9);
        App.idle();
        drag(main.findViewById(R.id.nrl_test), 300, 50);
        App.until(() -> rows(main, R.id.recycler_view) == 12);
        assertEquals("2", server.calls("alarmmonitor/query").get(1).params.get("start"));

        list.scrollToPosition(0);
        App.idle();
        // At the top, dragging down from 50 to 300 reloads the first page. The third query sends
        // start 1, and the list drops back to 10 rows, replacing the rows rather than appending.
        drag(main.findViewById(R.id.nrl_test), 50, 300);
        App.until(() -> rows(main, R.id.recycler_view) == 10);
        assertEquals("1", server.calls("alarmmonitor/query").get(2).params.get("start"));

        // ll_four sends level 3 and restarts paging at start 1; the 3 rows match the tv_four_level
        // count of 3.
        main.findViewById(R.id.ll_four).performClick();
        App.until(() -> rows(main, R.id.recycler_view) == 3);
        LampServer.Call call = server.calls("alarmmonitor/query").get(3);
        assertEquals("3", call.params.get("level"));
        assertEquals("1", call.params.get("start"));
        // A pull-down refresh keeps the chosen level: the fifth query still sends level 3, and the
        // rows stay at 3.
        drag(main.findViewById(R.id.nrl_test), 50, 300);
        App.until(() -> server.calls("alarmmonitor/query").size() == 5);
        assertEquals("3", server.calls("alarmmonitor/query").get(4).params.get("level"));
        App.until(() -> rows(main, R.id.recycler_view) == 3);

        list.getChildAt(0).performClick();
        LampDetailActivity detail = next(LampDetailActivity.class);
        // The tapped alarm row opens its lamp, passing id 611 as a String extra.
        assertEquals("611", detail.getIntent().getStringExtra("lamp_id"));
    }

    @Test
    public void theCodeFilterListsOnlyAlarmsWithThePickedCodes() {
        MainActivity main = mainScreen();
        App.until(() -> rows(main, R.id.recycler_view) == 10);
        ViewGroup tags = codeFilter(main);
        // One tag per alarm code, in the order the codes are listed.
        assertEquals(3, tags.getChildCount());
        assertEquals("Battery low", tag(tags, 0).getText().toString());
        assertEquals("Lamp failure", tag(tags, 1).getText().toString());
        assertEquals("Device offline", tag(tags, 2).getText().toString());

        tags.getChildAt(1).performClick();
        // Checked state is read from each tag background's drawable state; only the tapped tag is
        // checked.
        int[] checked = {android.R.attr.state_checked};
        assertTrue(StateSet.stateSetMatches(checked, tag(tags, 1).getBackground().getState()));
        assertFalse(StateSet.stateSetMatches(checked, tag(tags, 0).getBackground().getState()));
        // Picking one code shows its alarms in the second list, recycler_view1, inside
        // framLayOut1.
        App.until(() -> rows(main, R.id.recycler_view1) == 4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.framLayOut1).getVisibility());
        RecyclerView list = main.findViewById(R.id.recycler_view1);
        assertEquals("Lamp failure", text(list.getChildAt(0), R.id.tv_description));

        // Picking a second code adds to the filter. The third query is a GET with codefiltercnt 2,
        // codefilter[0] E02 and codefilter[1] E03, and seven rows come back.
        tags.getChildAt(2).performClick();
        App.until(() -> server.calls("alarmmonitor/query").size() == 3);
        App.until(() -> rows(main, R.id.recycler_view1) == 7);
        LampServer.Call call = server.calls("alarmmonitor/query").get(2);
        assertEquals("GET", call.method);
        assertEquals("2", call.params.get("codefiltercnt"));
        assertEquals("E02", call.params.get("codefilter[0]"));
        assertEquals("E03", call.params.get("codefilter[1]"));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndALevelLoadedBehindAnotherTabStaysShown() {
        MainActivity main = mainScreen();
        App.until(() -> rows(main, R.id.recycler_view) == 10);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        list.scrollToPosition(9);
        App.idle();
        // The proxy port is swapped so the next page request fails, then restored afterwards.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");  // nothing listens there
        drag(main.findViewById(R.id.nrl_test), 300, 50);
        App.until(() -> "Network error".equals(toast()));
        System.setProperty("http.proxyPort", port);
        // The failed request never reached the server, so the retry is the second recorded query
        // and still sends start 2.
        drag(main.findViewById(R.id.nrl_test), 300, 50);
        App.until(() -> rows(main, R.id.recycler_view) == 12);
        assertEquals("2", server.calls("alarmmonitor/query").get(1).params.get("start"));

        // The TabLayout's first child is its tab strip, and the tabs are the strip's children.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        main.findViewById(R.id.ll_four).performClick();
        // Level 3's query runs while the third tab is in front. Going back to the first tab must
        // still show its 3 rows.
        strip.getChildAt(2).performClick();
        App.until(() -> server.calls("alarmmonitor/query").size() == 3);
        App.idle();
        strip.getChildAt(0).performClick();
        App.until(() -> rows(main, R.id.recycler_view) == 3);
    }

    private static TextView tag(ViewGroup tags, int position) {
        // Each tag is a ViewGroup whose first child is the TextView holding the code's
        // description.
        return (TextView) ((ViewGroup) tags.getChildAt(position)).getChildAt(0);
    }
}

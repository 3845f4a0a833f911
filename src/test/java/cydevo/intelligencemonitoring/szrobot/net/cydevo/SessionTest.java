/*
 * Checks that requests sent after the server has forgotten the session log in again with the saved
 * user and are then repeated with the same filters, for both the alarm list and a lamp's detail.
 * queries collects every alarm query the server received.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.view.ViewGroup;

import org.junit.Test;

import java.util.List;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import server.LampServer;

import static org.junit.Assert.assertEquals;

public class SessionTest extends AppTest {

    private List<LampServer.Call> queries() {
        return server.calls("alarmmonitor/query");
    }

    @Test
    public void theAlarmListLogsInAgainWithTheSavedUserAndAsksForTheChosenLevelOrCodes() {
        MainActivity main = mainScreen();
        // The list starts with ten alarms, and ll_four narrows it to three.
        App.until(() -> rows(main, R.id.recycler_view) == 10);
        main.findViewById(R.id.ll_four).performClick();
        App.until(() -> rows(main, R.id.recycler_view) == 3);

        int asked = queries().size();
        server.forgetSessions();
        // A downward drag on the refresh layout reloads the list after the session is gone.
        drag(main.findViewById(R.id.nrl_test), 50, 300);
        App.until(() -> server.calls("applogin").size() > 1 && queries().size() > asked + 1 && rows(main, R.id.recycler_view) == 3);
        assertEquals("admin", server.calls("applogin").get(1).params.get("uname"));
        assertEquals("admin123", server.calls("applogin").get(1).params.get("upasswd"));
        // Every query since the drag, including the one repeated after login, keeps level 3.
        for (LampServer.Call query : queries().subList(asked, queries().size())) {
            assertEquals("3", query.params.get("level"));
        }

        server.forgetSessions();
        ViewGroup tags = codeFilter(main);
        tags.getChildAt(1).performClick();
        App.until(() -> rows(main, R.id.recycler_view1) == 4);
        // The second tag's code goes into the first codefilter slot.
        assertEquals("E02", queries().get(queries().size() - 1).params.get("codefilter[0]"));
    }

    @Test
    public void anEndedSessionIsRenewedOnceBeforeTheDetailAsksAgain() {
        mainScreen();
        server.forgetSessions();
        LampDetailActivity detail = LampDetailTest.detail(609);
        assertEquals("Shenzhen", text(detail, R.id.tv_position));
        for (int i = 0; i < 10; i++) {
            App.idle();
        }
        // Exactly one new login and one repeated weather request show that the session is renewed
        // once and not in a loop.
        assertEquals(2, server.calls("applogin").size());
        assertEquals(2, server.calls("realtimedata/weatherdata").size());
    }
}

/*
 * Drives the main screen's project list against the test server. It checks what each group row and
 * lamp row shows, which screen a click opens and with which extras, and how adding a lamp to group
 * 1 and removing it changes that group. It also checks that tabs removed before their reply
 * arrives take no late answer. projects waits for the list's adapter, child inflates one lamp row
 * to read its name, and closeTabs removes the fragments in one transaction.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.ProjectDetailActivity;

import static org.junit.Assert.assertEquals;

public class ProjectTest extends AppTest {

    static ExpandableListView projects(MainActivity main) {
        ExpandableListView list = main.findViewById(R.id.expandlist);
        // The adapter is set only once the project data has arrived, so callers must not read
        // groups before this returns.
        App.until(() -> list.getExpandableListAdapter() != null);
        return list;
    }

    /**
     * The row is built with no view to reuse, so the text comes from a fresh inflation of that
     * child and not from a row already on screen.
     */
    static String child(ExpandableListView list, int group, int child) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        return text(adapter.getChildView(group, child, false, null, list), R.id.tvlamp);
    }

    @Test
    public void theProjectListShowsItsGroupsAndOpensLampsAndProjects() {
        MainActivity main = mainScreen();
        ExpandableListView list = projects(main);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(5, adapter.getGroupCount());
        assertEquals("Latest", adapter.getGroup(0));
        assertEquals("HR-35", child(list, 1, 0));
        View harbour = adapter.getGroupView(2, false, null, list);
        assertEquals("Harbour Road", text(harbour, R.id.tv_group_title));
        // The counts are split over two views: "(2/" and "3)" read as two of the three lamps in
        // Harbour Road, whose rows are children 0 to 2.
        assertEquals("(2/", text(harbour, R.id.tv_sum));
        assertEquals("3)", text(harbour, R.id.tv_total));
        assertEquals("18℃", text(harbour, R.id.city_temp));
        assertEquals(R.drawable.w100, image(harbour, R.id.weather_img));

        // Child 0 shows the online set of icons (green light, lit bulb, normal status, charging
        // battery), and child 2 shows the offline set of red light, unlit bulb and warning icon.
        View lamp = adapter.getChildView(2, 0, false, null, list);
        assertEquals("HR-34", text(lamp, R.id.tvlamp));
        assertEquals("12.6 V", text(lamp, R.id.tv_battary));
        assertEquals(R.drawable.lamp_green, image(lamp, R.id.lamp_green));
        assertEquals(R.drawable.bulb1, image(lamp, R.id.iv_bulb));
        assertEquals(R.drawable.duidui, image(lamp, R.id.imageView2));
        assertEquals(R.drawable.battary_threequarter_charging, image(lamp, R.id.iv_battary));
        View offline = adapter.getChildView(2, 2, false, null, list);
        assertEquals(R.drawable.lamp_red, image(offline, R.id.lamp_green));
        assertEquals(R.drawable.bulb, image(offline, R.id.iv_bulb));
        assertEquals(R.drawable.lamp_warning, image(offline, R.id.imageView2));

        // A child has a flat list position only while its group is expanded, so the click below
        // needs the expansion and the idle pass first.
        list.expandGroup(2);
        App.idle();
        list.performItemClick(lamp, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
        LampDetailActivity detail = next(LampDetailActivity.class);
        assertEquals("609", detail.getIntent().getStringExtra("lamp_id"));
        assertEquals("1708280300000012", detail.getIntent().getStringExtra("lampguid"));

        // A click on the group row, not on a lamp, opens the project's own screen with its weather
        // and lamp list.
        list.performItemClick(harbour, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 0);
        ProjectDetailActivity project = next(ProjectDetailActivity.class);
        assertEquals("Harbour Road", text(project, R.id.tv_project_name));
        assertEquals("18℃", text(project, R.id.city_temp));
        assertEquals("06:58", text(project, R.id.sunrise_text));
        RecyclerView lamps = project.findViewById(R.id.recycler_view);
        // The recycler view fills after its detail request, so the test waits for both the adapter
        // and all three lamp rows.
        App.until(() -> lamps.getAdapter() != null && lamps.getChildCount() == 3);
        assertEquals("1311", server.calls("setting/usergroup/querydetails").get(0).params.get("id"));
        assertEquals("HR-35", text(lamps.getChildAt(1), R.id.tvlamp));
        assertEquals(R.drawable.lamp_warning, image(lamps.getChildAt(1), R.id.imageView2));

        lamps.getChildAt(1).performClick();
        detail = next(LampDetailActivity.class);
        Intent intent = detail.getIntent();
        assertEquals("610", intent.getStringExtra("lamp_id"));
        // This extra carries the clicked row's index, here 1 for the second lamp.
        assertEquals(1, intent.getIntExtra("proj_postion", -1));
        project.findViewById(R.id.iv_back).performClick();
        assertEquals(true, project.isFinishing());
    }

    @Test
    public void aWatchedLampJoinsTheWatchedGroupUntilItIsRemoved() {
        mainScreen();
        LampDetailActivity detail = LampDetailTest.detail(609);
        detail.findViewById(R.id.iv_addto).performClick();
        popup().findViewById(R.id.guanzhu).performClick();
        popup().findViewById(R.id.iv_add).performClick();
        App.until(() -> "Added successfully".equals(toast()));
        ExpandableListView list = projects(Robolectric.setupActivity(MainActivity.class));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
        assertEquals("HR-34", child(list, 1, 1));

        detail.findViewById(R.id.iv_addto).performClick();
        popup().findViewById(R.id.guanzhu).performClick();
        popup().findViewById(R.id.tv_remove).performClick();
        App.until(() -> "Removed successfully".equals(toast()));
        list = projects(Robolectric.setupActivity(MainActivity.class));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        assertEquals("HR-35", child(list, 1, 0));
    }

    /** The screen's tabs go, as they do when the screen closes. */
    private static void closeTabs(MainActivity main) {
        // All fragments go in one transaction, and commitNow runs it at once, so the tabs are gone
        // before the caller's next step.
        FragmentTransaction removal = main.getSupportFragmentManager().beginTransaction();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            removal.remove(tab);
        }
        removal.commitNow();
    }

    @Test
    public void tabsClosedBeforeTheirAnswersTakeNoLateAnswer() throws Exception {
        MainActivity projects = mainScreen();
        projects(projects);
        int asked = server.calls("comm/lampnav/withweather").size();
        // the pull down's own listener asks again a second later; the tabs close right after it asks
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        View swipe = projects.findViewById(R.id.swipeRefreshLayout);
        // the tab sets the listener on its loading thread, which may still be busy after the list shows
        App.until(() -> {
            try {
                return pull.get(swipe) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is rethrown as a test
                // failure.
                throw new AssertionError(e);
            }
        });
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        CydeVo.handler.postDelayed(() -> closeTabs(projects), 1000);
        // The wait counts exactly one request beyond those made while loading, so the refresh did
        // ask before the tabs went.
        App.until(() -> server.calls("comm/lampnav/withweather").size() == asked + 1);

        // The control tab gets the same check: a typed ID sends a lampinfo request, and the tab is
        // removed before its reply.
        MainActivity main = controlTab();
        ControlTest.type(main, "1708280300000099");
        closeTabs(main);
        App.until(() -> server.calls("app/lampinfo").size() == 1);
        // Ten idle passes let any reply still in flight reach the removed tabs. The test passes
        // only if handling it throws nothing.
        for (int i = 0; i < 10; i++) {
            App.idle();
        }
    }
}

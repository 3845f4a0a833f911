/*
 * Checks single rules of the app one at a time. These cover which battery icon a lamp row picks,
 * that a reused alarm row clears an unknown code's description, and that widgets built in code
 * draw and keep their state. They also cover how the day steps on the lamp detail, that chart data
 * stays balanced, how a device refresh and the ID field report, and what a non-JSON reply shows.
 * The first three tests build adapters or views directly on the application context. The rest
 * drive screens against the test server.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.MyBaseExpandableListAdapter;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.ViewPagerAdapter;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.WarnFragmentAdatper;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.WarnFragmentAdatperQuery;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AlarmmonitorQuery;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.AsBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ProjectFragmentBean1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.TabBean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.WarnFragmentHolder;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.holder.WarnFragmentHolderQuery;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.CustomizeTabLayout;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.LWLProgressAnimation;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.CodeDataUtils;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends AppTest {

    /**
     * Builds one project holding one lamp from JSON and reads the battery icon of its single row.
     * A null capacity is written as a bare null and any other as a quoted string, so
     * batteryIcon("0", 0) parses
     * {group:[{groupTitle:'p',list:[{lamp:'l',battaryCapacity:'0',charging:0}]}]}.
     */
    private static int batteryIcon(String capacity, int charging) {
        ProjectFragmentBean1.DATABean data = JsonUtil.parseJsonToBean("{group:[{groupTitle:'p',list:[{lamp:'l',battaryCapacity:"
                + (capacity == null ? null : "'" + capacity + "'") + ",charging:" + charging + "}]}]}", ProjectFragmentBean1.DATABean.class);
        MyBaseExpandableListAdapter adapter = new MyBaseExpandableListAdapter(RuntimeEnvironment.getApplication());
        adapter.getListData(data);
        View row = adapter.getChildView(0, 0, false, null, new ExpandableListView(RuntimeEnvironment.getApplication()));
        return image(row, R.id.iv_battary);
    }

    @Test
    public void theBatteryIconFollowsCapacityAndCharging() {
        // A missing capacity and the text undefined both give the unknown icon, whatever the
        // charging flag. "0" while not charging gives the empty battery, and "100" while charging
        // gives the charging icon asserted.
        assertEquals(R.drawable.battary_unknow, batteryIcon(null, 0));
        assertEquals(R.drawable.battary_unknow, batteryIcon("undefined", 1));
        assertEquals(R.drawable.battery_empty, batteryIcon("0", 0));
        assertEquals(R.drawable.battery_quarter_charging_8, batteryIcon("100", 1));
    }

    @Test
    public void aRecycledAlarmRowWithAnUnknownCodeShowsNoEarlierDescription() {
        Context app = RuntimeEnvironment.getApplication();
        // The application context gets the app theme before rows are inflated from it.
        app.setTheme(R.style.AppTheme);
        // The code list knows only E01, so the second alarm, E09, has no description.
        CodeDataUtils.getInstans().setList(JsonUtil.parseJsonToBean("{codelist:[{code:'E01',desc:'Battery low'}]}", AsBean.DATABean.class).getCodelist());
        List<AlarmmonitorQuery.DATABean.AlarmdataBean> alarms = Arrays.asList(
                JsonUtil.parseJsonToBean("[{code:'E01'},{code:'E09'}]", AlarmmonitorQuery.DATABean.AlarmdataBean[].class));
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        WarnFragmentAdatper adapter = new WarnFragmentAdatper(alarms, app);
        WarnFragmentHolder row = adapter.onCreateViewHolder(parent, 0);
        // The same holder is bound to row 0 and then to row 1, as a recycled view would be. The
        // empty text after the second bind shows that "Battery low" from the first was cleared,
        // not kept.
        adapter.onBindViewHolder(row, 0);
        assertEquals("Battery low", row.tvDescription.getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("", row.tvDescription.getText().toString());
        // The query adapter has its own holder class and is checked the same way.
        WarnFragmentAdatperQuery query = new WarnFragmentAdatperQuery(alarms, app);
        WarnFragmentHolderQuery queryRow = query.onCreateViewHolder(parent, 0);
        query.onBindViewHolder(queryRow, 0);
        query.onBindViewHolder(queryRow, 1);
        assertEquals("", queryRow.tvDescription.getText().toString());
    }

    @Test
    public void widgetsMadeInCodeDrawKeepTheirTabOnNewDataAndLetPagesGo() {
        Context app = RuntimeEnvironment.getApplication();
        LWLProgressAnimation ring = new LWLProgressAnimation(app);
        ring.setDescrpStr("");
        ring.layout(0, 0, 300, 300);
        // The ring is laid out and drawn with an empty description, and the only check is that
        // drawing does not throw.
        ring.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

        CustomizeTabLayout tabs = new CustomizeTabLayout(app);
        ArrayList<TabBean> beans = new ArrayList<>();
        for (String title : new String[]{"a", "b", "c"}) {
            beans.add(new TabBean(R.drawable.bell_sel, R.drawable.bell, R.color.icon_select, null, title, R.color.icon_unselect, null));
        }
        tabs.setTabData(beans);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // The third tab is selected, then the same data is set again, and that tab's title must
        // still carry the selected color.
        strip.getChildAt(2).performClick();
        tabs.setTabData(beans);
        TextView third = strip.getChildAt(2).findViewById(R.id.tv_tab_title);
        assertEquals(app.getResources().getColor(R.color.icon_select), third.getCurrentTextColor());

        FrameLayout pager = new FrameLayout(app);
        ImageView page = new ImageView(app);
        pager.addView(page);
        // With an empty list of pages, destroyItem still removes the given view from its
        // container.
        new ViewPagerAdapter(new ArrayList<String>()).destroyItem(pager, 0, page);
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void theDayStepsBackAndForthAcrossAMonthInTheSlashedFormat() {
        mainScreen();
        // The detail opens on 2026/12/01 with slashes, and its first chart request is awaited
        // before any step.
        LampDetailActivity detail = LampDetailTest.open(609, "2026/12/01 08:00:00").get();
        App.until(() -> server.calls("realtimedata/rundata24h").size() == 1);
        detail.findViewById(R.id.iv_showright).performClick();
        // The step left crosses the month boundary, so the next request asks for 2026/11/30. A
        // step right then returns to 2026/12/01, keeping the slashed format and the time of day.
        detail.findViewById(R.id.iv_showleft).performClick();
        App.until(() -> server.calls("realtimedata/rundata24h").size() == 2);
        assertEquals("2026/11/30 08:00:00", server.calls("realtimedata/rundata24h").get(1).params.get("date"));
        detail.findViewById(R.id.iv_showright).performClick();
        App.until(() -> server.calls("realtimedata/rundata24h").size() == 3);
        assertEquals("2026/12/01 08:00:00", server.calls("realtimedata/rundata24h").get(2).params.get("date"));
    }

    @Test
    public void aDayWithOneReadingStillGivesEachChartWholeArrays() {
        mainScreen();
        LampDetailActivity detail = LampDetailTest.open(720, "2026-12-16 11:00:00").get();
        for (int id : new int[]{R.id.mWebView1, R.id.mWebView}) {
            WebView chart = detail.findViewById(id);
            // Each chart receives its data as a javascript:getOption( call. Matching counts of
            // opening and closing brackets show that no array was cut short, even with a single
            // reading that day.
            App.until(() -> String.valueOf(shadowOf(chart).getLastLoadedUrl()).startsWith("javascript:getOption("));
            String call = shadowOf(chart).getLastLoadedUrl();
            assertEquals(call.chars().filter(c -> c == '[').count(), call.chars().filter(c -> c == ']').count());
        }
    }

    /**
     * Opens the detail of lamp 609 for the given device ID and waits until its name is shown. It
     * then presses refresh and waits for the given toast.
     */
    private void refresh(String guid, String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LampDetailActivity.class)
                .putExtra("lamp_id", "609").putExtra("lampguid", guid).putExtra("date", "2026-12-16 10:00:00");
        LampDetailActivity detail = Robolectric.buildActivity(LampDetailActivity.class, intent).setup().get();
        App.until(() -> !text(detail, R.id.lamp_name).trim().isEmpty());
        detail.findViewById(R.id.iv_refresh).performClick();
        App.until(() -> message.equals(toast()));
    }

    @Test
    public void aDeviceRefreshReportsEachFailureOfTheCommand() {
        mainScreen();
        // Each ID yields its own failure message. Because every refresh fails, no status query is
        // ever sent.
        refresh("1708280300000015", "Unknown device type");
        refresh("1708280300000099", "The device does not exist");
        refresh("1708280300000014", "The device is not online");
        assertTrue(server.calls("controlcenter/query/status").isEmpty());
    }

    @Test
    public void theGuidLengthIsCountedAsItIsTyped() {
        MainActivity main = controlTab();
        EditText id = main.findViewById(R.id.et_ID);
        id.setText("17082");
        // Before the field is touched, typing reports nothing about length, so the last toast is
        // still the welcome one.
        assertEquals("Welcome admin, welcome to Smart Lamp", toast());
        touch(id);
        id.setText("17082");
        // After a touch, 5 typed digits leave 11 of the 16 an ID needs. Then 17 digits break the
        // rule, and exactly 16 complete it.
        assertEquals("Digits still missing: 11", toast());
        id.setText("17082803000000129");
        assertEquals("The ID does not match the rule", toast());
        id.setText("1708280300000099");
        assertEquals("The input is complete", toast());
    }

    @Test
    public void aReplyThatIsNotJsonIsReportedAndNothingIsShown() throws Exception {
        // Port 0 lets the system pick a free loopback port. Every path answers 200 with an HTML
        // page instead of JSON.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        // The http.proxyPort property is set to this server's port before the screen starts.
        System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            App.until(() -> ShadowToast.showedToast("The data could not be read"));
            // After the failure toast, the code filter has no tags and the alarm list has no
            // adapter.
            assertEquals(0, codeFilter(main).getChildCount());
            assertNull(((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter());
        } finally {
            // The server is stopped without delay, whether or not the checks pass.
            broken.stop(0);
        }
    }
}

package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.adapter.MyBaseExpandableListAdapter;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.ProjectFragmentBean1;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends AppTest {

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
        assertEquals(R.drawable.battary_unknow, batteryIcon(null, 0));
        assertEquals(R.drawable.battary_unknow, batteryIcon("undefined", 1));
        assertEquals(R.drawable.battery_empty, batteryIcon("0", 0));
        assertEquals(R.drawable.battery_quarter_charging_8, batteryIcon("100", 1));
    }

    @Test
    public void theDayStepsBackAndForthAcrossAMonthInTheSlashedFormat() {
        mainScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LampDetailActivity.class)
                .putExtra("lamp_id", "609").putExtra("date", "2026/12/01 08:00:00");
        LampDetailActivity detail = Robolectric.buildActivity(LampDetailActivity.class, intent).setup().get();
        App.until(() -> server.calls("realtimedata/rundata24h").size() == 1);
        detail.findViewById(R.id.iv_showright).performClick();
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LampDetailActivity.class)
                .putExtra("lamp_id", "720").putExtra("date", "2026-12-16 11:00:00");
        LampDetailActivity detail = Robolectric.buildActivity(LampDetailActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.mWebView1, R.id.mWebView}) {
            WebView chart = detail.findViewById(id);
            App.until(() -> String.valueOf(shadowOf(chart).getLastLoadedUrl()).startsWith("javascript:getOption("));
            String call = shadowOf(chart).getLastLoadedUrl();
            assertEquals(call.chars().filter(c -> c == '[').count(), call.chars().filter(c -> c == ']').count());
        }
    }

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
        assertEquals("Welcome admin, welcome to Smart Lamp", toast());
        touch(id);
        id.setText("17082");
        assertEquals("Digits still missing: 11", toast());
        id.setText("17082803000000129");
        assertEquals("The ID does not match the rule", toast());
        id.setText("1708280300000099");
        assertEquals("The input is complete", toast());
    }

    @Test
    public void aReplyThatIsNotJsonIsReportedAndNothingIsShown() throws Exception {
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            App.until(() -> ShadowToast.showedToast("The data could not be read"));
            assertEquals(0, codeFilter(main).getChildCount());
            assertNull(((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter());
        } finally {
            broken.stop(0);
        }
    }
}

/*
 * Drives the main screen's control tab against the local LampServer: a lamp guid is typed or
 * scanned, the test waits for the lamp's details, then presses the off, dim and on buttons and
 * checks what the server recorded on the manualop path. The helpers type and lastCommand carry the
 * flow: type enters the guid, and lastCommand reads the newest entry of the server's call log
 * after each press. Other tests cover the toasts for missing, unknown and offline lamps, recovery
 * after a refused command and after a dead proxy port, and scans fed straight into
 * ScannerActivity.handleResult.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.AddLightActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LoginActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.ScannerActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.LWLProgressAnimation;
import server.LampServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ControlTest extends AppTest {

    /** The user taps the ID field and types a guid. */
    static void type(MainActivity main, String guid) {
        EditText id = main.findViewById(R.id.et_ID);
        // The tap comes before the text, in the order a user makes them.
        touch(id);
        id.setText(guid);
    }

    private LampServer.Call lastCommand() {
        // With no manualop call recorded yet the list is empty and get(-1) throws
        // IndexOutOfBoundsException, so call this only after a command has reached the server.
        java.util.List<LampServer.Call> calls = server.calls("controlcenter/control/manualop");
        return calls.get(calls.size() - 1);
    }

    @Test
    public void aLampIsSwitchedOnOffAndDimmedThroughItsCommand() {
        MainActivity main = controlTab();
        type(main, "1708280300000012");
        // The lookup goes through the server, so the test waits for the project name before
        // reading the other fields.
        App.until(() -> "HR-34".equals(text(main, R.id.tv_project_name)));
        assertEquals("1311-034", text(main, R.id.tv_code));
        assertEquals("100%", text(main, R.id.load_control_power));
        assertEquals(R.drawable.light_on, image(main.getWindow().getDecorView(), R.id.iv_light_off));

        main.findViewById(R.id.iv_control_off).performClick();
        // Waits for the icon first; the action is read only once the command has gone through.
        App.until(() -> image(main.getWindow().getDecorView(), R.id.iv_light_off) == R.drawable.light_off);
        assertEquals("close", lastCommand().params.get("action"));
        App.until(() -> "0%".equals(text(main, R.id.load_control_power)));

        SeekBar level = main.findViewById(R.id.timeline);
        long now = android.os.SystemClock.uptimeMillis();
        // Puts the tap 40% of the way along the track between the paddings; with width 500 and
        // paddings of 20 each, x = 20 + 0.4 × 460 = 204.
        float x = level.getPaddingLeft() + 0.4f * (level.getWidth() - level.getPaddingLeft() - level.getPaddingRight());
        level.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 5, 0));
        // The down and up at one x set the level by tapping the track; the checks below read
        // getProgress() rather than assuming a number.
        level.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, 5, 0));
        App.idle();
        main.findViewById(R.id.iv_control).performClick();
        App.until(() -> image(main.getWindow().getDecorView(), R.id.iv_light_off) == R.drawable.light_on);
        assertEquals("open", lastCommand().params.get("action"));
        // The value sent is the seek bar's progress as a string.
        assertEquals(String.valueOf(level.getProgress()), lastCommand().params.get("value"));
        App.until(() -> (level.getProgress() + "%").equals(text(main, R.id.load_control_power)));

        App.idle();
        main.findViewById(R.id.iv_control_on).performClick();
        // The on button sends a value of 100 and also moves the seek bar to 100.
        App.until(() -> "100".equals(lastCommand().params.get("value")));
        App.until(() -> level.getProgress() == 100);
    }

    @Test
    public void offlineUnknownAndMissingLampsGetTheirMessages() {
        MainActivity main = controlTab();
        main.findViewById(R.id.iv_control_on).performClick();
        // Checked right after the click with no wait: the button shows this toast without going to
        // the server.
        assertEquals("No lamp is chosen", toast());

        type(main, "1708280300000099");
        App.until(() -> "No such lamp, it can be added".equals(toast()));

        // Guid 14 exists but is offline, so the refresh below gets a not-online toast.
        type(main, "1708280300000014");
        App.until(() -> "HR-36".equals(text(main, R.id.tv_project_name)));
        assertEquals("Offline", text(main, R.id.charge_status));
        main.findViewById(R.id.iv_refresh).performClick();
        App.until(() -> "The device is not online".equals(toast()));
    }

    @Test
    public void aRefusedOrLostCommandFreesTheButtonsAndRefreshesGetTheirWholeWait() {
        MainActivity main = controlTab();
        type(main, "1708280300000012");
        App.until(() -> "HR-34".equals(text(main, R.id.tv_project_name)));
        // With its sessions dropped the server refuses the next command, which gives the
        // incorrect-request toast.
        server.forgetSessions();
        main.findViewById(R.id.iv_control_off).performClick();
        App.until(() -> "The request is incorrect".equals(toast()));
        main.findViewById(R.id.iv_control_off).performClick();
        // A second press reaching the server shows that the refusal left the buttons usable.
        App.until(() -> server.calls("controlcenter/control/manualop").size() == 2);

        LWLProgressAnimation progress = main.findViewById(R.id.progress_animation);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");  // nothing listens there
        // Waits until the earlier command's animation is gone, so the one read below belongs to
        // the new press.
        App.until(() -> progress.getVisibility() != View.VISIBLE);
        main.findViewById(R.id.iv_control_off).performClick();
        App.until(() -> progress.getProgress() == 360);
        App.idle();
        // One more idle after reaching 360 shows the animation stays there.
        assertEquals(360, progress.getProgress());
        System.setProperty("http.proxyPort", port);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Logs in again to get a session the server knows, since the old ones were dropped above.
        logIn(login, "admin", "admin123");
        App.until(() -> shadowOf(login).peekNextStartedActivity() != null);  // the new cookie is stored
        refreshesWithoutATimeout(main.findViewById(R.id.iv_refresh));
    }

    /**
     * Starts ScannerActivity with the given AddLightActivity extra, null from the main screen and
     * "add" from the add screen, passes it a QR result, and returns the result intent the scanner
     * set.
     */
    private static Intent scan(String addLight, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class).putExtra("AddLightActivity", addLight);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return shadowOf(scanner).getResultIntent();
    }

    @Test
    public void aScanOpensTheLampOrTheAddScreenOrFillsTheForm() {
        mainScreen();
        // Spaced scan text: the main screen that opens shows lamp 1708280300000012.
        scan(null, "12 00 00 00 03 28 08 17");
        MainActivity main = next(MainActivity.class);
        App.until(() -> "HR-34".equals(text(main, R.id.tv_project_name)));
        // Page 2 of the pager is the control tab.
        assertEquals(2, main.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        assertEquals("1708280300000012", text(main, R.id.et_ID));

        scan(null, "1708280300000099");
        next(MainActivity.class);
        // An unknown guid first reopens the main screen, which shows this toast and then starts
        // the add screen with the guid filled in.
        App.until(() -> "No such lamp, it can be added".equals(toast()));
        AddLightActivity add = next(AddLightActivity.class);
        assertEquals("1708280300000099", text(add, R.id.et_ID1));

        add.findViewById(R.id.iv_sweep).performClick();
        // The sweep button starts the scanner for a result, marked "add".
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("add", request.getStringExtra("AddLightActivity"));
        Intent result = scan("add", "1708280300000013");
        // Hands the scanner's result back to the add screen, which then fills in the scanned guid.
        shadowOf(add).receiveResult(request, 1, result);
        assertEquals("1708280300000013", text(add, R.id.et_ID1));
    }
}

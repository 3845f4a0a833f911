package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LoginActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import server.LampServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs the app against a fresh server stand-in, reached through the proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected LampServer server;

    @Before
    public void startServer() throws Exception {
        server = new LampServer(LampServer.DATA);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The activity that the app started last, set up as Android would. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types the user and password on the login screen and taps the button. */
    protected static void logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        App.idle();
        login.findViewById(R.id.bt_commit).performClick();
    }

    /** Logs in as admin and returns the main screen that opens. */
    protected MainActivity mainScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        logIn(login, "admin", "admin123");
        App.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = next(MainActivity.class);
        App.idle();
        return main;
    }
}

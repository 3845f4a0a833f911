package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LoginActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import org.mirevo.net.HttpLoader;
import server.LampServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // ButterKnife re-enables clicks with a post that a test's end may drop; each test starts with them enabled
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        server = new LampServer(LampServer.DATA);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
    }

    @After
    public void stopServer() throws Exception {
        // no answer still on its way reaches the next test
        java.lang.reflect.Field queue = HttpLoader.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(HttpLoader.getInstance(RuntimeEnvironment.getApplication()))).cancelAll(request -> true);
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

    /** A drag over a view from one height to another, as a finger makes it. */
    protected static void drag(View view, float fromY, float toY) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** Refreshes a lamp once more than the 30 polls of a timeout; each refresh gets its whole wait. */
    protected static void refreshesWithoutATimeout(View refresh) {
        for (int i = 0; i < 31; i++) {
            ShadowToast.reset();
            refresh.performClick();
            App.until(() -> "Real-time data updated".equals(toast()));
            assertFalse(ShadowToast.showedToast("The device connection timed out"));
        }
    }

    /** A tap on a view: a touch down and up. */
    protected static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The content of the popup window that opened last. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The rows of a list on the main screen, or -1 before it has an adapter. */
    protected static int rows(MainActivity main, int list) {
        RecyclerView view = main.findViewById(list);
        return view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    /** Opens the alarm code filter from the toolbar and returns its tags. */
    protected static ViewGroup codeFilter(MainActivity main) {
        main.<android.support.v7.widget.Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.scan_button, 0);
        return popup().findViewById(R.id.id_flowlayout);
    }

    /** The resource that an image view shows. */
    protected static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Types the user and password on the login screen and taps the button. */
    protected static void logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        App.idle();
        login.findViewById(R.id.bt_commit).performClick();
    }

    /** The main screen on its control tab, as the user taps the tab. */
    protected MainActivity controlTab() {
        MainActivity main = mainScreen();
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        strip.getChildAt(2).performClick();
        App.until(() -> main.findViewById(R.id.et_ID) != null);
        App.idle();
        return main;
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

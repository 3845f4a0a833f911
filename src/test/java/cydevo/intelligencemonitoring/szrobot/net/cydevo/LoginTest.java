/*
 * Logs in through LoginActivity against the local server and checks what follows: the welcome
 * toast, the drawer header and the credentials remembered for the next visit, the messages for an
 * empty field and a wrong password, Chinese strings for user zhang, and the main screen's tabs,
 * toolbar title, per-tab menu items and drawer entries. ViewGroupTabs reads the tab strip as the
 * first child of the tab layout, with one child view per tab, and taps tabs the way a user would.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LoginActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.MainActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void goodCredentialsOpenTheMainScreenAndComeBackOnTheNextVisit() {
        MainActivity main = mainScreen();
        assertTrue(ShadowToast.showedToast("Welcome admin, welcome to Smart Lamp"));
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The drawer header shows the user's name and role.
        assertEquals("admin", text(nav.getHeaderView(0), R.id.tv_name));
        assertEquals("Maintenance manager", text(nav.getHeaderView(0), R.id.developer));

        // A fresh login screen comes back filled with the credentials just used.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("admin", text(again, R.id.username));
        assertEquals("admin123", text(again, R.id.password));
    }

    @Test
    public void anEmptyFieldAndAWrongPasswordGiveTheirMessages() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        logIn(login, "admin", "");
        // Checked with no wait: an empty field gives the message before any request, and the
        // server logs no applogin call.
        assertEquals("User name and password must not be empty", toast());
        assertTrue(server.calls("applogin").isEmpty());

        logIn(login, "admin", "wrong");
        // Waits for the request to reach the server before waiting on the toast.
        App.until(() -> !server.calls("applogin").isEmpty());
        App.until(() -> "Wrong user name or password".equals(toast()));
    }

    @Test
    public void aChineseUserGetsTheChineseStrings() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        logIn(login, "zhang", "zhang123");
        App.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = next(MainActivity.class);
        // For this user the toolbar and tab titles come from the Chinese strings.
        assertEquals("告警", text(main, R.id.tv_toolbar));
        ViewGroupTabs tabs = new ViewGroupTabs(main.findViewById(R.id.tabLayout));
        assertEquals("告警", tabs.title(0));
        assertEquals("工程", tabs.title(1));
        assertEquals("控制", tabs.title(2));
    }

    @Test
    public void theMainScreenHasThreeTabsAndTheDrawer() {
        MainActivity main = mainScreen();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        ViewGroupTabs tabs = new ViewGroupTabs(main.findViewById(R.id.tabLayout));
        assertEquals(3, tabs.count());
        assertEquals("Alarms", tabs.title(0));
        assertEquals("Projects", tabs.title(1));
        assertEquals("Control", tabs.title(2));
        // On the alarms tab the scan item shows and settings is hidden.
        assertTrue(menu.findItem(R.id.scan_button).isVisible());
        assertFalse(menu.findItem(R.id.action_settings).isVisible());

        tabs.tap(1);
        App.idle();
        assertEquals("Projects", text(main, R.id.tv_toolbar));
        // Rebuilding the menu is what makes the visibility follow the current tab; the same Menu
        // object is then read again.
        main.invalidateOptionsMenu();
        App.idle();
        assertTrue(menu.findItem(R.id.action_settings).isVisible());
        assertFalse(menu.findItem(R.id.scan_button).isVisible());
        tabs.tap(2);
        App.idle();
        // The control tab's toolbar title differs from the tab's own title.
        assertEquals("Controller", text(main, R.id.tv_toolbar));

        NavigationView nav = main.findViewById(R.id.nav_view);
        // This drawer item opens the user info screen with the account's role, language and
        // country.
        nav.getMenu().performIdentifierAction(R.id.nav_gridview, 0);
        UserInfoActivity info = next(UserInfoActivity.class);
        assertEquals("admin", text(info, R.id.tv_username));
        assertEquals("Maintenance manager", text(info, R.id.description));
        assertEquals("en", text(info, R.id.tv_lauguage));
        assertEquals("China", text(info, R.id.tv_country));

        nav.getMenu().performIdentifierAction(R.id.nav_recyclerview, 0);
        // This drawer item leads back to the login screen.
        next(LoginActivity.class);
    }

    /** The tab strip as the user sees it: one view a tab, with its title. */
    private static class ViewGroupTabs {
        /**
         * The first child of the tab layout; each of its children is one tab.
         */
        private final android.view.ViewGroup strip;

        ViewGroupTabs(View tabLayout) {
            // Throws ClassCastException if the view given is not a ViewGroup.
            strip = (android.view.ViewGroup) ((android.view.ViewGroup) tabLayout).getChildAt(0);
        }

        int count() {
            return strip.getChildCount();
        }

        String title(int i) {
            // Each tab view holds its title in tv_tab_title.
            return text(strip.getChildAt(i), R.id.tv_tab_title);
        }

        void tap(int i) {
            // Clicks the tab's view, as a user's tap would.
            strip.getChildAt(i).performClick();
        }
    }
}

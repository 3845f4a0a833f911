/*
 * Robolectric tests of adding and editing a lamp, checked against the calls recorded by a
 * LampServer. Before each test the app gets location and storage permissions and a GPS fix, so the
 * add form starts from those coordinates. Each test reaches the form from the main screen, saves
 * through save, and reopens the project's lamp list through lamps to see what was stored. The
 * assertions cover the default project and controller, validation, switching project, coordinates
 * typed by hand, and an edit that keeps the project and device type.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.AddLightActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.LampDetailActivity;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.ProjectDetailActivity;
import server.LampServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddLampTest extends AppTest {

    /** The device has granted the location permissions and knows where it is. */
    @Before
    public void deviceLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5412345678);
        here.setLongitude(114.0512345678);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Made the last known GPS location, so the form's starting coordinates come from these
        // ten-decimal values.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private LampServer.Call save(AddLightActivity add) {
        // Counts the earlier add calls first so the new call can be found at that index once the
        // list grows.
        int before = server.calls("deviceconfig/device/add").size();
        App.idle();
        add.findViewById(R.id.iv_addto).performClick();
        App.until(() -> server.calls("deviceconfig/device/add").size() > before);
        // Also requires the success toast, so the save has been handled before the caller reads
        // the list.
        App.until(() -> "Added successfully".equals(toast()));
        return server.calls("deviceconfig/device/add").get(before);
    }

    /**
     * Opens ProjectDetailActivity for a project id and returns its lamp list once the adapter is
     * set; showLamps sets the adapter only after the lamp request succeeds.
     */
    private static RecyclerView lamps(String project) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("groupId", project);
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        App.until(() -> list.getAdapter() != null);
        App.idle();
        return list;
    }

    @Test
    public void aNewLampIsSavedWithTheMapCoordinatesAndShowsInItsProject() {
        mainScreen();
        AddLightActivity add = Robolectric.setupActivity(AddLightActivity.class);
        // Waits for the default controller type and project. The name field then holds only the
        // project's prefix.
        App.until(() -> "Solar controller".equals(text(add, R.id.tv_control)) && "Harbour Road".equals(text(add, R.id.tv_project_name)));
        assertEquals("Add lamp", text(add, R.id.tv_add_title));
        assertEquals("HR-", text(add, R.id.et_lampName));
        // The display rounds to six decimals, so 22.5412345678 becomes 22.541235.
        assertEquals("22.541235,114.051235", text(add, R.id.tv_showLocation));

        add.findViewById(R.id.iv_addto).performClick();
        assertEquals("The device ID must not be empty", toast());

        App.idle();
        add.findViewById(R.id.rl_setting01).performClick();
        // Picking the second project changes the name prefix to HP- and the code prefix to that
        // project's id, 1312.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Hill Park", text(add, R.id.tv_project_name));
        assertEquals("HP-", text(add, R.id.et_lampName));
        assertEquals("1312-", text(add, R.id.et_lampCode));
        ((EditText) add.findViewById(R.id.et_ID1)).setText("1812010300000001");
        ((EditText) add.findViewById(R.id.et_lampName)).setText("HP-02");
        ((EditText) add.findViewById(R.id.et_lampCode)).setText("1312-002");
        LampServer.Call call = save(add);
        assertEquals("1812010300000001", call.params.get("guid"));
        assertEquals("1312", call.params.get("groupid"));
        assertEquals("HP-02", call.params.get("lampname"));
        // devicetype 1 goes with the Solar controller default; the edit test sees 2 for a Mains
        // controller lamp.
        assertEquals("1", call.params.get("devicetype"));
        // Saved coordinates are cut, not rounded, to six decimals: 22.5412345678 is sent as
        // 22.541234, although the screen showed 22.541235.
        assertEquals("22.541234", call.params.get("latitude"));
        assertEquals("114.051234", call.params.get("longitude"));
        RecyclerView list = lamps("1312");
        // Read through a freshly opened ProjectDetailActivity, so the count reflects what the
        // server stored.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("HP-02", text(list.getChildAt(1), R.id.tvlamp));

        EditText address = add.findViewById(R.id.tv_showLocation);
        // The location is typed by hand and looked up with the shousuo button. A "lat,lng" pair is
        // saved as typed, so 22.6 stays 22.6.
        touch(address);
        address.setText("22.6,114.1");
        add.findViewById(R.id.shousuo).performClick();
        call = save(add);
        assertEquals("22.6", call.params.get("latitude"));
        assertEquals("114.1", call.params.get("longitude"));

        address.setText("Harbour Road");
        add.findViewById(R.id.shousuo).performClick();
        assertEquals("The place was not found", toast());
    }

    @Test
    public void theDetailsEditOpensTheFilledFormAndSavingKeepsTheLampsProjectAndType() {
        mainScreen();
        // Lamp 720 opens through LampDetailTest.detail, and the popup's edit item leads to the
        // form prefilled from that lamp.
        LampDetailActivity detail = LampDetailTest.detail(720);
        detail.findViewById(R.id.iv_addto).performClick();
        popup().findViewById(R.id.tv_edit).performClick();
        AddLightActivity edit = next(AddLightActivity.class);
        // The form fills asynchronously, so the other fields are read only after the device ID
        // appears.
        App.until(() -> "1710180300000001".equals(text(edit, R.id.et_ID1)));
        assertEquals("Edit lamp", text(edit, R.id.tv_add_title));
        assertEquals("HP-01", text(edit, R.id.et_lampName));
        assertEquals("1312-001", text(edit, R.id.et_lampCode));
        assertEquals("Hill Park", text(edit, R.id.tv_project_name));
        assertEquals("Mains controller", text(edit, R.id.tv_control));
        // Stored coordinates 22.82 and 113.75 show padded to six decimals but are saved back as
        // 22.82.
        assertEquals("22.820000,113.750000", text(edit, R.id.tv_showLocation));

        ((EditText) edit.findViewById(R.id.et_lampName)).setText("HP-01A");
        LampServer.Call call = save(edit);
        assertEquals("1312", call.params.get("groupid"));
        // Only the name changed, so project 1312 and device type 2 are sent unchanged.
        assertEquals("2", call.params.get("devicetype"));
        assertEquals("22.82", call.params.get("latitude"));
        RecyclerView list = lamps("1312");
        // The edit replaces the lamp rather than adding one, so the project still lists a single
        // lamp.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("HP-01A", text(list.getChildAt(0), R.id.tvlamp));
    }

    @Test
    public void aLampSavedWithoutAPlaceOpensForEditing() {
        mainScreen();
        // Opens the form in edit mode directly through the isEdit and lampid extras, for lamp 612.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLightActivity.class)
                .putExtra("isEdit", true).putExtra("lampid", "612");
        AddLightActivity edit = Robolectric.buildActivity(AddLightActivity.class, intent).setup().get();
        App.until(() -> "1708280300000015".equals(text(edit, R.id.et_ID1)));
        assertEquals("RS-01", text(edit, R.id.et_lampName));
        // A lamp stored without coordinates shows its place text in the location field instead.
        assertEquals("Riverside 1", text(edit, R.id.tv_showLocation));
    }
}

package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.ProjectDetailActivity;

import static org.junit.Assert.assertEquals;

public class SessionTest extends AppTest {

    @Test
    public void aScreenLogsInAgainWithTheSavedUserWhenTheSessionIsGone() {
        mainScreen();
        server.forgetSessions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("groupId", "1312");
        ProjectDetailActivity project = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        RecyclerView lamps = project.findViewById(R.id.recycler_view);
        App.until(() -> lamps.getAdapter() != null && lamps.getAdapter().getItemCount() == 1);
        assertEquals("admin", server.calls("applogin").get(1).params.get("uname"));
        assertEquals("admin123", server.calls("applogin").get(1).params.get("upasswd"));
        App.idle();
        assertEquals("HP-01", text(lamps.getChildAt(0), R.id.tvlamp));
    }
}

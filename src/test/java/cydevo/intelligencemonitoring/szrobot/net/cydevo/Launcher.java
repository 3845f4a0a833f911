package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity.BaiduMapActivity;
import server.LampServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, against the server stand-in: the launcher screen, then
 * the screen it opens. Run with mvn test -Dtest=Launcher; it saves both screens under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        LampServer server = new LampServer(LampServer.DATA);
        int port = server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Activity launcher = Robolectric.setupActivity(BaiduMapActivity.class);
        save(launcher, "target/screen-1-launcher.png");
        App.until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // A run starts with fresh app data, so the screen is the guide: wait for its first picture
        ViewPager guide = screen.findViewById(R.id.guide_view);
        App.until(() -> ((ImageView) guide.getChildAt(0)).getDrawable() != null);
        System.out.println("Showing " + screen.getClass().getSimpleName());
        save(screen, "target/screen-2-" + screen.getClass().getSimpleName() + ".png");
        server.stop();
    }

    private static void save(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

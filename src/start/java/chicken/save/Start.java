package chicken.save;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chicken.save.server.GameServer;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app in its host: the game server stand-in with the data in stubs/, then MainActivity
 * pointed at it, as Robolectric launches it. It prints the start screen, taps Start and prints the
 * game screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Launches MainActivity as a launcher would, with the host's media player knowing its sounds. */
    static ActivityController<MainActivity> launch() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000000, 0));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper until the condition holds: background tasks post their results there. */
    static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); LockSupport.parkNanos(10000000)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        Properties data = new Properties();
        try (Reader reader = new FileReader("stubs/gameserver.properties")) {
            data.load(reader);
        }
        GameServer server = new GameServer(data);
        MainActivity main = launch().get();
        main.theUrl = server.url();
        System.out.println("Start screen of " + main.getString(R.string.app_name) + ":");
        print(main.getWindow().getDecorView());

        MainActivity.startNew.performClick();
        await(() -> main.heart.getVisibility() == View.VISIBLE || main.collectno.getVisibility() == View.VISIBLE);
        System.out.println("After Start, with the challenge from " + server.url() + ":");
        print(main.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}

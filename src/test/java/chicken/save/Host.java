package chicken.save;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import chicken.save.server.GameServer;

import java.io.StringReader;
import java.time.Duration;
import java.util.Properties;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's set-up for tests: the start's (Start.launch), fresh statics, and animators off (a
 * running ValueAnimator makes Robolectric's clock jump seconds in one frame).
 */
class Host {
    static ActivityController<MainActivity> main(boolean instructionsSeen) {
        ValueAnimator.setDurationScale(0f);
        MainActivity.mMediaPlayerback = null;
        MainActivity.backFromPauseWithNew = MainActivity.backFromPauseWithResume = PauseActivity.finishall = false;
        prefs("ifseen", "key1", instructionsSeen ? 1 : 0);
        return Start.launch();
    }

    /** MainActivity pointed at a game server stand-in, with a game started by the Start button. */
    static MainActivity game(String url) {
        MainActivity main = main(true).get();
        main.theUrl = url;
        MainActivity.startNew.performClick();
        Start.await(() -> shown(main.heart) || shown(main.collectno));
        return main;
    }

    static GameServer server(String data) throws Exception {
        Properties properties = new Properties();
        properties.load(new StringReader(data));
        return new GameServer(properties);
    }

    static void prefs(String name, String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the chicken to show and taps it. */
    static void catchChicken(MainActivity main) {
        advance(main.delayTime);
        main.normalchicken.performClick();
    }
}

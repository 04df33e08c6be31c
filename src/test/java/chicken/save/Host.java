package chicken.save;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import chicken.save.server.GameServer;

import java.io.StringReader;
import java.security.Permission;
import java.time.Duration;
import java.util.Properties;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

/**
 * The host's set-up for tests: the start's (Start.launch), fresh statics, animators off and view
 * animations drawn for real (else Robolectric runs an animation to its end at once, moving its
 * clock past the game's timers).
 */
class Host {
    static ActivityController<MainActivity> main(boolean instructionsSeen) {
        ValueAnimator.setDurationScale(0f);
        ShadowView.setUseRealViewAnimations(true);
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

    /** The class name of the activity that the given one started last, or null. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * Whether the action, with what it posts to the main looper, ends the app with System.exit(0);
     * the exit is stopped before it ends the JVM.
     */
    @SuppressWarnings("removal")
    static boolean exits(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            advance(0);
            return false;
        } catch (SecurityException e) {
            return e.getMessage().equals("exit 0");
        } finally {
            System.setSecurityManager(null);
        }
    }

    /** Waits until the untapped chicken has been struck (a frame late at most). */
    static void lightning(MainActivity main) {
        advance(2 * main.delayTime + 150);
    }

    /** Waits for the chicken to show and taps it. */
    static void catchChicken(MainActivity main) {
        advance(main.delayTime);
        main.normalchicken.performClick();
    }
}

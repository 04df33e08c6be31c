package chicken.save;

import android.content.Context;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's set-up that the app needs: a media player that knows every sound, fresh statics. */
class Host {
    static ActivityController<MainActivity> main(boolean instructionsSeen) {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity.mMediaPlayerback = null;
        MainActivity.backFromPauseWithNew = MainActivity.backFromPauseWithResume = PauseActivity.finishall = false;
        prefs("ifseen", "key1", instructionsSeen ? 1 : 0);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void prefs(String name, String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}

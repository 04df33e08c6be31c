/*
 * Checks MainActivity before a game starts: the start screen contents, the instructions screen,
 * the toolbar menu intents, how settings affect the media players, the back-key dialog, the EXIT
 * extra and the showcase helper. Robolectric only records the activities MainActivity starts, so
 * the tests build them with Robolectric.buildActivity. Returning to MainActivity is mimicked with
 * the controller's pause and resume.
 */
package chicken.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import me.toptas.fancyshowcase.FancyShowCaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void startScreenShowsButtonsToolbarAndBest() {
        Host.prefs("highScore", "key1", 42);
        // The best time is in seconds: 3725 is 1 h 2 min 5 s, shown as 01:02:05.
        Host.prefs("highScoreTime", "key3", 3725);
        MainActivity main = Host.main(true).get();

        assertTrue(Host.shown(MainActivity.startNew));
        assertTrue(Host.shown(MainActivity.settingButton));
        assertEquals(main.getString(R.string.app_name), main.toolbar.getTitle().toString());
        assertTrue(Host.shown(main.toolbar));
        assertEquals("42", main.hiScorecounter.getText().toString());
        assertEquals("01:02:05", main.hiScoretime.getText().toString());
        // The ad banner is the first child of mainLinear, and the default server URL uses https.
        assertTrue(((ViewGroup) main.findViewById(R.id.mainLinear)).getChildAt(0) instanceof AdView);
        assertTrue(main.theUrl.startsWith("https://"));
    }

    @Test
    public void instructionsOpenAfterEachResumeUntilClosed() {
        // Instructions not yet seen, so 350 ms after launch the instructions activity is started
        // and the start buttons stay hidden.
        ActivityController<MainActivity> controller = Host.main(false);
        MainActivity main = controller.get();
        Host.advance(350);
        assertEquals(InstructionsActivity.class.getName(), Host.started(main));
        assertFalse(Host.shown(MainActivity.startNew) || Host.shown(MainActivity.settingButton));

        InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        assertTrue(instructions.instText.getText().toString().startsWith(main.getString(R.string.catchquickly)));
        // Closing stores 1 under ifseen/key1 and shows the buttons. After the next pause and
        // resume, no instructions start.
        instructions.close.performClick();
        assertTrue(instructions.isFinishing());
        assertEquals(1, main.getSharedPreferences("ifseen", Context.MODE_PRIVATE).getInt("key1", 0));
        assertTrue(Host.shown(MainActivity.startNew) && Host.shown(MainActivity.settingButton));

        controller.pause().resume();
        Host.advance(350);
        assertNull(Host.started(main));
    }

    @Test
    public void toolbarMenuStartsEachIntent() {
        MainActivity main = Host.main(true).get();
        // Share goes through a chooser that wraps an ACTION_SEND with the app name as subject.
        main.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));

        main.toolbar.getMenu().performIdentifierAction(R.id.howto, 0);
        assertEquals(InstructionsActivity.class.getName(), Host.started(main));
        // moreApps opens an ACTION_VIEW on a market: URI.
        main.toolbar.getMenu().performIdentifierAction(R.id.moreApps, 0);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        main.toolbar.getMenu().performIdentifierAction(R.id.preferences, 0);
        assertEquals(MyPreferenceActivity.class.getName(), Host.started(main));
    }

    @Test
    public void settingsTurnMusicAndSoundsOffAndOn() {
        ActivityController<MainActivity> controller = Host.main(true);
        MainActivity main = controller.get();
        // With default settings, background music plays and loops on the start screen.
        assertTrue(MainActivity.mMediaPlayerback.isPlaying() && MainActivity.mMediaPlayerback.isLooping());
        assertNotNull(MainActivity.mMediaPlayerbtn);
        MainActivity.settingButton.performClick();
        assertEquals(MyPreferenceActivity.class.getName(), Host.started(main));

        controller.pause();
        MyPreferenceActivity settings = Robolectric.buildActivity(MyPreferenceActivity.class).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        assertEquals(2, screen.getPreferenceCount());
        // Clicking both list positions toggles the two preferences off. On resume, MainActivity
        // drops the background, button and electric players.
        screen.onItemClick(settings.getListView(), null, 0, 0);
        screen.onItemClick(settings.getListView(), null, 1, 0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("soundOn", true));
        controller.resume();
        assertNull(MainActivity.mMediaPlayerback);
        assertNull(MainActivity.mMediaPlayerbtn);
        assertNull(main.mMediaPlayerelectric);

        controller.pause();
        // A second pair of clicks turns both back on, and the next resume plays the music again
        // and recreates the catch player.
        screen.onItemClick(settings.getListView(), null, 0, 0);
        screen.onItemClick(settings.getListView(), null, 1, 0);
        controller.resume();
        assertTrue(MainActivity.mMediaPlayerback.isPlaying());
        assertNotNull(main.mMediaPlayercatch);
    }

    @Test
    public void backOnTheStartScreenAsksBeforeEnding() {
        MainActivity main = Host.main(true).get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back, down then up, on the start screen shows an AlertDialog. The negative button closes
        // it without finishing the activity.
        main.dispatchKeyEvent(back);
        main.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.advance(0);
        assertFalse(dialog.isShowing() || main.isFinishing());

        main.dispatchKeyEvent(back);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button ends the app with System.exit(0), caught by Host.exits, and finishes
        // the activity.
        assertTrue(Host.exits(() -> again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitExtraEndsTheApp() {
        // Launching with the boolean extra EXIT set to true makes create() itself call
        // System.exit(0).
        Intent exit = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXIT", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, exit);
        assertTrue(Host.exits(controller::create));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void focusWithBorderColorShowsTheShowcaseUntilTapped() {
        MainActivity main = Host.main(true).get();
        // focusWithBorderColor adds a FancyShowCaseView as the last decor child with a fixed
        // caption. Tapping it removes it from the decor view.
        main.focusWithBorderColor(MainActivity.startNew);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        FancyShowCaseView showcase = (FancyShowCaseView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("Focus border color can be changed", ((TextView) showcase.getChildAt(0)).getText().toString());
        showcase.performClick();
        assertFalse(decor.indexOfChild(showcase) >= 0);
    }
}

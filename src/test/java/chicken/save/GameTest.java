/*
 * Drives whole games of MainActivity on the Robolectric main looper. Every test gets two fresh
 * servers: one serving the plain line "MVD", and one serving a challenge of 30 catches in 2
 * minutes with video score 3 and D1000. A game starts with Host.game. Time moves with
 * Host.advance, Host.catchChicken taps the chicken after delayTime, and Host.lightning waits long
 * enough for an untapped chicken to be struck. Assertions read MainActivity's fields and views
 * directly, and some tests set fields such as resultcounter or timeCounter to jump to a later game
 * state.
 */
package chicken.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import chicken.save.server.GameServer;
import me.toptas.fancyshowcase.FancyShowCaseView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private GameServer plain, challenge;

    @Before
    public void servers() throws Exception {
        plain = Host.server("challenge=MVD");
        challenge = Host.server("challenge=30M2V3D1000");
    }

    @After
    public void stop() {
        plain.stop();
        challenge.stop();
    }

    /**
     * Only direct children of the decor view are searched; returns null when no showcase is
     * attached.
     */
    private static FancyShowCaseView showcase(MainActivity main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof FancyShowCaseView) return (FancyShowCaseView) decor.getChildAt(i);
        return null;
    }

    /**
     * The start screen counts as shown when Start and settings are visible, the game is paused,
     * and myLinear is back to one child.
     */
    private static boolean startScreen(MainActivity main) {
        return Host.shown(MainActivity.startNew) && Host.shown(MainActivity.settingButton) && main.paused
                && ((ViewGroup) main.findViewById(R.id.myLinear)).getChildCount() == 1;
    }

    @Test
    public void newGameShowsTheShowcaseOnceResetsAndStartsTheBats() {
        MainActivity main = Host.game(plain.url());
        assertNotNull(showcase(main));
        // The first game shows the showcase and stores keyFocus 1 under "focusseen".
        assertEquals(1, main.getSharedPreferences("focusseen", Context.MODE_PRIVATE).getInt("keyFocus", 0));
        assertTrue(Host.shown(main.normalchicken) && Host.shown(main.heart));
        assertFalse(Host.shown(MainActivity.startNew) || Host.shown(MainActivity.settingButton) || main.paused);
        // Bats appear only after 2000 ms of looper time, not at the start of the game.
        assertFalse(Host.shown(main.bat));
        Host.advance(2000);
        assertTrue(Host.shown(main.bat));

        // After dismissing the showcase, the state is set to level 4, time 50 and one heart, so
        // one strike ends the game. The next Start must then reset all of it.
        showcase(main).performClick();
        Host.catchChicken(main);
        main.LevelNo.setText("4");
        main.timeCounter = 50;
        main.heartcount = 1;
        Host.lightning(main);
        assertTrue(startScreen(main));
        MainActivity.startNew.performClick();
        // No showcase on this second game, because keyFocus is already 1.
        assertNull(showcase(main));
        assertEquals(10, main.heartcount);
        assertEquals(0, main.resultcounter);
        assertEquals(0, main.timeCounter);
        assertEquals("1", main.LevelNo.getText().toString());
        assertEquals("00:00:00", main.mainTimerText.getText().toString());
    }

    @Test
    public void catchScoresStoresTheBestAndBringsTheChickenBack() {
        // A best time of 100 is stored in advance. A new best score must still store the current
        // time, 0, even though it is below the old best time.
        Host.prefs("highScoreTime", "key3", 100);
        MainActivity main = Host.game(plain.url());
        Host.catchChicken(main);
        assertEquals("1", main.coinCount.getText().toString());
        assertEquals("1", main.hiScorecounter.getText().toString());
        assertEquals(1, main.getSharedPreferences("highScore", Context.MODE_PRIVATE).getInt("key1", 0));
        assertEquals(0, main.getSharedPreferences("highScoreTime", Context.MODE_PRIVATE).getInt("key3", -1));
        assertEquals("00:00:00", main.hiScoretime.getText().toString());

        // This catch gives score 1, which only equals the stored best. Neither the best score nor
        // the best time changes, even with the time at 50.
        main.resultcounter = 0;
        main.timeCounter = 50;
        Host.catchChicken(main);
        assertEquals(0, main.getSharedPreferences("highScoreTime", Context.MODE_PRIVATE).getInt("key3", -1));
        assertEquals("00:00:00", main.hiScoretime.getText().toString());

        // After delayTime the chicken reappears inside the area bounded by the three border views,
        // with y at least 150.
        Host.advance(main.delayTime);
        assertTrue(Host.shown(main.normalchicken));
        float width = main.text2Border.getX() - main.text1Border.getX();
        float height = main.text3Border.getY() - main.text1Border.getY();
        assertTrue(main.normalchicken.getX() >= 0 && main.normalchicken.getX() < width);
        assertTrue(main.normalchicken.getY() >= 150 && main.normalchicken.getY() < height);
    }

    @Test
    public void difficultyFollowsTheScore() {
        MainActivity main = Host.game(plain.url());
        // Each row is {score set before the catch, expected delayTime, expected delayTimeSudden}.
        // For example, catching at 11 gives score 12 with delays 750 and 8000.
        int[][] table = {{5, 1000, 10000}, {11, 750, 8000}, {25, 500, 6000}, {60, 400, 4000}, {75, 380, 3000}, {95, 350, 2500}};
        for (int[] row : table) {
            main.resultcounter = row[0];
            Host.catchChicken(main);
            assertEquals(row[0] + 1, main.resultcounter);
            assertEquals(row[1], main.delayTime);
            assertEquals(row[2], main.delayTimeSudden);
        }
    }

    @Test
    public void lightningTakesAHeartInPlainModeAndEndsTheGameAtNone() {
        MainActivity main = Host.game(plain.url());
        Host.catchChicken(main);
        Host.lightning(main);
        assertEquals("9", main.heart.getText().toString());
        assertEquals(1, main.resultcounter);
        assertTrue(Host.shown(main.electric));
        assertFalse(startScreen(main));

        // With one heart left, this strike brings hearts to 0, shows the youlostlife toast and
        // returns to the start screen.
        main.heartcount = 1;
        Host.lightning(main);
        assertEquals(0, main.heartcount);
        assertEquals(main.getString(R.string.youlostlife), ShadowToast.getTextOfLatestToast());
        assertTrue(startScreen(main));
    }

    @Test
    public void lightningTakesAPointInChallengeModeAndEndsTheGameAtZero() {
        // In challenge mode a strike costs a point while hearts stay 10. Two catches and two
        // strikes therefore bring the score from 2 to 0, ending the game with youlostpoints.
        MainActivity main = Host.game(challenge.url());
        Host.catchChicken(main);
        Host.catchChicken(main);
        Host.lightning(main);
        assertEquals(1, main.resultcounter);
        assertEquals(10, main.heartcount);
        Host.lightning(main);
        assertEquals(0, main.resultcounter);
        assertEquals(main.getString(R.string.youlostpoints), ShadowToast.getTextOfLatestToast());
        assertTrue(startScreen(main));
    }

    @Test
    public void challengeTimeUsedUpLosesTheGame() {
        MainActivity main = Host.game(challenge.url());
        Host.catchChicken(main);
        // Two minutes is 120 seconds. Setting 119 and waiting for the next tick puts the clock at
        // the limit, so the next catch, still far short of 30, ends with youlost.
        main.timeCounter = 119;
        Start.await(() -> main.timeCounter == 120);
        Host.catchChicken(main);
        assertEquals(main.getString(R.string.youlost), ShadowToast.getTextOfLatestToast());
        assertTrue(startScreen(main));
    }

    @Test
    public void twentyPointsCompleteTheLevelWithACountdown() {
        MainActivity main = Host.game(plain.url());
        // Letting 2000 ms pass starts the bats, so the test can see them hidden when the level
        // ends.
        Host.advance(2000);
        // 19 plus one catch makes 20 points, which completes level 1: the level becomes 2 and the
        // hearts show 15.
        main.resultcounter = 19;
        Host.catchChicken(main);
        assertEquals("Level 1 complete", main.complete.getText().toString());
        assertEquals("2", main.LevelNo.getText().toString());
        assertEquals(15, main.heartcount);
        assertEquals("15", main.heart.getText().toString());
        assertFalse(Host.shown(main.bat));

        // The timeline after completion: "Level 2" at 1500 ms, countdown "3" 1000 ms later, "1"
        // 1400 ms after that, then the go text 700 ms later. The chicken returns only after a
        // further 700 ms plus delayTime, and the bats 1000 ms after that.
        Host.advance(1500);
        assertEquals("Level 2", main.complete.getText().toString());
        Host.advance(1000);
        assertEquals("3", main.countdown.getText().toString());
        Host.advance(1400);
        assertEquals("1", main.countdown.getText().toString());
        Host.advance(700);
        assertEquals(main.getString(R.string.go), main.countdown.getText().toString());
        assertFalse(Host.shown(main.normalchicken));
        Host.advance(700 + main.delayTime);
        assertTrue(Host.shown(main.normalchicken));
        assertEquals(20, main.resultcounter);
        Host.advance(1000);
        assertTrue(Host.shown(main.bat));
    }

    @Test
    public void clockCountsWhileAGameRunsAndBlinksRedAtTheEnd() {
        MainActivity main = Host.game(challenge.url());
        Host.catchChicken(main);
        // The label shows one second less than timeCounter. For example, timeCounter 3 displays
        // 00:00:02.
        Start.await(() -> main.timeCounter >= 2);
        assertEquals(String.format("00:00:%02d", main.timeCounter - 1), main.mainTimerText.getText().toString());

        // While paused, the counter must not move during 1.5 s of real time with the looper
        // running.
        main.pause.performClick();
        assertTrue(main.paused);
        int stopped = main.timeCounter;
        long end = System.currentTimeMillis() + 1500;
        Start.await(() -> System.currentTimeMillis() > end);
        assertEquals(stopped, main.timeCounter);

        // Unpausing by hand and jumping to 110 seconds: by 111 seconds of the 120-second limit,
        // the clock text is red.
        main.paused = false;
        main.timeCounter = 110;
        Start.await(() -> main.timeCounter >= 111);
        assertEquals(Color.RED, main.mainTimerText.getCurrentTextColor());
    }

    @Test
    public void pauseResumesStartsANewGameOrExits() {
        // Host.main is used instead of Host.game so the controller stays available for pause and
        // resume.
        ActivityController<MainActivity> controller = Host.main(true);
        MainActivity main = controller.get();
        main.theUrl = challenge.url();
        MainActivity.startNew.performClick();
        Start.await(() -> Host.shown(main.pause));
        Host.catchChicken(main);

        // The choices run in the order resume, new game, exit on one activity, because exit ends
        // it.
        for (int choice = 0; choice < 3; choice++) {
            Host.advance(main.delayTime);
            int scoreAtPause = main.resultcounter;
            main.pause.performClick();
            assertEquals(PauseActivity.class.getName(), Host.started(main));
            assertTrue(main.paused);
            assertFalse(main.normalchicken.isClickable());
            // While paused, a full strike interval leaves the score unchanged.
            Host.lightning(main);
            assertEquals(scoreAtPause, main.resultcounter);
            // Robolectric only records the PauseActivity intent, so the activity is built here and
            // MainActivity is paused to mimic it being covered.
            controller.pause();
            PauseActivity pause = Robolectric.buildActivity(PauseActivity.class).setup().get();
            new Button[]{pause.resume, pause.newGame, pause.exitGame}[choice].performClick();
            assertTrue(pause.isFinishing());
            if (choice == 2) {
                // After exitGame, resuming MainActivity calls System.exit(0), which Host.exits
                // intercepts.
                assertTrue(Host.exits(controller::resume));
                assertTrue(main.isFinishing());
            } else {
                controller.resume();
            }
            if (choice == 0) {
                assertFalse(main.paused);
                // After resume the chicken shows again, is clickable, and a tap adds exactly one
                // point.
                Host.advance(main.delayTime);
                assertTrue(Host.shown(main.normalchicken) && main.normalchicken.isClickable());
                int score = main.resultcounter;
                main.normalchicken.performClick();
                assertEquals(score + 1, main.resultcounter);
            } else if (choice == 1) {
                assertTrue(startScreen(main));
                // Starts a fresh game so the next iteration has a running game to pause.
                MainActivity.startNew.performClick();
                Start.await(() -> Host.shown(main.pause));
            }
        }
    }

    @Test
    public void backDuringAGamePausesIt() {
        MainActivity main = Host.game(plain.url());
        // Both key down and up are sent. During a game, back opens the pause screen and does not
        // finish the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(PauseActivity.class.getName(), Host.started(main));
        assertTrue(main.paused);
        assertFalse(main.isFinishing());
    }

    @Test
    public void rewardedVideoAtItsScoreGivesPointsInAChallengeAndHeartsInPlainMode() {
        // The third catch reaches score 3, the video score. The reward raises the score to 13 with
        // the Rewarding toast, and clears videoActive. The next catch then adds only one point.
        MainActivity main = Host.game(challenge.url());
        for (int i = 0; i < 3; i++) Host.catchChicken(main);
        assertEquals(13, main.resultcounter);
        assertEquals(main.getString(R.string.Rewarding), ShadowToast.getTextOfLatestToast());
        assertFalse(main.videoActive);
        Host.catchChicken(main);
        assertEquals(14, main.resultcounter);

        // In plain mode the reward comes with the catch from 80 to 81 and doubles hearts from 10
        // to 20. The next catch adds a point but no hearts.
        main = Host.game(plain.url());
        main.resultcounter = 80;
        Host.catchChicken(main);
        assertEquals(20, main.heartcount);
        assertEquals(81, main.resultcounter);
        Host.catchChicken(main);
        assertEquals(82, main.resultcounter);
        assertEquals(20, main.heartcount);
    }

    @Test
    public void soundsPlayAsTheSettingsSay() {
        // The button player plays after the Start tap. A catch plays the catch sound, and a strike
        // plays the electric sound while the background music keeps playing.
        MainActivity main = Host.game(plain.url());
        assertTrue(MainActivity.mMediaPlayerbtn.isPlaying());
        Host.catchChicken(main);
        assertTrue(main.mMediaPlayercatch.isPlaying());
        Host.lightning(main);
        assertTrue(main.mMediaPlayerelectric.isPlaying());
        assertTrue(MainActivity.mMediaPlayerback.isPlaying());
    }
}

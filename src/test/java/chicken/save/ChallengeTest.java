/*
 * Checks how MainActivity reads the challenge line the GameServer serves when Start is tapped. A
 * well-formed line sets the collect count, minutes, video score and delay. A missing, empty or
 * malformed line gives plain heart mode. Reaching the count in time opens the popup. Each test
 * builds a server from properties text and starts a game with Host.game, which waits until the
 * heart or collect views show. After that the line has been read and the server can stop.
 */
package chicken.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import chicken.save.server.GameServer;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    @Test
    public void challengeLineShowsCountAndMinutesAndHidesHearts() throws Exception {
        // With "30M2V15D900", the asserts below expect collect count "30", time "2", videoScore
        // "15" and delayTimeDb 900.
        GameServer server = Host.server("challenge=30M2V15D900");
        MainActivity main = Host.game(server.url());
        server.stop();

        assertEquals("30", main.collectno.getText().toString());
        assertEquals("2", main.timevalue.getText().toString());
        assertTrue(Host.shown(main.collectno) && Host.shown(main.timevalue) && Host.shown(main.pause));
        assertFalse(Host.shown(main.heart));
        assertEquals(900, main.delayTimeDb);
        assertEquals("15", main.videoScore);
    }

    @Test
    public void noChallengeAndNoServerAndBadLineGivePlainModeWithTenHeartsAfterAChallengeToo() throws Exception {
        GameServer server = Host.server("challenge=MVD");
        // Binding port 0 and then closing the socket yields a local port with nothing listening,
        // so the second URL is a server that cannot be reached.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        GameServer bad = Host.server("challenge=30X2");
        // Three cases: a line with letters but no numbers, no server at all, and a line with the
        // unexpected letter X. Each must give ten hearts, no collect or pause views, challenge 0
        // and the "none" label.
        for (String url : new String[]{server.url(), "http://127.0.0.1:" + closed.getLocalPort(), bad.url()}) {
            MainActivity main = Host.game(url);
            assertTrue(url, Host.shown(main.heart));
            assertEquals("10", main.heart.getText().toString());
            assertFalse(Host.shown(main.collectno) || Host.shown(main.pause));
            assertEquals(0, main.challenge);
            assertEquals(main.getString(R.string.none), main.challengeOrNot.getText().toString());
        }
        GameServer won = Host.server("challenge=1M1V4D800");
        MainActivity main = Host.game(won.url());
        won.stop();
        // One catch meets the count of 1 and ends that challenge. The next Start, against the
        // plain server, must reset to heart mode rather than keep the old challenge values.
        Host.catchChicken(main);
        main.theUrl = server.url();
        MainActivity.startNew.performClick();
        // Waiting for the "none" label runs the main looper until the plain line has been applied.
        Start.await(() -> main.challengeOrNot.getText().toString().equals(main.getString(R.string.none)));
        assertTrue(Host.shown(main.heart));
        assertEquals("10", main.heart.getText().toString());
        assertEquals(0, main.challenge);
        server.stop();
        bad.stop();
    }

    @Test
    public void reachingTheCountInTimeOpensThePopup() throws Exception {
        GameServer server = Host.server("challenge=3M2V15D900");
        MainActivity main = Host.game(server.url());
        server.stop();
        // Clears earlier started intents so getNextStartedActivity below returns the one the last
        // catch started.
        shadowOf(main).clearNextStartedActivities();
        // Three catches reach the count of 3 long before two minutes pass.
        for (int i = 0; i < 3; i++) Host.catchChicken(main);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Host.shown(MainActivity.startNew));
        assertFalse(Host.shown(main.collectno));
    }
}

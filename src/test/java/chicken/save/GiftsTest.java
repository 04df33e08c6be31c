/*
 * Checks PopupActivity, the prize screen a won challenge opens, against a GameServer whose
 * properties hold the challenge line and, for each kind letter, a comma-separated list of serials.
 * The popup loads which kinds still have serials and shows a radio button only for those. Picking
 * one takes a serial from the server and shows a code. When no serial is left, the server's
 * challenge goes back to "MVD".
 */
package chicken.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import chicken.save.server.GameServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GiftsTest {
    /**
     * The default URL is checked first. theUrl is then replaced before setup() so that onCreate's
     * load goes to the test server. Waiting for a non-negative countV is taken as the load having
     * returned.
     */
    private static PopupActivity popup(GameServer server) {
        ActivityController<PopupActivity> controller = Robolectric.buildActivity(PopupActivity.class);
        assertTrue(controller.get().theUrl.startsWith("https://"));
        controller.get().theUrl = server.url();
        PopupActivity popup = controller.setup().get();
        Start.await(() -> popup.countV >= 0);
        return popup;
    }

    @Test
    public void kindsWithGiftsShowAndPickingOneShowsItsCodeAndTakesIt() throws Exception {
        GameServer server = Host.server("challenge=30M2V15D900\nV=2246913666,2246913888\nE=2864197618");
        PopupActivity popup = popup(server);
        // Children 0 and 2 show because V and E have serials. Children 1 and 3 stay hidden because
        // their kinds have none here.
        View v = popup.radioGroup.getChildAt(0), o = popup.radioGroup.getChildAt(1);
        View e = popup.radioGroup.getChildAt(2), w = popup.radioGroup.getChildAt(3);
        assertTrue(Host.shown(v) && Host.shown(e) && Host.shown(popup.textpress));
        assertFalse(Host.shown(o) || Host.shown(w));

        // Picking V removes the first V serial, leaving one, and shows the code the test expects
        // for it. E is then disabled. The challenge stays, since gifts remain.
        v.performClick();
        Start.await(() -> server.serials("V").size() == 1);
        assertEquals("123456789", popup.yourwinning.getText().toString());
        assertTrue(Host.shown(popup.yourwinning));
        assertFalse(e.isEnabled());
        assertEquals(Arrays.asList("2246913888"), server.serials("V"));
        assertEquals("30M2V15D900", server.challenge());
        server.stop();
    }

    @Test
    public void noGiftsLeftShowsNoMoreAndDropsTheChallenge() throws Exception {
        // No kind has a serial: the popup shows no_more, hides the buttons and resets the
        // challenge to "MVD".
        GameServer server = Host.server("challenge=30M2V15D900");
        PopupActivity popup = popup(server);
        Start.await(() -> server.challenge().equals("MVD"));
        assertEquals(popup.getString(R.string.no_more), popup.yourwinning.getText().toString());
        assertTrue(Host.shown(popup.yourwinning));
        assertFalse(Host.shown(popup.radioGroup.getChildAt(0)));
        server.stop();
    }

    @Test
    public void takingTheLastGiftDropsTheChallenge() throws Exception {
        // The only gift is one W serial. Taking it leaves nothing, so the challenge drops to "MVD"
        // and W's list ends empty.
        GameServer server = Host.server("challenge=30M2V15D900\nW=2048690212");
        PopupActivity popup = popup(server);
        popup.radioGroup.getChildAt(3).performClick();
        Start.await(() -> server.challenge().equals("MVD"));
        assertEquals(Collections.emptyList(), server.serials("W"));
        assertEquals("024345062", popup.yourwinning.getText().toString());
        server.stop();
    }
}

package chicken.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void startScreenShowsButtonsToolbarAndBest() {
        Host.prefs("highScore", "key1", 42);
        Host.prefs("highScoreTime", "key3", 3725);
        MainActivity main = Host.main(true).get();

        assertTrue(Host.shown(MainActivity.startNew));
        assertTrue(Host.shown(MainActivity.settingButton));
        assertEquals(main.getString(R.string.app_name), main.toolbar.getTitle().toString());
        assertTrue(Host.shown(main.toolbar));
        assertEquals("42", main.highScorecounter.getText().toString());
        assertEquals("01:02:05", main.hiScoretime.getText().toString());
    }
}

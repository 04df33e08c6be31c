package chicken.save;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: music ("soundOn") and button and effect sounds ("btnsoundOn"), kept in the
 * default shared preferences that MainActivity.onResume reads.
 */
public class MyPreferenceActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}

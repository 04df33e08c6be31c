/*
 * Shows a help text built from two string resources. Once the user dismisses it, or the screen is
 * paused, it records in shared preferences that the text was seen, re-shows two buttons held as
 * static fields of MainActivity and closes itself. The layout tap, the close button and onPause
 * all run these same steps in the same order.
 */
package chicken.save;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InstructionsActivity extends Activity {
    TextView instText;
    Button close;
    String instuctionWord;
    RelativeLayout instr;
    /**
     * The seen flag that gets written to preferences; here it only ever goes from 0 to 1, just
     * before saving.
     */
    int seen = 0;
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Running the dismissal here means leaving the screen by any route also counts as seen and
        // closes it. MainActivity must already have assigned both static buttons, or these calls
        // throw NullPointerException.
        seen = 1;
        saveFirstseen();
        MainActivity.startNew.setVisibility(View.VISIBLE);
        MainActivity.settingButton.setVisibility(View.VISIBLE);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructions);

        // The two strings are joined by two newlines, leaving one blank line between them.
        instuctionWord=getString(R.string.catchquickly) + "\n";

        instuctionWord=instuctionWord + "\n" + getString(R.string.eachlevel);


        instText=findViewById(R.id.instText);
        close = findViewById(R.id.close);

        instText.setText(instuctionWord);
        instr= findViewById(R.id.instr);


        instr.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               seen = 1;
               saveFirstseen();
               MainActivity.startNew.setVisibility(View.VISIBLE);
               MainActivity.settingButton.setVisibility(View.VISIBLE);
               finish();
            }
         });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seen = 1;
                saveFirstseen();
                MainActivity.startNew.setVisibility(View.VISIBLE);
                MainActivity.settingButton.setVisibility(View.VISIBLE);
                finish();
            }
        });

    }
    public void saveFirstseen() {
        SharedPreferences pref = getSharedPreferences("ifseen", MODE_PRIVATE);
        SharedPreferences.Editor et = pref.edit();
        // commit writes synchronously, so the flag is stored before finish runs; readers must use
        // the file ifseen and the key key1.
        et.putInt("key1", seen);
        et.commit();
    }

}

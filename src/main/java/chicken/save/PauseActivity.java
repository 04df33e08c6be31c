/*
 * Pause menu that records the player's choice in a static flag and closes itself. Each of the
 * three buttons sets exactly one flag and then calls finish(). MainActivity acts on that flag when
 * it resumes: it continues the game, starts a new one, or, for finishall, ends the app with
 * System.exit(0), as GameTest shows.
 */
package chicken.save;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The pause screen. Each choice sets the flag that MainActivity.onResume acts on, then closes.
 */
public class PauseActivity extends Activity {
    /**
     * Static so it outlives this activity once finish() runs. Host resets it to false before each
     * launch, or an earlier exit choice would carry over into the next test.
     */
    static boolean finishall;
    Button resume, newGame, exitGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pause_activity);
        resume = findViewById(R.id.resume);
        newGame = findViewById(R.id.newGame);
        exitGame = findViewById(R.id.exitGame);

        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.backFromPauseWithResume = true;
                finish();
            }
        });
        newGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.backFromPauseWithNew = true;
                finish();
            }
        });
        exitGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishall = true;
                finish();
            }
        });
    }
}

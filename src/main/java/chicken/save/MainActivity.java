/*
 * Runs a tap game in which a chicken appears at a random spot inside a play area bounded by four
 * marker views; tapping it before it vanishes scores a point, while an untapped chicken draws a
 * lightning strike that costs a point or a heart. dotheclick drives every round through chained
 * Handler posts and feeds itself again through the chicken's click listener. A Timer ticks the
 * on-screen clock once a second on the UI thread. BackgroundTask fetches a challenge line that
 * sets the target score, time limit, reward-video score and base delay. Shared fields such as
 * resultcounter, chickenLost, paused, afterCountDown and heartcount tie together the round loop,
 * the clock, the pause screen, the rewarded and interstitial ad callbacks and the high scores kept
 * in SharedPreferences.
 */
package chicken.save;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.toptas.fancyshowcase.FancyShowCaseView;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {
/*Instance Variables here*/
int x, y, xTouched, yTouched;
/**
 * Texts built when a level milestone is reached: the "level complete" line, and the next-level
 * line that the countdown chain shows one second later.
 */
String levelComplete, nextlevel;
Random random;
TextView mainTimerText, collectno, timevalue, collectId, timeId, plusOrMinus, timeText, countdown, LevelNo, timeElapsed, coinCount, heart, challengeOrNot;
TextView level, hiScorecounter, text1Border, text2Border, text3Border, text4Border, hiScoretime;
/**
 * handler schedules each appearance and handler4 the hide step, the level countdown chain, the
 * heart blink stop and the first-run instructions. handler2 schedules the strike.
 * movehandlerRepeater carries batLoop and refreshAd, movehandlerSudden the bat hide, and
 * movehandlerDelayer the 2 s start of batLoop. Clearing one of these cancels everything posted to
 * it, so the pairings matter.
 */
Handler handler = new Handler(), handler2 = new Handler(), handler3 = new Handler(), handler4 = new Handler(), handler5 = new Handler(), movehandlerRepeater = new Handler(), movehandlerSudden = new Handler(), movehandlerDelayer = new Handler();
GifImageView wavingchicken, treegif, electric, thunder, bat;
ImageView normalchicken;
/**
 * resultcounter is the score and is kept at zero or above. chickenLost is 1 between a strike and
 * the next scoring pass. lostcountdown is 0 when the last point came from a catch. challenge is
 * the target score and challengeTime the limit in minutes, with 0 meaning no challenge. delayTime
 * is the current appearance and visibility time in ms, derived from delayTimeDb. delayTimeSudden
 * is the upper bound for the bat interval. timeCounter counts the seconds of play. The
 * countDownDone fields mark level transitions already played this game.
 */
int resultcounter = 0, chickenLost, lostcountdown, highScoreCounter = 0, highScoreTimer = 0, challenge = 0, challengeTime = 0, delayTime = 1000, delayTimeDb = 1000, delayTimeSudden = 10000, timeCounter = 0, countDownDone2 = 0, countDownDone3 = 0, countDownDone4 = 0, countDownDone5 = 0, countDownDone6 = 0, countDownDone7 = 0, focusSeenValue = 0, instSeenValue, hihours, himinutes, hiseconds;
TextView complete;
/**
 * Period in ms of the clock Timer. Each tick advances the clock by one second, so changing this
 * value changes how fast game time runs.
 */
int timerDelay = 1000;
/**
 * Base address; BackgroundTask appends the challenge script path to it.
 */
String theUrl = "https://challenge.example";
//buttons
Button pause;
Toolbar toolbar;
static Button settingButton;
static Button startNew;

/**
 * Created in onCreate and cancelled in onDestroy; its thread only posts work to the UI thread.
 */
Timer t;
//ads
AdRequest BanneradRequest;
LinearLayout ll;
/**
 * normalCLicked is true when dotheclick comes through the chicken's click listener and false on
 * resume paths, and it decides who picks the next position. afterCountDown makes the next
 * dotheclick skip scoring and only schedule a round. afterVideoAd and videoFail keep the reward
 * video from being offered again. videoActive halts the clock while a video plays.
 */
boolean normalCLicked, afterCountDown, afterVideoAd, paused, videoActive, videoFail;
/**
 * Class-level flags read and cleared in onResume to choose how play continues after the pause
 * screen; being static, they can be set before this activity resumes.
 */
static boolean backFromPauseWithResume, backFromPauseWithNew, backfrompause;
/**
 * Score at which the rewarded video is offered, parsed with Integer.valueOf in dotheclick. Scores
 * never go below zero, so "-1" matches nothing until onPostExecute sets a real value.
 */
String videoScore = "-1";
InterstitialAd mInterstitialAd;
private AdView adView;
private RewardedVideoAd mRewardedVideoAd;
private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
/**
 * Flies the bat once and then reschedules itself on movehandlerRepeater, so the loop runs until
 * that handler is cleared. Start and end points are random within the play area measured between
 * marker views 1, 2 and 3.
 */
Runnable batLoop = new Runnable() {
    @Override
    public void run() {
        Random random = new Random();
        TextView text1 = findViewById(R.id.textView1);
        TextView text2 = findViewById(R.id.textView2);
        TextView text3 = findViewById(R.id.textView3);
        float areaWidth = text2.getX() - text1.getX();
        float areaHeight = text3.getY() - text1.getY();
        int fromX = random.nextInt((int) areaWidth);
        int toX = random.nextInt((int) areaWidth);
        // nextInt(h - 150) + 150 yields 150 to h - 1, which keeps the bat at least 150 px below
        // the top marker. The area must be taller than 150 px, because nextInt rejects a bound of
        // zero or less.
        int fromY = (random.nextInt((int) areaHeight - 150) + 150);
        int toY = (random.nextInt((int) areaHeight - 150) + 150);

        // The next flight starts 2000 to delayTimeSudden - 1 ms later. For example,
        // delayTimeSudden 10000 gives nextInt(8000) + 2000, which is 2000 to 9999 ms. Since this
        // is at least 2000 ms, the 1000 ms hide posted by movesudden runs before the next flight.
        int nextFlight = (random.nextInt(delayTimeSudden-2000) + 2000);
        movesudden(fromX, toX, fromY, toY);
        movehandlerRepeater.postDelayed(batLoop, nextFlight);
    }
};
/**
 * Reloads the banner and reposts itself every 10 s on movehandlerRepeater, so clearing that
 * handler to stop the bat also stops this refresh.
 */
Runnable refreshAd = new Runnable() {
    @Override
    public void run() {
        adView.loadAd(new AdRequest.Builder().build());
        movehandlerRepeater.postDelayed(refreshAd, 10000);
    }
};
/**
 * The button player and the background music player are class-level. Background music is created
 * once and kept across resumes while sound is on, and is released when it is switched off.
 */
static MediaPlayer mMediaPlayerbtn, mMediaPlayerback;
MediaPlayer mMediaPlayercatch, mMediaPlayerelectric, mMediaPlayerstart, mMediaPlayerend;
int seconds = 0, minutes = 0, hours = 0, heartcount = 10;
SeekBar mseekBar;

/**
 * Builds a fresh toolbar with the main menu and inserts it at the top of myLinear, marking the
 * return to the menu state. Setting paused to true here freezes the clock and blocks dotheclick,
 * so every game-ending path in dotheclick calls this. startNew undoes it with ll.removeAllViews().
 */
public void showBar() {
    /*Shows the bar*/
    toolbar = new Toolbar(this);
    LinearLayout.LayoutParams toolbarparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    toolbar.setLayoutParams(toolbarparams);

    /*if the build version is API 16 or higher use this background*/

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        toolbar.setBackground(getResources().getDrawable(R.drawable.bottom2));
    else {
        toolbar.setBackgroundColor(getResources().getColor(R.color.bottom));
    }

    /*Logo on the toolbar*/
    toolbar.setLogo(R.drawable.chicken62);
    toolbar.setTitle(R.string.app_name);
    toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleTextAppearance);
    /*Inflate the Menu */
    toolbar.inflateMenu(R.menu.menu_main);

    /*Menu item actions*/
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // mMediaPlayerbtn is null when button sounds are off in preferences, hence the null
            // check before every click sound.
            if (mMediaPlayerbtn != null)
                mMediaPlayerbtn.start();
            switch (item.getItemId()) {
                case R.id.share:
                    // Any exception from building or launching the share chooser is caught and
                    // ignored, and the menu callback still returns true.
                    try{
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");

                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String sAux = "\n" + getString(R.string.recoomendation) + "\n\n";
                        sAux = sAux + "https://play.google.com/store/apps/details?id=save.the.chicken \n\n";
                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(i, getString(R.string.chooseshare)));
                        break;
                    }catch (Exception e){ }
                    break;
                case R.id.howto:
                    /*For displaying the Instructions Activity Screen*/
                    Intent intent = new Intent();
                    intent.setClassName(MainActivity.this, "chicken.save.InstructionsActivity");
                    startActivity(intent);
                    break;
                case R.id.moreApps:
                    /*Display the developer's other apps*/
                    Intent intentallapps = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Example Studio\""));
                    startActivity(intentallapps);
                    break;
                case R.id.preferences:
                    /*For displaying the Preference Activity Screen*/
                    intent = new Intent();
                    intent.setClassName(MainActivity.this, "chicken.save.MyPreferenceActivity");
                    startActivity(intent);
                    break;
            }
            //Returning true inidiactes something has been done in this callback function
            return true;
        }
    });

    // The pause button is hidden while the menu bar is up; onPostExecute makes it visible again
    // only in challenge mode.
    toolbar.setVisibility(View.VISIBLE);
    ll = findViewById(R.id.myLinear);
    ll.addView(toolbar, 0);
    pause.setVisibility(View.INVISIBLE);
    paused = true;

}

/**
 * Sets up the full-screen window, ads and views, then either exits the process when launched with
 * the EXIT extra, or shows the menu bar, loads the stored high scores, starts the clock Timer and
 * wires the pause, settings, new-game and chicken listeners.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView adds the content, so this call has
    // to stay ahead of it.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_main);

    MobileAds.initialize(this, "YOUR_REWARDED_AD_UNIT_ID");
    mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    mRewardedVideoAd.setRewardedVideoAdListener(this);
    // The rewarded video is preloaded so that dotheclick can show it immediately when the score
    // reaches videoScore; isLoaded() is checked there first.
    mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    // Loading is started in startNew and shown from onAdLoaded. The background music is paused
    // while the ad is open and restarted when the ad closes.
    mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Loading is asynchronous, so the ad requested at a new game is shown once it is here.
            mInterstitialAd.show();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (mMediaPlayerback != null) mMediaPlayerback.start();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            if (mMediaPlayerback != null) mMediaPlayerback.pause();
        }
    });
/*banner ads*/
    adView = new AdView(this);
    adView.setAdSize(AdSize.BANNER);
    adView.setAdUnitId(AD_UNIT_ID);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    adView.setLayoutParams(params);
    adView.setBackground(this.getResources().getDrawable(R.drawable.bottom2));

    LinearLayout layout = findViewById(R.id.mainLinear);
    layout.addView(adView);
    /*load ads*/
    BanneradRequest = new AdRequest.Builder().build();
    adView.loadAd(new AdRequest.Builder().build());

    random = new Random();
    /*init ids*/
    collectId = findViewById(R.id.CollectId);
    timeId = findViewById(R.id.timeId);
    timevalue = findViewById(R.id.timeValue);
    collectno = findViewById(R.id.collectNo);
    timeText = findViewById(R.id.minutesText);
    timeElapsed = findViewById(R.id.timeElapsed);
    hiScoretime = findViewById(R.id.hiScoretime);
    electric = findViewById(R.id.electricGif);
    wavingchicken = findViewById(R.id.wavingchickenGif);
    treegif = findViewById(R.id.treegif);
    thunder = findViewById(R.id.thunder);
    bat = findViewById(R.id.bat);
    hiScorecounter = findViewById(R.id.hiScorecounter);
    text1Border = findViewById(R.id.textView1);
    text2Border = findViewById(R.id.textView2);
    text3Border = findViewById(R.id.textView3);
    text4Border = findViewById(R.id.textView4);
    complete = findViewById(R.id.complete);
    countdown = findViewById(R.id.countdown);
    plusOrMinus = findViewById(R.id.plusAndminus);
    LevelNo = findViewById(R.id.LevelNodown);
    mainTimerText = findViewById(R.id.main_timer_text);
    normalchicken = findViewById(R.id.normalchicken);
    startNew = findViewById(R.id.startNew);
    coinCount = findViewById(R.id.coinCount);
    heart = findViewById(R.id.heart);
    pause = findViewById(R.id.pause);
    settingButton = findViewById(R.id.SettingsButton);
    level = findViewById(R.id.level);
    challengeOrNot = findViewById(R.id.challengeNo);
    collectId = findViewById(R.id.CollectId);
    timeId = findViewById(R.id.timeId);
    //Setting Visibilites
    collectId.setVisibility(View.INVISIBLE);
    pause.setVisibility(View.INVISIBLE);
    timeId.setVisibility(View.INVISIBLE);
    collectno.setVisibility(View.INVISIBLE);
    timevalue.setVisibility(View.INVISIBLE);
    timeText.setVisibility(View.INVISIBLE);
    complete.setVisibility(View.INVISIBLE);
    countdown.setVisibility(View.INVISIBLE);
    heart.setVisibility(View.INVISIBLE);
    level.setVisibility(View.INVISIBLE);
    challengeOrNot.setVisibility(View.INVISIBLE);
    normalchicken.setVisibility(View.INVISIBLE);
    electric.setVisibility(View.INVISIBLE);
    wavingchicken.setVisibility(View.INVISIBLE);
    treegif.setVisibility(View.VISIBLE);
    thunder.setVisibility(View.INVISIBLE);
    bat.setVisibility(View.INVISIBLE);
    startNew.setVisibility(View.VISIBLE);
    settingButton.setVisibility(View.VISIBLE);

    // An EXIT extra closes the activity and ends the process with System.exit, so none of the
    // setup below runs.
    if (getIntent().getBooleanExtra("EXIT", false)) {
        finish();
        System.exit(0);
    } else {
        /*show the bar on opening the app*/
        showBar();

    /*Capturing High Scores from Shared Preferences*/
        final SharedPreferences gameSettings1 = getSharedPreferences("highScore", MODE_PRIVATE);
        // The best score is stored under key1 in "highScore" and its time in seconds under key3 in
        // "highScoreTime"; both default to 0. The time is split for display, so 3725 s gives
        // 3725/3600 = 1 h, (3725 % 3600)/60 = 2 min and 3725 % 60 = 5 s.
        final int score = gameSettings1.getInt("key1", 0);
        SharedPreferences gameSettings2 = getSharedPreferences("highScoreTime", MODE_PRIVATE);
        final int hiscoretime = gameSettings2.getInt("key3", 0);
        hihours = hiscoretime / 3600;
        himinutes = (hiscoretime % 3600) / 60;
        hiseconds = hiscoretime % 60;

        //Displaying the HiScores to TextViews
        mainTimerText.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
        coinCount.setText(String.format("%01d", 0));
        hiScoretime.setText(String.format("%02d:%02d:%02d", hihours, himinutes, hiseconds));
        hiScorecounter.setText(String.format("%01d", score));
        //assigning the value to the highscores counter
        highScoreCounter = score;
        highScoreTimer = hiscoretime;
        //TImer object
        t = new Timer();
        //implementing Timer class and displaying the time, only while the game is in progress and not paused
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    public void run() {
                        // The clock advances only after the first point, while not paused and with
                        // no video open. It halts on a milestone score of 20 to 120 reached by a
                        // catch (lostcountdown 0) during the level countdown, when the challenge
                        // target is hit, and when timeCounter reaches the limit in seconds. The
                        // text is set before the increment, so the display lags timeCounter by
                        // one: the first tick shows 00:00:00 and leaves timeCounter at 1.
                        if (resultcounter != 0 && !paused && !videoActive
                                && (resultcounter != 20 || lostcountdown != 0)
                                && (resultcounter != 40 || lostcountdown != 0)
                                && (resultcounter != 60 || lostcountdown != 0)
                                && (resultcounter != 80 || lostcountdown != 0)
                                && (resultcounter != 100 || lostcountdown != 0)
                                && (resultcounter != 120 || lostcountdown != 0)
                                && (resultcounter != challenge || challenge != 0)
                                && (timeCounter != challengeTime * 60 || challengeTime == 0)
                                && (resultcounter != challenge || challenge == 0 || timeCounter >= challengeTime * 60)) {
                            mainTimerText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                            seconds++;
                            timeCounter++;
                            // Carries seconds into minutes and minutes into hours. There is no
                            // carry past hours.
                            if (seconds == 60) {
                                seconds = 0;
                                minutes = minutes + 1;
                            }
                            if (minutes == 60) {
                                minutes = 0;
                                hours = hours + 1;
                            }
                            // Over the last ten seconds of a challenge the clock turns red and
                            // blinks. For example, challengeTime 2 gives a limit of 120, and
                            // timeCounter from 111 upward passes 111 > 110.
                            if (timeCounter > challengeTime * 60 - 10 && challengeTime != 0) {
                                //displaying the time in red
                                mainTimerText.setTextColor(getResources().getColor(R.color.red));
                                mainTimerText.setAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.blink));
                            }

                            // timevalue holds the challenge minutes set by onPostExecute, so this
                            // parse yields the same limit as challengeTime * 60.
                            if (timeCounter == Integer.parseInt(timevalue.getText().toString()) * 60) {
                                //stop the blinking once the challenge time is reached
                                mainTimerText.clearAnimation();
                            }
                        } else if (timeCounter == challengeTime * 60) {
                            mainTimerText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                        }
                    }
                });
            }
        }, 0, timerDelay);

    /*pause click action*/
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMediaPlayerbtn != null)
                    mMediaPlayerbtn.start();
                if (paused) {
                    paused = false;
                    pause.setBackgroundResource(R.drawable.ic_pause_circle_outline_black_24dp);
                    normalchicken.setClickable(true);
                    //just to override any other value
                    normalCLicked = false;
                    if (timeCounter != 0 && ((xTouched >= (int) pause.getX() || xTouched <= (int) pause.getX() + pause.getWidth()) && (yTouched >= (int) pause.getY() || yTouched <= (int) pause.getY() + pause.getHeight())))
                        dotheclick();
                    else if (timeCounter != 0) {
                        dotheclick();
                    }
                } else if (!paused) {
                    normalchicken.setClickable(false);
                    pause.setBackgroundResource(R.drawable.playbutton);
                    paused = true;
                    //go on to the pause activity
                    final Intent i = new Intent(MainActivity.this, PauseActivity.class);
                    startActivity(i);
                }
            }
        });

        /*Settings click action*/
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        /*Button Click Sound*/
                if (mMediaPlayerbtn != null)
                    mMediaPlayerbtn.start();
        /*display the settings*/
                Intent intent = new Intent();
                intent.setClassName(MainActivity.this, "chicken.save.MyPreferenceActivity");
                startActivity(intent);
            }
        });
        //for start new game
        startNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMediaPlayerbtn != null)
                    mMediaPlayerbtn.start();
                //call the fancyShowCaseView
                MainActivity.this.normalchicken.bringToFront();
                // The showcase pointing at the chicken appears only while the stored flag is 0,
                // and saveFocus then sets it to 1 so it shows once per install.
                isFocusSeen();
                if (focusSeenValue == 0) {
                    new FancyShowCaseView.Builder(MainActivity.this)
                            //on which view the focus should be
                            .focusOn(normalchicken)
                            .title(getString(R.string.presschicken))
                            .titleStyle(R.style.MyTitleStyle, Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                            .focusBorderColor(Color.BLUE)
                            .focusBorderSize(10)
                            .build()
                            .show();
                    saveFocus();
                }
                paused = false;
                heartcount = 10;
                movehandlerSudden.removeCallbacksAndMessages(null);
                movehandlerRepeater.removeCallbacksAndMessages(null);
                bat.setVisibility(View.INVISIBLE);
                bat.setAnimation(null);
                afterVideoAd = false;
                // A fresh reward video is requested each game, and afterVideoAd and videoFail are
                // cleared so it can be offered again.
                mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
                videoFail = false;
                countDownDone2 = 0;
                countDownDone3 = 0;
                countDownDone4 = 0;
                countDownDone5 = 0;
                countDownDone6 = 0;
                countDownDone7 = 0;
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mainTimerText.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
                seconds = 0;
                minutes = 0;
                hours = 0;
                timeCounter = 0;
                // The challenge fetch runs asynchronously. Until onPostExecute finishes,
                // challenge, challengeTime, videoScore and delayTimeDb keep their values from the
                // previous game.
                BackgroundTask b = new BackgroundTask(MainActivity.this);
                b.execute();
                mainTimerText.setTextColor(getResources().getColor(R.color.white));
                // The level label shows the number stored in the level1_ string resource, parsed
                // as an integer. The same pattern is used for every level label.
                LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level1_))));
                delayer();
                normalchicken.setVisibility(View.VISIBLE);
                startNew.setVisibility(View.INVISIBLE);
                settingButton.setVisibility(View.INVISIBLE);
                level.setVisibility(View.VISIBLE);
                challengeOrNot.setVisibility(View.VISIBLE);
                LevelNo.setVisibility(View.VISIBLE);
                resultcounter = 0;
                chickenLost = 0;
                coinCount.setText(String.format("%01d", resultcounter));
                // Clears myLinear, which removes the toolbar added by showBar.
                ll.removeAllViews();

            }

        });

        // Every route back into the round loop passes through this listener, including
        // performClick after a strike, after the level countdown and after a video. Each of these
        // sets normalCLicked to true.
        normalchicken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normalCLicked = true;
                dotheclick();
            }
        });


    } 
}

/**
 * Records where the last unconsumed touch landed for the pause handler. Returning false leaves the
 * event unconsumed.
 */
public boolean onTouchEvent(MotionEvent event) {

    xTouched = (int) event.getX();
    yTouched = (int) event.getY();

    return false;
}

/**
 * Closes the app when PauseActivity's class-level finishall flag is set. Otherwise it rebuilds the
 * sound players from the default preferences, handles a return from the pause screen and shows the
 * instructions on first run.
 */
@Override
protected void onResume() {
    super.onResume();
    /*if finish all is true then close the application and return to the home Screen*/
    if (PauseActivity.finishall) {
        finish();
        System.exit(0);
    }
    /*Sound settings from the default Shared preferences*/
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    //Sound On/Off
    final boolean soundOn = prefs.getBoolean("soundOn", true);
    final boolean btnSoundOn = prefs.getBoolean("btnsoundOn", true);
    /*Set Sounds Here */
    //button and game effect sounds
    for (MediaPlayer player : new MediaPlayer[]{mMediaPlayerbtn, mMediaPlayercatch, mMediaPlayerelectric, mMediaPlayerstart, mMediaPlayerend})
        if (player != null) player.release();
    if (btnSoundOn) {
        // Effect players are created again on every resume when button sounds are on, and set to
        // null when they are off; the previous ones are released above. Callers check for null or
        // catch NullPointerException.
        mMediaPlayerbtn = MediaPlayer.create(this, R.raw.btnclick);
        mMediaPlayercatch = MediaPlayer.create(this, R.raw.catchit2);
        mMediaPlayerelectric = MediaPlayer.create(this, R.raw.electric);
        mMediaPlayerstart = MediaPlayer.create(this, R.raw.startbeep);
        mMediaPlayerend = MediaPlayer.create(this, R.raw.endbeep);
    } else {
        mMediaPlayerbtn = null;
        mMediaPlayerelectric = null;
        mMediaPlayercatch = null;
        mMediaPlayerstart = null;
        mMediaPlayerend = null;
    }
    // Background music is created only when it is missing, so repeated resumes do not restart it.
    // When sound is off it is stopped and released. If it is already null, the resulting
    // NullPointerException is a RuntimeException and is swallowed.
    if (soundOn) {
        if (mMediaPlayerback == null) {
            mMediaPlayerback = MediaPlayer.create(this, R.raw.playback3);
            mMediaPlayerback.start();
            mMediaPlayerback.setLooping(true);
        }
    } else {
        try {
            mMediaPlayerback.setLooping(false);
            mMediaPlayerback.stop();
            mMediaPlayerback.reset();
            mMediaPlayerback.release();
            //set the object to null after releasing it
            mMediaPlayerback = null;
        } catch (RuntimeException e) {

        }
    }
    // Resume in mid-game: with normalCLicked false, dotheclick skips scoring and schedules a round
    // whose position the scheduler picks at random.
    if (backFromPauseWithResume && resultcounter > 0) {
        //If back from the pauseActivity Screen with Resume
        backfrompause = false;
        backFromPauseWithResume = false;
        paused = false;
        pause.setBackgroundResource(R.drawable.ic_pause_circle_outline_black_24dp);
        normalchicken.setClickable(true);
        normalCLicked = false;
        dotheclick();
    } 
    else if(backFromPauseWithResume && resultcounter == 0){
        paused = false;
        backFromPauseWithResume = false;
        pause.setBackgroundResource(R.drawable.ic_pause_circle_outline_black_24dp);
        normalchicken.setClickable(true);
        normalCLicked = false;
        normalchicken.setVisibility(View.VISIBLE);
        chickenLost = 0;
    }
    else if (backFromPauseWithNew) {
        //if back from the pause Screen with New Game
        backFromPauseWithNew = false;
        paused = true;
        movehandlerSudden.removeCallbacksAndMessages(null);
        movehandlerRepeater.removeCallbacksAndMessages(null);
        bat.setAnimation(null);
        bat.setVisibility(View.INVISIBLE);
        collectId.setVisibility(View.INVISIBLE);
        timeId.setVisibility(View.INVISIBLE);
        collectno.setVisibility(View.INVISIBLE);
        timevalue.setVisibility(View.INVISIBLE);
        timeText.setVisibility(View.INVISIBLE);
        level.setVisibility(View.INVISIBLE);
        challengeOrNot.setVisibility(View.INVISIBLE);
        chickenLost = 0;
        showBar();
        normalchicken.setVisibility(View.INVISIBLE);
        startNew.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);
        normalchicken.setClickable(true);
        pause.setBackgroundResource(R.drawable.ic_pause_circle_outline_black_24dp);
        normalchicken.setClickable(true);
        normalCLicked = false;
    }

    // The instructions open 350 ms after each resume for as long as key1 in "ifseen" is not 1, and
    // the menu buttons are hidden behind them.
    isInstSeen();
    if (instSeenValue != 1) {
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                //For displaying the Instructions Activity Screen
                Intent i = new Intent(MainActivity.this, InstructionsActivity.class);
                startActivity(i);
                startNew.setVisibility(View.INVISIBLE);
                settingButton.setVisibility(View.INVISIBLE);
                overridePendingTransition(R.anim.slide_up_in, R.anim.stay);
            }
        }, 350);
    }
}

/**
 * Only the pending bat hide is cancelled here. The round handlers and the bat loop keep their
 * posts.
 */
@Override
protected void onStop() {
    super.onStop();
    movehandlerSudden.removeCallbacksAndMessages(null);
}

/**
 * t is created in onCreate only when there is no EXIT extra, so this call relies on that path
 * having run.
 */
@Override
protected void onDestroy() {
    super.onDestroy();
    // The clock's Timer thread would otherwise outlive the activity.
    t.cancel();
}

/**
 * Writes the best score and its time in seconds to two separate preference files. commit writes
 * synchronously on the UI thread, so the values are on disk before the method returns.
 */
public void saveScore(int highscore, int hiscoretime) {
    /*updated every time the final result in the game is greater than the   already entered highscore*/
    //initial HightScore counter storage
    SharedPreferences gameSettings1 = getSharedPreferences("highScore", MODE_PRIVATE);
    SharedPreferences.Editor editor = gameSettings1.edit();
    editor.putInt("key1", highscore);
    editor.commit();

    //for time
    SharedPreferences gameSettings2 = getSharedPreferences("highScoreTime", MODE_PRIVATE);
    editor = gameSettings2.edit();
    editor.putInt("key3", hiscoretime);
    editor.commit();
}

//Rewarded video ad callbacks
@Override
public void onRewardedVideoAdLoaded() {

}

/**
 * videoActive halts the clock until the video closes. The toast differs by mode, since hearts are
 * granted when there is no challenge and points when there is one.
 */
@Override
public void onRewardedVideoAdOpened() {
    videoActive = true;
    if (challenge == 0) {
        try {
            Toast.makeText(this, R.string.liferewards, Toast.LENGTH_LONG).show();
            if (mMediaPlayerback != null) mMediaPlayerback.pause();
        } catch (RuntimeException e) {

        }
    } else {
        try {
            Toast.makeText(this, R.string.asReward, Toast.LENGTH_LONG).show();
            if (mMediaPlayerback != null) mMediaPlayerback.pause();
        } catch (RuntimeException e) {

        }
    }
}

@Override
public void onRewardedVideoStarted() {

}

/**
 * Preloads the next video and restarts the loop. afterCountDown makes the performClick below only
 * schedule a round without scoring, and afterVideoAd stops the video from being offered again at
 * the same score.
 */
@Override
public void onRewardedVideoAdClosed() {
    mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    afterCountDown = true;
    if (mMediaPlayerback != null) {
        mMediaPlayerback.start();
    }
    // performClick sets normalCLicked and enters dotheclick, which then reuses the x and y
    // computed on the last scoring pass.
    normalchicken.performClick();
    videoActive = false;
    afterVideoAd = true;
}

/**
 * Grants 10 hearts without a challenge, or 10 points with one. In both cases chickenLost is
 * cleared so that the next scoring pass counts a catch.
 */
@Override
public void onRewarded(RewardItem rewardItem) {
    if (challenge == 0) {
        Toast.makeText(this, R.string.liferewaring, Toast.LENGTH_LONG).show();
        heartcount+=10;
        heart.setText(String.format("%01d",heartcount));
        if (chickenLost == 1) chickenLost = 0;
    }
    else{
        Toast.makeText(this, R.string.Rewarding, Toast.LENGTH_LONG).show();
        resultcounter += 10;
        coinCount.setText(String.format("%1d", resultcounter));
        if(chickenLost == 1)chickenLost = 0;
    }
    afterVideoAd = true;
}

@Override
public void onRewardedVideoAdLeftApplication() {

}

@Override
public void onRewardedVideoAdFailedToLoad(int i) {
    videoFail = true;
}

@Override
public void onRewardedVideoCompleted() {

}
/**
 * Moves the bat from one point to another in 1 s and keeps it at the end point. Clearing
 * movehandlerSudden first leaves a single pending hide, which cancels the animation and hides the
 * bat after 1 s.
 */
public void movesudden(float start, float end, float ystart, float yend) {
    bat.setVisibility(View.VISIBLE);
    Animation flight = new TranslateAnimation(start, end, ystart, yend);
    flight.setDuration(1000);
    flight.setFillAfter(true);
    bat.startAnimation(flight);
    movehandlerSudden.removeCallbacksAndMessages(null);
    movehandlerSudden.postDelayed(new Runnable() {
        @Override
        public void run() {
            bat.getAnimation().cancel();
            bat.setVisibility(View.GONE);
            bat.setVisibility(View.INVISIBLE);
            bat.setAnimation(null);
        }
    }, 1000);
}
/**
 * Starts the bat loop 2 s later. Clearing first keeps repeated calls from stacking extra loops,
 * provided the previous loop has already been cleared from movehandlerRepeater.
 */
public void delayer() {
    movehandlerDelayer.removeCallbacksAndMessages(null);
    movehandlerDelayer.postDelayed(new Runnable() {
        @Override
        public void run() {
            batLoop.run();
        }
    }, 2000);
}
/**
 * Shows a showcase with a green border around the given view.
 */
public void focusWithBorderColor(View view) {
    new FancyShowCaseView.Builder(this)
            //on which view the focus should be
            .focusOn(view)
            .title("Focus border color can be changed")
            .titleStyle(R.style.MyTitleStyle, Gravity.TOP | Gravity.CENTER_HORIZONTAL)
            .focusBorderColor(Color.GREEN)
            .focusBorderSize(10)
            .build()
            .show();

}
/**
 * The new-game button's visibility marks whether a game is running. Back during a game pauses and
 * opens PauseActivity, the same as the pause button. Back on the menu asks before finishing and
 * ending the process with System.exit.
 */
public boolean onKeyDown(int keyCode, KeyEvent event) {
    //If already started one game
    if (startNew.getVisibility() == View.INVISIBLE && keyCode == KeyEvent.KEYCODE_BACK) {
        paused = true;
        normalchicken.setClickable(false);
        pause.setBackgroundResource(R.drawable.playbutton);
        final Intent i = new Intent(MainActivity.this, PauseActivity.class);
        startActivity(i);
    }else{
        if (startNew.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK) {

            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.exit)
                    .setMessage(R.string.ask_exit)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                System.exit(0);
                        }

                    })
                    .setNegativeButton(R.string.no, null)
                    .show();
        }
    }
    // Back is handled above in both cases, so it is consumed and does not also finish the activity.
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode,event);
}
/**
 * Reads the instructions flag into instSeenValue; it is 0 when the key is absent.
 */
public void isInstSeen(){
    SharedPreferences inst = getSharedPreferences("ifseen", MODE_PRIVATE);
    instSeenValue = inst.getInt("key1",0);
}

/**
 * Runs one step of the round loop and does nothing while paused. Unless afterCountDown is set, it
 * scores or takes back the current round, adjusts the speed and checks, in order, for a challenge
 * win, a loss, the reward video and a level milestone; any of these may return early. It then
 * schedules the next appearance, the hide and the strike, whose performClick calls back here with
 * chickenLost set to 1.
 */
public void dotheclick() {
    if(!paused) {
        if (!afterCountDown) {
            // Cancelling every round handler means a tap in time removes the pending hide and
            // strike of the current round. It also cuts short any handler4 countdown or heart
            // blink still pending.
            handler.removeCallbacksAndMessages(null);
            handler2.removeCallbacksAndMessages(null);
            handler3.removeCallbacksAndMessages(null);
            handler4.removeCallbacksAndMessages(null);
            handler5.removeCallbacksAndMessages(null);
            normalchicken.setVisibility(View.GONE);
            // With normalCLicked false, which happens on resume paths, the scoring block is
            // skipped and only the zero-score check runs before scheduling.
            if (normalCLicked) {
                // After a catch, "+1" is placed half a chicken width from it. It goes right and
                // down when the chicken is within one chicken size of the left or top marker, and
                // left and up otherwise.
                if (chickenLost == 0) {
                    if (text1Border.getX() >= normalchicken.getX() - normalchicken.getWidth()) {
                        plusOrMinus.setX(normalchicken.getX() + normalchicken.getWidth() / 2);
                    } else {
                        plusOrMinus.setX(normalchicken.getX() - normalchicken.getWidth() / 2);
                    }
                    if (text1Border.getY() >= normalchicken.getY() - normalchicken.getHeight()) {
                        plusOrMinus.setY(normalchicken.getY() + normalchicken.getWidth() / 2);
                    } else {
                        plusOrMinus.setY(normalchicken.getY() - normalchicken.getWidth() / 2);
                    }

                    plusOrMinus.setText("+1");
                    plusOrMinus.setTextColor(Color.GREEN);
                    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                    valueAnimator.setDuration(delayTime); //can be any valueAnimator time duration
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            final float alpha = (Float) animation.getAnimatedValue();
                            plusOrMinus.setAlpha(alpha);
                        }
                    });
                    valueAnimator.start();
                }
                // After a strike, the level label is recomputed from the score range, and the "-1"
                // is moved away from the right or bottom marker when the chicken is within 150 px
                // of it.
                if (chickenLost == 1) {

                    if (resultcounter < 20) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level1_))));
                    } else if (resultcounter < 40 && resultcounter > 20) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level2_))));
                    }
                    if (resultcounter < 60 && resultcounter > 40) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level3_))));

                    }
                    if (resultcounter < 80 && resultcounter > 60) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level4_))));

                    }
                    if (resultcounter < 100 && resultcounter > 80) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level5_))));

                    }
                    if (resultcounter < 120 && resultcounter > 100) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level6_))));

                    }
                    if (resultcounter > 120) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level7_))));

                    }

                    if (text4Border.getX() <= normalchicken.getX() + 150) {
                        plusOrMinus.setX(normalchicken.getX() - normalchicken.getWidth() / 2);
                    } else {
                        plusOrMinus.setX(normalchicken.getX() + normalchicken.getWidth() / 2);
                    }
                    if (text4Border.getY() <= normalchicken.getY() + 150) {
                        plusOrMinus.setY(normalchicken.getY() - normalchicken.getWidth() / 2);

                    } else {
                        plusOrMinus.setY(normalchicken.getY() + normalchicken.getWidth() / 2);
                    }
                }

                // The waving chicken fades out over delayTime in the spot where the chicken was
                // caught.
                if (chickenLost == 0) {
                    wavingchicken.setVisibility(View.VISIBLE);
                    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                    valueAnimator.setDuration(delayTime); //can be any valueAnimator time duration
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            final float alpha = (Float) animation.getAnimatedValue();
                            wavingchicken.setAlpha(alpha);
                        }
                    });
                    valueAnimator.start();
                }

                // The speed depends on the score. For example, delayTimeDb 1000 and a score of 30
                // give delayTime 500 ms and bat flights spaced up to 6000 ms. Above 90, delayTime
                // is delayTimeDb - 650, so a server delay of 650 or less leaves zero or a negative
                // value.
                if (resultcounter < 10) {
                    delayTime = delayTimeDb;
                    delayTimeSudden = 10000;
                } else if (resultcounter > 10 && resultcounter <= 20) {
                    delayTime = delayTimeDb - 250;
                    delayTimeSudden = 8000;
                } else if (resultcounter > 20 && resultcounter <= 50) {
                    delayTime = delayTimeDb- 500;
                    delayTimeSudden = 6000;
                } else if (resultcounter > 50 && resultcounter <= 70) {
                    delayTime = delayTimeDb - 600;
                    delayTimeSudden = 4000;
                } else if (resultcounter > 70 && resultcounter <= 90) {
                    delayTime = delayTimeDb - 620;
                    delayTimeSudden = 3000;
                } else if (resultcounter > 90) {
                    delayTime = delayTimeDb - 650;
                    delayTimeSudden = 2500;
                }

                //Setting the x and y co-ordinates of the object
                float areaWidth = text2Border.getX() - text1Border.getX();
                float areaHeight = text3Border.getY() - text1Border.getY();

                x = random.nextInt((int) areaWidth);
                y = (random.nextInt((int) areaHeight - 150) + 150);

                // lostcountdown 0 records that this point came from a catch, which is what lets
                // the clock halt on a milestone score.
                if (chickenLost == 0) {
                    lostcountdown = 0;
                    try {
                        mMediaPlayercatch.start();
                    } catch (NullPointerException e) {
                        //do nothing
                    }
                }

                //a caught chicken adds a point, a lost one does not
                resultcounter = resultcounter + 1 - chickenLost;
                coinCount.setText(String.format("%01d", resultcounter));
                // A new record is either more points reached by a catch, or equal points in less
                // time. For example, a record of 25 in 300 s is replaced when 25 is reached with
                // timeCounter 200, and 199 is stored to match the time shown.
                if ((highScoreCounter < resultcounter && chickenLost == 0) || (highScoreTimer > timeCounter && highScoreCounter == resultcounter)) {
                    highScoreCounter = resultcounter;
                    hiScorecounter.setText(String.format("%01d", highScoreCounter));
                    hiScoretime.setText(mainTimerText.getText());
                    // timeCounter - 1 matches the displayed time copied just above, which lags the
                    // counter by one; before the first tick both read 0.
                    highScoreTimer = Math.max(timeCounter - 1, 0);
                    saveScore(highScoreCounter, highScoreTimer);
                }
                // Challenge won: the target was reached before the limit. The bat and its pending
                // start are stopped, the menu is restored and PopupActivity opens. Returning skips
                // scheduling, so the loop ends here.
                if (resultcounter == challenge && challenge != 0 && timeCounter < Integer.parseInt(timevalue.getText().toString()) * 60) {
                    movehandlerSudden.removeCallbacksAndMessages(null);
                    movehandlerRepeater.removeCallbacksAndMessages(null);
                    movehandlerDelayer.removeCallbacksAndMessages(null);
                    startNew.setVisibility(View.VISIBLE);
                    settingButton.setVisibility(View.VISIBLE);
                    level.setVisibility(View.INVISIBLE);
                    challengeOrNot.setVisibility(View.INVISIBLE);
                    collectId.setVisibility(View.INVISIBLE);
                    timeId.setVisibility(View.INVISIBLE);
                    timevalue.setVisibility(View.INVISIBLE);
                    collectno.setVisibility(View.INVISIBLE);
                    timeText.setVisibility(View.INVISIBLE);
                    showBar();
                    final Intent i = new Intent(this, PopupActivity.class);
                    startActivity(i);
                    return;
                } else if ((timeCounter == challengeTime * 60 && (challenge != 0 && challengeTime != 0)) || heartcount == 0) {
                    if (heartcount == 0) {
                        Toast.makeText(this, R.string.youlostlife, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.youlost, Toast.LENGTH_SHORT).show();
                    }
                    movehandlerSudden.removeCallbacksAndMessages(null);
                    movehandlerRepeater.removeCallbacksAndMessages(null);
                    bat.setAnimation(null);
                    bat.setVisibility(View.INVISIBLE);
                    startNew.setVisibility(View.VISIBLE);
                    settingButton.setVisibility(View.VISIBLE);
                    level.setVisibility(View.INVISIBLE);
                    challengeOrNot.setVisibility(View.INVISIBLE);
                    collectId.setVisibility(View.INVISIBLE);
                    timeId.setVisibility(View.INVISIBLE);
                    timevalue.setVisibility(View.INVISIBLE);
                    collectno.setVisibility(View.INVISIBLE);
                    timeText.setVisibility(View.INVISIBLE);
                    showBar();
                    return;
                } else if (resultcounter == Integer.valueOf(videoScore) && !afterVideoAd && !videoFail && mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    return;
                } else {
                    // The level label advances when the score lands on a multiple of 20 from 20 to
                    // 120.
                    if (resultcounter == 20) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level2_))));

                    } else if (resultcounter == 40) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level3_))));

                    } else if (resultcounter == 60) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level4_))));

                    } else if (resultcounter == 80) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level5_))));

                    } else if (resultcounter == 100) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level6_))));

                    } else if (resultcounter == 120) {
                        LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level7_))));

                    }
                    // The level transition plays once per milestone, using the countDownDone
                    // markers set below, and only when the milestone is reached by a catch
                    // (chickenLost 0). A milestone reached through a strike skips it.
                    if ((resultcounter == 20 && countDownDone2 != 2) || (resultcounter == 40 && countDownDone3 != 3) || (resultcounter == 60 && countDownDone4 != 4) || (resultcounter == 80 && countDownDone5 != 5) || (resultcounter == 100 && countDownDone6 != 6) || (resultcounter == 120 && countDownDone7 != 7)) {
                        if (chickenLost == 0) {
                            if (resultcounter == 20) {
                                // Each milestone builds the two texts for its level pair, marks it
                                // done and adds 5 hearts.
                                levelComplete = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level1_))) + " " + getString(R.string.complete);
                                nextlevel = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level2_)));
                                LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level2_))));
                                countDownDone2 = 2;
                                heartcount+=5;
                                heart.setText(String.format("%01d",heartcount));
                            } else if (resultcounter == 40) {
                                levelComplete = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level2_))) + " " + getString(R.string.complete);
                                nextlevel = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level3_)));
                                LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level3_))));
                                countDownDone3 = 3;
                                heartcount+=5;
                                heart.setText(String.format("%01d",heartcount));
                            } else if (resultcounter == 60) {
                                levelComplete = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level3_))) + " " + getString(R.string.complete);
                                nextlevel = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level4_)));
                                LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level4_))));
                                countDownDone4 = 4;
                                heartcount+=5;
                                heart.setText(String.format("%01d",heartcount));
                            } else if (resultcounter == 80) {
                                levelComplete = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level4_))) + " " + getString(R.string.complete);
                                nextlevel = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level5_)));
                                LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level5_))));
                                countDownDone5 = 5;
                                heartcount+=5;
                                heart.setText(String.format("%01d",heartcount));
                            } else if (resultcounter == 100) {
                                levelComplete = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level5_))) + " " + getString(R.string.complete);
                                nextlevel = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level6_)));
                                LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level6_))));
                                countDownDone6 = 6;
                                heartcount+=5;
                                heart.setText(String.format("%01d",heartcount));
                            } else if (resultcounter == 120) {
                                levelComplete = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level6_))) + " " + getString(R.string.complete);
                                nextlevel = getString(R.string.levelNo) + String.format("%01d", Integer.valueOf(getString(R.string.level7_)));
                                LevelNo.setText(String.format("%01d", Integer.valueOf(getString(R.string.level7_))));
                                countDownDone7 = 7;
                                heartcount+=5;
                                heart.setText(String.format("%01d",heartcount));
                            }
                            // The bat and its pending start are stopped during the transition; the
                            // end of the countdown restarts them through delayer.
                            bat.setVisibility(View.INVISIBLE);
                            bat.setAnimation(null);
                            movehandlerRepeater.removeCallbacksAndMessages(null);
                            movehandlerSudden.removeCallbacksAndMessages(null);
                            movehandlerDelayer.removeCallbacksAndMessages(null);
                            complete.setText(levelComplete);
                            complete.setVisibility(View.VISIBLE);

                            // The "+5" bonus and the heart blink appear only when hearts are
                            // shown, which happens when there is no challenge. The blink is
                            // cleared after 5 s.
                            if (heart.getVisibility() == View.VISIBLE) {
                                plusOrMinus.setX(heart.getX());
                                plusOrMinus.setY(heart.getY()+heart.getHeight());
                                plusOrMinus.setText("+" + String.format("%01d",5));
                                plusOrMinus.setTextColor(Color.RED);
                                heart.setAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                                handler4.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //stop the heart blinking after the level bonus
                                        heart.clearAnimation();
                                    }
                                }, 5000);
                            }
                            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                            valueAnimator.setDuration(2000); //can be any valueAnimator time duration
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    final float alpha = (Float) animation.getAnimatedValue();
                                    complete.setAlpha(alpha);
                                    plusOrMinus.setAlpha(alpha);
                                }
                            });
                            valueAnimator.start();
                            // Countdown timeline on handler4: 1000 ms later the next-level text
                            // fades in, 1000 ms after that the level3_ number shows, then the
                            // level2_ and level1_ numbers and the go text at 700 ms steps, and
                            // finally play resumes 700 ms later. That is 4.8 s in all, during
                            // which the clock stays halted at the milestone score.
                            handler4.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    afterCountDown = true;
                                    //show the next level and start the countdown
                                    complete.setText(nextlevel);
                                    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                                    valueAnimator.setDuration(2000); //can be any valueAnimator time duration
                                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            final float alpha = (Float) animation.getAnimatedValue();
                                            complete.setAlpha(alpha);
                                        }
                                    });
                                    valueAnimator.start();

                                    handler4.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            countdown.setText(String.format("%01d", Integer.valueOf(getString(R.string.level3_))));
                                            countdown.setVisibility(View.VISIBLE);
                                            try {
                                                mMediaPlayerstart.start();
                                            } catch (NullPointerException e) {
                                            }
                                            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                                            valueAnimator.setDuration(500); //can be any valueAnimator time duration
                                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @Override
                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                    final float alpha = (Float) animation.getAnimatedValue();
                                                    countdown.setAlpha(alpha);
                                                }
                                            });
                                            valueAnimator.start();

                                            handler4.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    countdown.setText(String.format("%01d", Integer.valueOf(getString(R.string.level2_))));
                                                    try {
                                                        mMediaPlayerstart.start();
                                                    } catch (NullPointerException e) {
                                                    }
                                                    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                                                    valueAnimator.setDuration(500); //can be any valueAnimator time duration
                                                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                        @Override
                                                        public void onAnimationUpdate(ValueAnimator animation) {
                                                            final float alpha = (Float) animation.getAnimatedValue();
                                                            countdown.setAlpha(alpha);
                                                        }
                                                    });
                                                    valueAnimator.start();
                                                    handler4.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            countdown.setText(String.format("%01d", Integer.valueOf(getString(R.string.level1_))));
                                                            try {
                                                                mMediaPlayerstart.start();
                                                            } catch (NullPointerException e) {
                                                            }
                                                            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                                                            valueAnimator.setDuration(500); //can be any valueAnimator time duration
                                                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                                @Override
                                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                                    final float alpha = (Float) animation.getAnimatedValue();
                                                                    countdown.setAlpha(alpha);
                                                                }
                                                            });
                                                            valueAnimator.start();
                                                            handler4.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    countdown.setText(R.string.go);
                                                                    try {
                                                                        mMediaPlayerend.start();
                                                                    } catch (NullPointerException e) {
                                                                    }
                                                                    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                                                                    valueAnimator.setDuration(500); //can be any valueAnimator time duration
                                                                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                                        @Override
                                                                        public void onAnimationUpdate(ValueAnimator animation) {
                                                                            final float alpha = (Float) animation.getAnimatedValue();
                                                                            countdown.setAlpha(alpha);
                                                                        }
                                                                    });
                                                                    valueAnimator.start();
                                                                    handler4.postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // afterCountDown makes the performClick only
                                                                            // schedule a round without scoring the milestone
                                                                            // again, and delayer brings the bat back 2 s later.
                                                                            afterCountDown = true;
                                                                            normalchicken.performClick();
                                                                            delayer();
                                                                        }

                                                                    }, 700);

                                                                }

                                                            }, 700);

                                                        }

                                                    }, 700);

                                                }

                                            }, 700);

                                        }

                                    }, 1000);

                                }

                            }, 1000);

                            // Returning leaves no round scheduled until the countdown chain ends.
                            return;
                        }
                    }
                    // chickenLost is cleared after the scoring checks, so a catch in the next
                    // round counts a point again.
                    chickenLost = 0;
                }
            }
            // A score of zero here ends the game. For example, in challenge mode a strike at score
            // 1 takes it to 0, and the following pass computes 0 + 1 - 1 = 0.
            if (resultcounter == 0) {

                final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                valueAnimator.setDuration(delayTime); //can be any valueAnimator time duration
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float alpha = (Float) animation.getAnimatedValue();
                        electric.setAlpha(alpha);
                        plusOrMinus.setAlpha(alpha);
                    }
                });
                valueAnimator.start();
                movehandlerSudden.removeCallbacksAndMessages(null);
                movehandlerRepeater.removeCallbacksAndMessages(null);
                bat.setAnimation(null);
                bat.setVisibility(View.INVISIBLE);
                collectId.setVisibility(View.INVISIBLE);
                timeId.setVisibility(View.INVISIBLE);
                collectno.setVisibility(View.INVISIBLE);
                timevalue.setVisibility(View.INVISIBLE);
                timeText.setVisibility(View.INVISIBLE);
                level.setVisibility(View.INVISIBLE);
                challengeOrNot.setVisibility(View.INVISIBLE);
                chickenLost = 0;
                showBar();
                startNew.setVisibility(View.VISIBLE);
                settingButton.setVisibility(View.VISIBLE);
                Toast.makeText(MainActivity.this, R.string.youlostpoints, Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // Cleared so that the next dotheclick scores normally, whether or not this call skipped
        // scoring.
        afterCountDown = false;

        // Round timing: the chicken appears delayTime ms after this call, stays visible for
        // delayTime ms, and 100 ms after it vanishes a strike lands unless it was tapped or the
        // game was paused. With delayTime 500, that is 500 ms, 500 ms and 100 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a tap, a fresh position is chosen. Subtracting the chicken's size and
                // the banner height keeps the whole image inside the play area. nextInt needs
                // these differences to be positive.
                if (!normalCLicked) {
                    //Setting the x and y co-ordinates of the object
                    float areaWidth = text2Border.getX() - text1Border.getX();
                    float areaHeight = text3Border.getY() - text1Border.getY();

                    x = random.nextInt((int) areaWidth - normalchicken.getWidth());
                    y = (random.nextInt((int) areaHeight - normalchicken.getHeight() - adView.getHeight()));
                    chickenLost = 0;
                }


                // The chicken and its effect views share one anchor. The thunder view's height is
                // set to y, the chicken's vertical position.
                normalchicken.setX(x);
                normalchicken.setY(y);
                plusOrMinus.setX(x - normalchicken.getWidth() / 2);
                plusOrMinus.setY(y - normalchicken.getWidth() / 2);
                plusOrMinus.setTextColor(Color.GREEN);
                wavingchicken.setX(x);
                wavingchicken.setY(y);
                electric.setX(x);
                electric.setY(y);
                thunder.setX(x);
                thunder.getLayoutParams().height = y;

                normalchicken.setVisibility(View.VISIBLE);
                handler4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A tap during the visible window calls dotheclick, which clears handler2
                        // and handler4, so this hide and the strike never run.
                        normalchicken.setVisibility(View.GONE);
                        handler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // No strike while paused; resuming calls dotheclick, which
                                // schedules the next appearance.
                                if (paused) return;
                                thunder.setVisibility(View.VISIBLE);
                                thunder.setBackgroundResource(R.drawable.thunder);
                                normalchicken.setVisibility(View.GONE);
                                try {
                                    mMediaPlayerelectric.start();
                                } catch (NullPointerException e) {
                                }

                                //setting electric effects on the screen
                                plusOrMinus.setX(x + normalchicken.getWidth() / 2);
                                plusOrMinus.setY(y + normalchicken.getWidth() / 2);
                                plusOrMinus.setTextColor(Color.RED);
                                plusOrMinus.setText("-1");
                                plusOrMinus.setVisibility(View.VISIBLE);
                                electric.setVisibility(View.VISIBLE);

                                //lose a point while the hearts are hidden, otherwise lose a heart
                                if (resultcounter > 0 && heart.getVisibility() == View.INVISIBLE) {
                                    resultcounter = resultcounter - 1;
                                } else {

                                    heart.setText(String.format("%01d", heartcount - 1));
                                    heartcount = heartcount - 1;
                                }
                                coinCount.setText(String.format("%01d", resultcounter));
                                // chickenLost 1 makes the following pass add 0 points, and
                                // lostcountdown 1 keeps the clock from halting on a milestone
                                // score reached this way.
                                chickenLost = 1;
                                lostcountdown = 1;
                                final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
                                valueAnimator.setDuration(delayTime); //can be any valueAnimator time duration
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        final float alpha = (Float) animation.getAnimatedValue();
                                        electric.setAlpha(alpha);
                                        plusOrMinus.setAlpha(alpha);
                                        thunder.setAlpha(alpha);
                                    }
                                });
                                valueAnimator.start();
                                // This re-enters dotheclick through the tap listener, which
                                // continues the loop at the last position computed by dotheclick.
                                normalchicken.performClick();


                            }

                        }, 100);


                    }

                }, delayTime);

            }

        }, delayTime);

    }
}

/**
 * Reads whether the start showcase was seen into focusSeenValue (0 when the key is absent).
 */
public void isFocusSeen(){
    SharedPreferences fcs = getSharedPreferences("focusseen", MODE_PRIVATE);
    focusSeenValue = fcs.getInt("keyFocus",0);
}
/**
 * Marks the new-game showcase as seen, and the write is synchronous.
 */
public void saveFocus() {
    SharedPreferences gameSettings = getSharedPreferences("focusseen", MODE_PRIVATE);
    SharedPreferences.Editor editor = gameSettings.edit();
    editor.putInt("keyFocus", 1);
    editor.commit();
}

/*Fetches the challenge settings for a new game*/
class BackgroundTask extends AsyncTask<Void, Void, String> {

    /**
     * This inner class reads and writes the activity's challenge fields and views directly; c is
     * stored but not used by the methods shown.
     */
    Context c;
    InputStream is = null;
    //the line read from the server
    String line, requestUrl;
    String loginUrl;

    BackgroundTask(Context c) {
        this.c = c;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The request address is built on the UI thread before the background work starts.
        requestUrl = theUrl + "/challenge.php";

    }

    /**
     * Performs a GET with 5 s connect and read timeouts and returns only the first line, trimmed.
     * An empty body gives readLine null, and "" + null becomes the text "null", which
     * onPostExecute then cannot parse. Network and URL failures reset the challenge and return
     * null.
     */
    @Override
    protected String doInBackground(Void... voids) {
        try {
            URL url = new URL(requestUrl);
        /*create a http url connection*/
            HttpURLConnection huc = (HttpURLConnection) url.openConnection();
        /*set the request method of the huc*/
            huc.setRequestMethod("GET");
        /*set the time out*/
            huc.setConnectTimeout(5000);
            huc.setReadTimeout(5000);
        /*begin an http call*/
            InputStream inputStream = huc.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            line = bufferedReader.readLine();
            bufferedReader.close();
            inputStream.close();
            huc.disconnect();
            return ("" + line).trim();
        } catch (MalformedURLException e) {
            collectId.setVisibility(View.INVISIBLE);
            timeId.setVisibility(View.INVISIBLE);
            collectno.setVisibility(View.INVISIBLE);
            timevalue.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            challenge = 0;
            challengeTime = 0;
            e.printStackTrace();
        } catch (IOException e) {
            collectId.setVisibility(View.INVISIBLE);
            timeId.setVisibility(View.INVISIBLE);
            collectno.setVisibility(View.INVISIBLE);
            timevalue.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            challenge = 0;
            challengeTime = 0;
            e.printStackTrace();
        } catch (NullPointerException e) {
            collectId.setVisibility(View.INVISIBLE);
            timeId.setVisibility(View.INVISIBLE);
            collectno.setVisibility(View.INVISIBLE);
            timevalue.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            challenge = 0;
            challengeTime = 0;
        }
            // A null result makes result.equals throw in onPostExecute, which sends it to the
            // fallback that plays without a challenge.
            return null;
    }


    /**
     * Runs on the UI thread with the fetched line. "MVD" means no challenge: hearts are shown and
     * videoScore is 81. Any other line is parsed as target M minutes V video score D base delay,
     * so "30M5V15D800" gives target 30, a 5 minute limit, the video at 15 and delayTimeDb 800.
     * Each failure falls back to no challenge with 10 hearts.
     */
    @Override
    protected void onPostExecute(String result) {
        try {
            if (result.equals("MVD")) {
                challengeOrNot.setText(R.string.none);
                challenge = 0;
                challengeTime = 0;
                if (challenge == 0) {
                    // Centres the heart in the gap between coinCount's right edge and timeElapsed,
                    // offset by half the pause button's width. For example, a right edge of 200,
                    // timeElapsed at 400 and a pause width of 40 give 100 + 200 - 20 = 280. The
                    // same formula places the pause button in challenge mode.
                    heart.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                    heart.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    heart.setText(String.format("%01d",10));
                } else {
                    pause.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                    pause.setVisibility(View.VISIBLE);
                    heart.setVisibility(View.INVISIBLE);

                }
                videoScore = "81";
            } else {
                challengeOrNot.setText("");
                collectId.setVisibility(View.VISIBLE);
                timeId.setVisibility(View.VISIBLE);
                collectno.setVisibility(View.VISIBLE);
                timevalue.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                // Each field lies between its separator letters and is located by the first
                // occurrence of M, V and D. A missing letter gives an index of -1, which makes
                // substring throw StringIndexOutOfBoundsException.
                int Mindex = result.indexOf("M");
                int Vidindex = result.indexOf("V");
                int Difindex = result.indexOf("D");
                String counter = result.substring(0, Mindex);
                String timer = result.substring(Mindex + 1, Vidindex);
                videoScore = result.substring(Vidindex + 1, Difindex);
                delayTimeDb = Integer.valueOf(result.substring(Difindex + 1));
                challengeTime = Integer.parseInt(timer);
                timevalue.setText(String.format("%01d", Integer.parseInt(timer)));
                challenge = Integer.parseInt(counter);
                collectno.setText(String.format("%01d", Integer.parseInt(counter)));

                // A parsed target of 0 still selects heart mode. A nonzero target shows the pause
                // button in the heart's slot and hides the hearts, so strikes take points instead.
                if (challenge == 0) {
                    heart.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                    heart.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    heart.setText(String.format("%01d",10));
                } else {
                    pause.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                    pause.setVisibility(View.VISIBLE);
                    heart.setVisibility(View.INVISIBLE);
                }
            }
        }catch (NullPointerException e){
            challengeOrNot.setText(R.string.none);
            challenge = 0;
            challengeTime = 0;
            collectId.setVisibility(View.INVISIBLE);
            timeId.setVisibility(View.INVISIBLE);
            collectno.setVisibility(View.INVISIBLE);
            timevalue.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            if (challenge == 0) {
                heart.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                heart.setVisibility(View.VISIBLE);
                pause.setVisibility(View.INVISIBLE);
                heart.setText(String.format("%01d",10));
            } else {
                pause.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                pause.setVisibility(View.VISIBLE);
                heart.setVisibility(View.INVISIBLE);
            }
        }catch (NumberFormatException e){
            challengeOrNot.setText(R.string.none);
            collectId.setVisibility(View.INVISIBLE);
            timeId.setVisibility(View.INVISIBLE);
            collectno.setVisibility(View.INVISIBLE);
            timevalue.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            challenge = 0;
            challengeTime = 0;
            if (challenge == 0) {
                heart.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                heart.setVisibility(View.VISIBLE);
                pause.setVisibility(View.INVISIBLE);
                heart.setText(String.format("%01d",10));
            } else {
                pause.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                pause.setVisibility(View.VISIBLE);
                heart.setVisibility(View.INVISIBLE);
            }
        }catch (StringIndexOutOfBoundsException e){
            challengeOrNot.setText(R.string.none);
            collectId.setVisibility(View.INVISIBLE);
            timeId.setVisibility(View.INVISIBLE);
            collectno.setVisibility(View.INVISIBLE);
            timevalue.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            challenge = 0;
            challengeTime = 0;
            if (challenge == 0) {
                heart.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                heart.setVisibility(View.VISIBLE);
                pause.setVisibility(View.INVISIBLE);
                heart.setText(String.format("%01d",10));
            } else {
                pause.setX((timeElapsed.getX() - (coinCount.getX() + coinCount.getWidth())) / 2 + ((coinCount.getX() + coinCount.getWidth()) - pause.getWidth() / 2));
                pause.setVisibility(View.VISIBLE);
                heart.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }

}
}

/*
 * Shows a popup that first fetches, from a server, how many items of four kinds (V, O, E, W)
 * remain, then shows one radio button for each kind with stock left. When the user picks a kind,
 * it fetches a value for that kind, shows a number derived from it and posts the value back for
 * deletion. Two AsyncTask classes share the activity's fields. BackgroundTask does GET requests,
 * choosing its URL from checkStage and the checked button. BackgroundTaskdelet POSTs the received
 * value, choosing its URL from the checked button or allTaken. The count fields are filled by the
 * first response and then decremented locally as kinds are claimed.
 */
package chicken.save;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PopupActivity extends Activity {
    Button closeButton;
    Button mNewGameButton;
    TextView thecode;
    RadioGroup radioGroup;
    TextView yourwinning;
    TextView textpress;
    Handler handler2 = new Handler();
    InterstitialAd mInterstitialAd;
    /**
     * Set once every count reaches zero; BackgroundTaskdelet instances started afterwards target
     * the delete-all endpoint instead of a per-kind one.
     */
    boolean allTaken = false;
    /**
     * -1 until onCreate sets it to 0 just before the first task; that task's onPreExecute sets it
     * to 1, so only the first BackgroundTask uses the global count endpoint.
     */
    int checkStage = -1;
    /**
     * Remaining counts per kind, -1 until the global response is parsed; after that they are only
     * changed by local decrements, never refetched.
     */
    int countV = -1;
    int countO = -1;
    int countW = -1;
    int countE = -1;
    /**
     * Letter of the kind chosen by the latest BackgroundTask; onPostExecute uses it to pick which
     * count to decrement.
     */
    String whichChecked = "";
    String theUrl = "https://gifts.example";
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_activity);


        LinearLayout layout = findViewById(R.id.popupLayout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        float scale = getResources().getDisplayMetrics().density;
        // Converts 320 dp to pixels, rounding to nearest: at density 2.0 this is 640.5, truncated
        // to 640.
        int pixels = (int) (320 * scale + 0.5f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = pixels;
        layout.setLayoutParams(params);

        final AlertDialog.Builder adb = new AlertDialog.Builder(this);

        adb.setCancelable(false);

        mNewGameButton = findViewById(R.id.yesButton);
        closeButton = findViewById(R.id.noButton);
        thecode = findViewById(R.id.textView5);
        textpress = findViewById(R.id.textpress);
        yourwinning = findViewById(R.id.code);

        thecode.setVisibility(View.INVISIBLE);
        yourwinning.setVisibility(View.INVISIBLE);
        textpress.setVisibility(View.INVISIBLE);
        radioGroup = findViewById(R.id.radioGroup);

        AdView mAdView1 = new AdView(this);
        mAdView1.setAdSize(AdSize.BANNER);
        mAdView1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAdView1.setLayoutParams(adParams);
        layout.addView(mAdView1);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);



        mNewGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process, unlike the other button, which only finishes this popup.
                System.exit(0);
            }
        });

        // All four choices start hidden; the first task's response reveals only the kinds with a
        // non-zero count.
        radioGroup.getChildAt(0).setVisibility(View.INVISIBLE);
        radioGroup.getChildAt(1).setVisibility(View.INVISIBLE);
        radioGroup.getChildAt(2).setVisibility(View.INVISIBLE);
        radioGroup.getChildAt(3).setVisibility(View.INVISIBLE);
        // the first task fetches the global gift counts
        checkStage = 0;
        // No button is checked yet, so onPreExecute skips every radio branch and the checkStage
        // branch selects the global URL.
        BackgroundTask b = new BackgroundTask(this);
        b.execute();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Every branch does the same thing: start a fetch for the kind now checked
                // (onPreExecute reads the checked id itself), show the result views, and disable
                // all children so only one kind can be claimed per visit.
                if (radioGroup.getCheckedRadioButtonId() == R.id.V) { // get selected radio button from radioGroup

                    BackgroundTask b = new BackgroundTask(PopupActivity.this);
                    b.execute();
                    thecode.setVisibility(View.VISIBLE);
                    yourwinning.setVisibility(View.VISIBLE);
                    for (int x = 0; x < radioGroup.getChildCount(); x++) {
                        radioGroup.getChildAt(x).setEnabled(false);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.O) { // get selected radio button from radioGroup

                    BackgroundTask b = new BackgroundTask(PopupActivity.this);
                    b.execute();

                    thecode.setVisibility(View.VISIBLE);
                    yourwinning.setVisibility(View.VISIBLE);
                    for (int x = 0; x < radioGroup.getChildCount(); x++) {
                        radioGroup.getChildAt(x).setEnabled(false);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.E) { // get selected radio button from radioGroup

                    BackgroundTask b = new BackgroundTask(PopupActivity.this);
                    b.execute();

                    thecode.setVisibility(View.VISIBLE);
                    yourwinning.setVisibility(View.VISIBLE);
                    for (int x = 0; x < radioGroup.getChildCount(); x++) {
                        radioGroup.getChildAt(x).setEnabled(false);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.W) { // get selected radio button from radioGroup

                    BackgroundTask b = new BackgroundTask(PopupActivity.this);
                    b.execute();
                    thecode.setVisibility(View.VISIBLE);
                    yourwinning.setVisibility(View.VISIBLE);
                    for (int x = 0; x < radioGroup.getChildCount(); x++) {
                        radioGroup.getChildAt(x).setEnabled(false);
                    }
                }

            }
        });

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1000);



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * POSTs serial=<value> to an endpoint chosen when the task starts: the per-kind delete URL for
     * the checked button, or the delete-all URL if allTaken is already true. onPostExecute ignores
     * the returned text.
     */
    class BackgroundTaskdelet extends AsyncTask<String, Void, String> {
        String requestUrl;
        Context c;

        BackgroundTaskdelet(Context c) {
            this.c = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs synchronously inside execute(), so allTaken and the checked id are
            // read when the task is started, not when the request is sent.
            if (radioGroup.getCheckedRadioButtonId() == R.id.V) { // get selected radio button from radioGroup
                requestUrl = theUrl + "/giftvd.php";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.E) { // get selected radio button from radioGroup
                requestUrl = theUrl + "/gifted.php";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.O) { // get selected radio button from radioGroup
                requestUrl = theUrl + "/giftod.php";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.W) { // get selected radio button from radioGroup
                requestUrl = theUrl + "/giftwd.php";
            }
            if (allTaken == true) {
                requestUrl = theUrl + "/deletech.php";
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // the parameter is the serial to post
            String serial = params[0];

            try {
                URL myURL = new URL(requestUrl);
                HttpURLConnection huc = (HttpURLConnection) myURL.openConnection();
                huc.setRequestMethod("POST");
                huc.setDoOutput(true);
                OutputStream outputStream = huc.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                String data_string = "serial=" + serial;
                writer.write(data_string);
                writer.flush();
                writer.close();
                outputStream.close();

                // Opening the input stream makes the connection send the request and read the
                // status; the body is closed unread. Any IOException, including an HTTP error
                // status, leads to a null return.
                InputStream inputStream = huc.getInputStream();
                inputStream.close();
                huc.disconnect();
                return "one row deleted";
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {


        }


        protected void onProgressUpdate(Void... values) {

            super.onProgressUpdate(values);
        }
    }

    /**
     * GETs one line from an endpoint chosen at start, then updates the radio group, the counts and
     * the result text from it in onPostExecute.
     */
    class BackgroundTask extends AsyncTask<Void, Void, String> {
        String requestUrl;
        InputStream is = null;
        String line;
        Context c;

        BackgroundTask(Context c) {
            this.c = c;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The checkStage branch below overrides any radio choice, so the first call always
            // targets the global endpoint. whichChecked changes only when a button is checked.
            if (radioGroup.getCheckedRadioButtonId() == R.id.V) { // get selected radio button from radioGroup
                requestUrl = theUrl + "/giftv.php";
                whichChecked = "V";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.E) { // get selected radio button from radioGroup
                requestUrl = theUrl + "/gifte.php";
                whichChecked = "E";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.O) { // get selected radio button from radioGroup
                requestUrl = theUrl + "/gifto.php";
                whichChecked = "O";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.W) { // get selected radio button from radioGroup
                requestUrl = theUrl + "/giftw.php";
                whichChecked = "W";
            }
            if (checkStage == 0) {
                requestUrl = theUrl + "/giftcheckerglobal.php";
                checkStage = 1;
            }

        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                URL myURL = new URL(requestUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) myURL.openConnection();
                httpURLConnection.setRequestMethod("GET");
                InputStream inputstream = httpURLConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputstream));
                // Only the first line of the body is kept; an empty body gives null, just as a
                // failed request does.
                line = reader.readLine();
                reader.close();
                inputstream.close();
                httpURLConnection.disconnect();
                return line;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            TextView textview = findViewById(R.id.code);
            try {
                // The URL tells the one-time global response apart from a per-kind claim response.
                if (requestUrl.equals(theUrl + "/giftcheckerglobal.php")) {
                    // response format: <e>E<v>V<o>O<w>W
                    countE = Integer.valueOf(result.substring(0, result.indexOf("E")));
                    // For the response 3E0V2O1W: countE=3 (before E), countV=0 (between E and V),
                    // countO=2 and countW=1.
                    countV = Integer.valueOf(result.substring(result.indexOf("E") + 1, result.indexOf("V")));

                    countO = Integer.valueOf(result.substring(result.indexOf("V") + 1, result.indexOf("O")));
                    countW = Integer.valueOf(result.substring(result.indexOf("O") + 1, result.indexOf("W")));
                    // Children 0 to 3 map to V, O, E and W in that order, matching the indices
                    // hidden in onCreate.
                    if (countV != 0) {
                        radioGroup.getChildAt(0).setVisibility(View.VISIBLE);

                        textview.setText("");
                        textpress.setVisibility(View.VISIBLE);
                    } else {
                        radioGroup.getChildAt(0).setVisibility(View.INVISIBLE);
                    }

                    if (countO != 0) {
                        radioGroup.getChildAt(1).setVisibility(View.VISIBLE);
                        textpress.setVisibility(View.VISIBLE);

                        textview.setText("");
                    } else {
                        radioGroup.getChildAt(1).setVisibility(View.INVISIBLE);
                    }
                    if (countE != 0) {
                        radioGroup.getChildAt(2).setVisibility(View.VISIBLE);
                        textpress.setVisibility(View.VISIBLE);

                        textview.setText("");
                    } else {
                        radioGroup.getChildAt(2).setVisibility(View.INVISIBLE);
                    }
                    if (countW != 0) {
                        radioGroup.getChildAt(3).setVisibility(View.VISIBLE);
                        textpress.setVisibility(View.VISIBLE);

                        textview.setText("");
                    } else {
                        radioGroup.getChildAt(3).setVisibility(View.INVISIBLE);
                    }

                    // When nothing is left, the deletion task starts with allTaken already true,
                    // so it posts the whole response to the delete-all endpoint.
                    if (countV == 0 && countO == 0 && countE == 0 && countW == 0) {
                        allTaken = true;
                        yourwinning.setVisibility(View.VISIBLE);
                        yourwinning.setTextColor(Color.RED);
                        textview.setText(R.string.no_more);
                        BackgroundTaskdelet b = new BackgroundTaskdelet(PopupActivity.this);
                        b.execute(result);
                    }
                } else {
                    // A zero value shows nothing. Double.valueOf also accepts forms such as 0.0
                    // that the Long parse below would reject.
                    if (Double.valueOf(result) == 0) {
                        textview.setText("");
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                        decimalFormat.setMaximumFractionDigits(340);

                        // Subtract 88, halve with integer division, then drop the first character
                        // of the decimal string: 1234 gives 1146/2 = 573, shown as 73.
                        textview.setText(String.valueOf(BigInteger.valueOf((Long.valueOf(result) - 88) / 2)).substring(1));


                        // Started before any count changes, so its onPreExecute sees allTaken as
                        // it was before this claim and normally targets the per-kind delete URL
                        // for the checked button.
                        BackgroundTaskdelet b = new BackgroundTaskdelet(PopupActivity.this);
                        b.execute(result);
                        // whichChecked was set in this task's onPreExecute, and all buttons are
                        // now disabled, so the decrement matches the kind this response belongs
                        // to.
                        switch (whichChecked) {

                            case ("V"): {
                                countV = countV - 1;
                                break;
                            }
                            case ("E"): {
                                countE = countE - 1;
                                break;
                            }
                            case ("W"): {
                                countW = countW - 1;
                                break;
                            }
                            case ("O"): {
                                countO = countO - 1;
                                break;
                            }
                        }

                        // Uses <= so that counts already at zero or below count as empty. Once all
                        // are empty, a second task, started after allTaken is set, posts to the
                        // delete-all endpoint.
                        if (countV <= 0 && countE <= 0 && countO <= 0 && countW <= 0) {
                            allTaken = true;
                            BackgroundTaskdelet b2 = new BackgroundTaskdelet(PopupActivity.this);

                            b2.execute(result);

                        }

                    }
                }

            } catch (NullPointerException n) {

                // Reached when the request failed (null result), and also through the catch below
                // when the response is not a number; both cases show the no-more message in red.
                textview.setTextColor(Color.RED);
                textview.setText(R.string.no_more);

                n.printStackTrace();
            } catch (NumberFormatException n) {
                textview.setTextColor(Color.RED);
                textview.setText(R.string.no_more);
            }


        }


        protected void onProgressUpdate(Void... values) {

            super.onProgressUpdate(values);
        }
    }
}

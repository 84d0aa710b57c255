/*
 * A countdown activity for rest and serve periods during a match, with three timer types whose
 * titles are game rest (1), service time (2) and set rest (3). onCreate takes the type from saved
 * state or from the intent's "timerType" extra, fills timeLeft from MainActivity.settings when
 * nothing was saved, and starts a TimerCountdown. When a rest countdown runs out, or advanceTimer
 * is called on one, the match's rest-end handler runs and a service-time countdown follows, with
 * isSecondTimer set. A service countdown that finishes, or is advanced, closes the activity. The
 * four state fields go into the instance bundle, so a recreated activity resumes the same
 * countdown.
 */
package com.brinevex.android.tennisScore16;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinevex.android.tennisScore.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;
import java.util.Random;

public class TimerFace extends AppCompatActivity {
    public CountDownTimer timer;
    /**
     * Milliseconds remaining, updated on every tick; 0 means no countdown has run yet, and
     * onCreate then loads the default from settings.
     */
    public long timeLeft;
    public int timerType;
    /**
     * True once a rest countdown has handed over to service time; it stops onCreate from reading
     * the intent type again and from loading an ad.
     */
    public boolean isSecondTimer;
    public final Handler handler = new Handler();
    /**
     * Static, so it is shared by every instance; onCreate and onDestroy cast it to
     * TimerCallbackAdapter.
     */
    public static TimerHost host;
    /**
     * Once true, TimerCountdown posts no further delayed TimerTickRunnable.
     */
    public boolean adShown;
    public final TimerFace self = this;
    public InterstitialAd interstitialAd;

    /**
     * Vibrates for 50 ms, using VibrationEffect on API 26 and later. For a game or set rest it
     * ends that rest early and starts the full service time; for any other type it closes the
     * activity.
     */
    public static void advanceTimer(TimerFace theTimer, TextView theTitle) {
        Vibrator v = (Vibrator) theTimer.getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(50);
        }
        if (theTimer.timerType == 1 || theTimer.timerType == 3) {
            // Cancelling first stops the old rest countdown from writing timeLeft and the time
            // text alongside the new one.
            theTimer.timer.cancel();
            if (theTimer.timerType == 3) {
                MainActivity.match.onSetRestEnd();
            } else {
                MainActivity.match.currentSet.onGameRestEnd();
            }
            theTimer.isSecondTimer = true;
            theTimer.timerType = 2;
            theTitle.setText(R.string.service_time);
            theTimer.timeLeft = MainActivity.settings.serviceTime;
            // TimerCountdown reads timeLeft when it is constructed, so timeLeft has to be set on
            // the line before.
            theTimer.timer = theTimer.new TimerCountdown(2).timer.start();
        } else {
            theTimer.finish();
        }
    }

    /**
     * Cancels the countdown so no tick or finish runs after destruction, tells the host's activity
     * that the timer closed, and drops pending handler posts such as the delayed
     * TimerTickRunnable.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (host != null) {
            MainActivity m = ((TimerCallbackAdapter) host).activity;
            m.onTimerClosed(true);
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Loads an interstitial asynchronously; interstitialAd is non-null only between a successful
     * load and the moment that ad is dismissed, and a failed load leaves it null.
     */
    public final void loadAd(String adId) {
        FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAd = null;
            }

        };
        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            }

        };
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adId, adRequest, loadCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fields are restored before super.onCreate, so the switch below sees the resumed type and
        // remaining time.
        if (savedInstanceState != null) {
            timeLeft = savedInstanceState.getLong("timeLeft");
            timerType = savedInstanceState.getInt("timerType");
            isSecondTimer = savedInstanceState.getBoolean("isSecondTimer");
            adShown = savedInstanceState.getBoolean("adShown");
        }
        super.onCreate(savedInstanceState);
        super.onPostCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        TextView titleView = findViewById(R.id.timerTitle);
        Button timerButton = findViewById(R.id.timerButton);
        timerButton.setOnClickListener(new TimerClickListener(self, titleView));
        if (host != null) {
            // Throws if a host is set but its activity is null.
            Objects.requireNonNull(((TimerCallbackAdapter) host).activity);
        }
        setFinishOnTouchOutside(false);
        if (!isSecondTimer) {
            Intent originating = getIntent();
            // Only the first timer reads the intent, and a missing extra falls back to service
            // time.
            timerType = originating.getIntExtra("timerType", 2);
        }
        switch (timerType) {
            case 1:
                titleView.setText(R.string.game_rest);
                if (!isSecondTimer) {
                    // Skipped once the activity has moved on to the chained service timer.
                    loadAd("YOUR_GAME_REST_AD_UNIT_ID");
                }
                // A restored non-zero value resumes the countdown: after rotating with 12,000 ms
                // left, the new timer restarts at 12 seconds instead of the full rest.
                if (timeLeft == 0) {
                    timeLeft = MainActivity.settings.gameRest;
                }
                timer = new TimerCountdown(1).timer.start();
                break;
            case 2:
                titleView.setText(R.string.service_time);
                if (timeLeft == 0) {
                    timeLeft = MainActivity.settings.serviceTime;
                }
                timer = new TimerCountdown(2).timer.start();
                break;
            case 3:
                titleView.setText(R.string.set_rest);
                if (!isSecondTimer) {
                    loadAd("YOUR_SET_REST_AD_UNIT_ID");
                }
                if (timeLeft == 0) {
                    timeLeft = MainActivity.settings.setRest;
                }
                timer = new TimerCountdown(3).timer.start();
                break;
            // An unknown type shows no title text and starts no countdown.
            default:
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("timeLeft", timeLeft);
        outState.putInt("timerType", timerType);
        outState.putBoolean("isSecondTimer", isSecondTimer);
        outState.putBoolean("adShown", adShown);
    }

    /**
     * Builds, without starting, a CountDownTimer of the given type that begins at the current
     * timeLeft and ticks each second; callers call start. Each tick shows the whole seconds left,
     * so 9,600 ms displays 9, and stores the remaining milliseconds in timeLeft.
     */
    public final class TimerCountdown {
        public CountDownTimer timer;
        public final TextView timeView;
        public final TextView titleView;

        public TimerCountdown(int which) {
            titleView = findViewById(R.id.timerTitle);
            timeView = findViewById(R.id.time);
            switch (which) {
                case 1:
                    if (!adShown) {
                        Random rand = new Random();
                        // nextInt(10) returns 0 to 9 and only 4 to 9 pass, so a game rest posts
                        // the runnable with a 6 in 10 chance, while a set rest always posts it.
                        if (rand.nextInt(10) > 3) {
                            handler.postDelayed(new TimerTickRunnable(this), 3000);
                            adShown = true;
                        }
                    }
                    timer = new CountDownTimer(timeLeft, 1000) {

                        public void onTick(long millisUntilFinished) {
                            timeView.setText(String.valueOf(millisUntilFinished / 1000));
                            timeLeft = millisUntilFinished;
                        }


                        // Plays the notification sound, ends the game rest on the match, then
                        // switches the activity to service time and starts a fresh type 2
                        // countdown in place of this one.
                        public void onFinish() {
                            timer.cancel();
                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                            r.play();
                            MainActivity.match.currentSet.onGameRestEnd();
                            TimerFace theTimer = TimerCountdown.this.outerTimer();
                            theTimer.isSecondTimer = true;
                            theTimer.timerType = 2;
                            // Set before the new TimerCountdown below, which reads timeLeft in its
                            // constructor.
                            theTimer.timeLeft = MainActivity.settings.serviceTime;
                            titleView.setText(R.string.service_time);
                            TimerFace theTimer2 = TimerCountdown.this.outerTimer();
                            timer = theTimer2.new TimerCountdown(theTimer2.timerType).timer;
                            TimerCountdown.this.timer.start();
                            // Keeping the activity's field current lets advanceTimer and onDestroy
                            // cancel the running service countdown rather than the finished rest
                            // one.
                            theTimer2.timer = TimerCountdown.this.timer;
                        }

                    };
                    break;
                case 2:
                    timer = new CountDownTimer(timeLeft, 1000) {

                        public void onTick(long millisUntilFinished) {
                            timeView.setText(String.valueOf(millisUntilFinished / 1000));
                            timeLeft = millisUntilFinished;
                        }


                        // When service time runs out, the sound plays and the activity closes;
                        // onDestroy then informs the host.
                        public void onFinish() {
                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                            r.play();
                            finish();
                        }

                    };
                    break;
                case 3:
                    if (!adShown) {
                        handler.postDelayed(new TimerTickRunnable(this), 3000);
                        adShown = true;
                    }
                    timer = new CountDownTimer(timeLeft, 1000) {

                        public void onTick(long millisUntilFinished) {
                            timeView.setText(String.valueOf(millisUntilFinished / 1000));
                            timeLeft = millisUntilFinished;
                        }


                        // Same handover as the game rest, except the match's set-rest handler runs
                        // instead.
                        public void onFinish() {
                            timer.cancel();
                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                            r.play();
                            MainActivity.match.onSetRestEnd();
                            TimerFace theTimer = TimerCountdown.this.outerTimer();
                            theTimer.isSecondTimer = true;
                            theTimer.timerType = 2;
                            theTimer.timeLeft = MainActivity.settings.serviceTime;
                            titleView.setText(R.string.service_time);
                            TimerFace theTimer2 = TimerCountdown.this.outerTimer();
                            timer = theTimer2.new TimerCountdown(theTimer2.timerType).timer;
                            TimerCountdown.this.timer.start();
                            theTimer2.timer = TimerCountdown.this.timer;
                        }

                    };

            }

        }

        final TimerFace outerTimer() {
            return TimerFace.this;
        }

    }

    /**
     * Any host assigned must be a TimerCallbackAdapter, because onCreate and onDestroy cast it to
     * that type.
     */
    public interface TimerHost {
    }
}

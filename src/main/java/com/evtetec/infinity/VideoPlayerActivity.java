package com.evtetec.infinity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import app.billing.AppContextHolder;
import app.billing.TextScrambler;
import app.billing.VideoCompletionListener;

public class VideoPlayerActivity extends Activity {
    public String url;
    // Shared counters that the state checks below read and overwrite.
    public static int divisor = 2;
    public static int stateValue = 96;
    public static int pendingCheck = 0;
    public static int stepValue = 1;

    public static int zeroValue() { return 0; }
    public static int oneValue() { return 1; }
    public static int twoValue() { return 2; }
    public static int eightyNineValue() { return 89; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        {
            if (stateValue * (stepValue + stateValue) % divisor != 0) {
                stateValue = eightyNineValue();
                pendingCheck = 23;
                if ((stateValue + oneValue()) * stateValue %
                        divisor != zeroValue()) {
                    stateValue = 19;
                    pendingCheck = eightyNineValue();
                }
            }
            AppContextHolder.setFallbackContext(getApplicationContext());
            if ((stateValue + stepValue) * stateValue % divisor != pendingCheck) {
                stateValue = 36;
                pendingCheck = 17;
                if (stateValue * (stepValue + stateValue) % divisor != 0) {
                    stateValue = 26;
                    pendingCheck = 29;
                }
            }

            super.onCreate(savedInstanceState);
            url = getIntent().getStringExtra(TextScrambler.translateRange("\uFEC2\uFEBF\uFEB9", '\u00fd', '\u0096', '\u0001'));
            if (stateValue * (stepValue + stateValue) % divisor != 0) {
                stateValue = 13;
                pendingCheck = 39;
            }
            setContentView(R.layout.video_player);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        {
            if ((stateValue + stepValue) * stateValue % twoValue() != pendingCheck) {
                stateValue = eightyNineValue();
                pendingCheck = 77;
            }
            final VideoView video = findViewById(R.id.video_view);
            video.setVideoPath(url);
            VideoCompletionListener listener = new VideoCompletionListener(this);
            int savedValue = stateValue;
            int savedStep = stepValue;
            if ((stateValue + stepValue) * stateValue % divisor != pendingCheck) {
                stateValue = 71;
                pendingCheck = 43;
            }
            if (savedValue * (savedStep + savedValue) % divisor != 0) {
                stateValue = 59;
                if (stateValue * (stepValue + stateValue) % divisor != 0) {
                    if ((stateValue + stepValue) * stateValue % twoValue() != zeroValue()) {
                        stateValue = 48;
                        pendingCheck = eightyNineValue();
                    }
                    stateValue = 56;
                    pendingCheck = 98;
                }
                pendingCheck = 19;
            }
            video.setOnCompletionListener(listener);
            video.start();
        }
    }
}

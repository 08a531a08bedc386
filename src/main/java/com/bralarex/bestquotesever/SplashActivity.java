/*
 * Shows a launch screen with one randomly chosen line from R.array.splashScreen and initializes
 * the Audience Network SDK so later screens can load ads. It then posts a SplashRunnable that runs
 * after 1200 ms.
 */
package com.bralarex.bestquotesever;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import app.common.SplashRunnable;

public class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public String[] splashTexts;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AudienceNetworkAds.initialize(this);
        splashTexts = getResources().getStringArray(R.array.splashScreen);
        // nextInt(length) gives 0 to length-1, so any index is valid for the array; an empty array
        // would make nextInt throw.
        int random = new Random().nextInt(splashTexts.length);
        TextView textView = (TextView)findViewById(R.id.splashTextID);
        textView.setText(splashTexts[random]);
        new Handler().postDelayed(new SplashRunnable(this),1200L);
    }
}

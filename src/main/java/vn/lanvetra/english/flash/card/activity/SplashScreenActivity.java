/*
 * Chooses on launch between the intro pager and going straight to MainActivity, using a flag
 * stored by AppCache. The flag is set only when the start button in the splash adapter is tapped,
 * so the intro keeps showing until that tap happens once.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.billyphan.gamelayout.ScreenSplashLayout;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppAnalyze;
import vn.lanvetra.english.flash.card.application.AppCache;
import vn.lanvetra.english.flash.card.viewer.adapter.ItemSplashAdapter;
import vn.lanvetra.english.flash.card.viewer.view.ItemSplash;

public class SplashScreenActivity extends AppCompatActivity {
    ScreenSplashLayout screenSplashLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        screenSplashLayout = findViewById(R.id.screen_splash_layout);

        if(AppCache.isSplashLoaded(this)){
            loadMainScreen();
        }
        else {
            loadSplashScreen();
        }


    }

    public void loadMainScreen() {
        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
        // finish removes the splash from the back stack, so Back in MainActivity does not return
        // here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalyze.logActivityScreen(this);
    }

    public void loadSplashScreen() {
        ItemSplashAdapter itemSplashAdapter = new ItemSplashAdapter(this, new ItemSplash.OnSplashClickListener() {
            @Override
            public void onStartClick() {
                // The flag is saved before leaving, so later launches skip straight to
                // loadMainScreen.
                AppCache.setSplashLoaded(SplashScreenActivity.this, true);
                loadMainScreen();
            }
        });
        screenSplashLayout.setAdapter(itemSplashAdapter);
    }
}

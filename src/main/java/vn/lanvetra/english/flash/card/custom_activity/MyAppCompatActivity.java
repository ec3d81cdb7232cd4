package vn.lanvetra.english.flash.card.custom_activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import standin.ads.InterstitialAd;
import vn.lanvetra.english.flash.card.application.AppCache;
import vn.lanvetra.english.flash.card.utils.FileUtils;

/**
 * Base of every screen of the app: toolbar, storage permission, press-back-twice to close, the
 * rating dialog, full screen and the interstitial ad.
 */
public class MyAppCompatActivity extends AppCompatActivity {
    private static final int REQUEST_WRITE_STORAGE = 1;
    private static final long EXIT_INTERVAL = 2000;

    /**
     * True once an interstitial was asked for; the games return it as KEY_SHOW_ADVERTIMENT.
     */
    public boolean showFullAdd = false;
    private long timeBackPressed = 0;

    public void configToolbarMain(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
    }

    /**
     * Makes the app folder once the storage permission is granted, and asks for it if not.
     */
    public void askPermissionAndWriteFile() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            FileUtils.makeAppFolderIfNotExist();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FileUtils.makeAppFolderIfNotExist();
        }
    }

    /**
     * The first back press shows the message; a second one within two seconds closes the app.
     */
    public void exitApp2(View view, String message) {
        long now = System.currentTimeMillis();
        if (now - timeBackPressed < EXIT_INTERVAL) {
            finish();
            return;
        }
        timeBackPressed = now;
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showDialogRate() {
        new AlertDialog.Builder(this)
                .setTitle("Rate this app")
                .setMessage("If you enjoy learning with English Card, please rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    public void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Shows an interstitial when the server's show_ad asks for ads.
     */
    public void showInterstitial() {
        if (AppCache.isShowAds(this)) {
            showFullAdd = true;
            InterstitialAd.show(this);
        }
    }

    /**
     * Called first by the screens that hand a result back before they close.
     */
    public void onFinishScreen() {
    }
}

/*
 * Runs one picture-two game for a stored game result. The intent's result picks the items from
 * GameDA, and the layout plays them and reports through the listener. The listener keeps timing
 * counters, replaces the activity's kept result when a round scores higher, and marks a request
 * for the next game. A back press pauses the game the first time and exits the second time. Both
 * exit paths go through onFinishScreen, which returns the data with result code 1.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamepicturetwo.GamePictureTwoLayout;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppAnalyze;
import vn.lanvetra.english.flash.card.custom_activity.MyAppCompatActivity;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;

public class GamePictureTwoActivity extends MyAppCompatActivity {
    GamePictureTwoLayout gamePictureTwoLayout;
    ItemGameResult itemGameResult;
    boolean nextGame = false;
    boolean pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_picture_two);
        // getExtras must not be null. This result holds the best score so far, which a round has
        // to exceed.
        itemGameResult = (ItemGameResult) getIntent().getExtras().get(
                "KEY_GAME_RESULT");
        ItemGames itemGames = GameDA.getItems(this, itemGameResult);
        gamePictureTwoLayout = findViewById(R.id.game_picture_two);
        gamePictureTwoLayout.showGame(itemGames, new GameListener() {
            // timeStart is where the running stretch began; deltaTime is the sum of closed
            // stretches, both in milliseconds.
            long timeStart = 0;
            long deltaTime = 0;

            @Override
            public void onStart() {
                pause = false;
                timeStart = System.currentTimeMillis();
                deltaTime = 0;
            }

            @Override
            public void onPlayAgain() {
                // The interstitial comes first, then the timer restarts from zero for the new
                // round.
                showInterstitial();
                pause = false;
                timeStart = System.currentTimeMillis();
                deltaTime = 0;
            }

            @Override
            public void onNext() {
                nextGame = true;
            }

            @Override
            public void onPause() {
                // Closes the current stretch. Nothing here sets the pause flag, which only the
                // back press raises.
                deltaTime += System.currentTimeMillis() - timeStart;
            }

            @Override
            public void onResume() {
                pause = false;
                timeStart = System.currentTimeMillis();
            }

            @Override
            public void onFinish(ItemGameResult itemGameResult1) {
                // The kept result is replaced only on a strictly higher score. With 2 kept, a
                // round of 3 is copied and saved, and a round of 2 is not. insertOrUpdate receives
                // the game's own result object, not the copy.
                if (itemGameResult1.score > itemGameResult.score) {
                    // a copy, as the game goes on changing its own result on play again
                    itemGameResult = new ItemGameResult(itemGameResult1.idCategory, itemGameResult1.idSet,
                            itemGameResult1.typeGame, itemGameResult1.score);
                    GameDA.insertOrUpdate(GamePictureTwoActivity.this, itemGameResult1);
                }
                // Example: 20000 ms summed before a pause, plus 35 s after the resume, gives 55000
                // ms, logged as 55 seconds by integer division.
                deltaTime += System.currentTimeMillis() - timeStart;
                AppAnalyze.logEventScreen(GamePictureTwoActivity.this,
                        "Category " + itemGameResult.idCategory +
                                " - Set " + itemGameResult.idSet,
                        "Game Word", itemGameResult1.score + " Star", deltaTime / 1000);
                // The same whole-second value is written to the debug log as well.
                Log.d("test_time", deltaTime / 1000 + "");
            }

            @Override
            public void onExit() {
                onFinishScreen();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalyze.logActivityScreen(this);
    }

    @Override
    public void onBackPressed() {
        // Start, resume and play again clear the flag, so only a second back press with no resume
        // in between exits.
        if (!pause) {
            pause = true;
            gamePictureTwoLayout.pause();
        } else {
            // The result is set before the base back handling, so it is already in place when that
            // runs.
            onFinishScreen();
            super.onBackPressed();
        }
    }

    @Override
    public void onFinishScreen() {
        super.onFinishScreen();
        Intent result = new Intent();
        result.putExtra("KEY_GAME_RESULT", itemGameResult);
        result.putExtra("KEY_GAME_NEXT", nextGame);
        result.putExtra("KEY_SHOW_ADVERTIMENT", showFullAdd);
        setResult(1, result);
    }
}

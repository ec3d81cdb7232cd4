/*
 * Runs one picture-three game for a stored game result. The result from the intent selects the
 * items via GameDA, and the layout plays them and calls back into the listener. The listener times
 * the active play, raises the kept best result and records whether the player chose the next game.
 * A first back press pauses the game and a second one leaves. Both exit paths go through
 * onFinishScreen, which returns the kept result, the ad flag and the next-game flag with result
 * code 4.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamepicturethree.GamePictureThreeLayout;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppAnalyze;
import vn.lanvetra.english.flash.card.custom_activity.MyAppCompatActivity;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;

public class GamePictureThreeActivity extends MyAppCompatActivity {
    GamePictureThreeLayout gamePictureThreeLayout;

    ItemGameResult itemGameResult;
    boolean nextGame = false;
    boolean pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_picture_three);
        // getExtras must not be null. The cast result gives the starting best score and the
        // category and set used in the log.
        itemGameResult = (ItemGameResult) getIntent().getExtras().get(
                "KEY_GAME_RESULT");
        ItemGames itemGames = GameDA.getItems(this, itemGameResult);

        gamePictureThreeLayout = findViewById(R.id.game_picture_three);
        gamePictureThreeLayout.showGame(itemGames, new GameListener() {
            // timeStart is the moment the current running stretch began; deltaTime collects the
            // closed stretches, all in milliseconds.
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
                // The interstitial is shown before the timer restarts, and the elapsed time of the
                // earlier round is dropped.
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
                // Ends the current stretch. The pause flag stays unchanged here, because only the
                // back press sets it.
                deltaTime += System.currentTimeMillis() - timeStart;
            }

            @Override
            public void onResume() {
                pause = false;
                timeStart = System.currentTimeMillis();
            }

            @Override
            public void onFinish(ItemGameResult itemGameResult1) {
                // A round must beat the kept score strictly. With 1 kept, a round of 2 is copied
                // and stored, while a round of 1 is not. The stored object is the copy.
                if (itemGameResult1.score > itemGameResult.score) {
                    // a copy, as the game goes on changing its own result on play again
                    itemGameResult = new ItemGameResult(itemGameResult1.idCategory, itemGameResult1.idSet,
                            itemGameResult1.typeGame, itemGameResult1.score);
                    GameDA.insertOrUpdate(GamePictureThreeActivity.this, itemGameResult);
                }
                // Example: finishing 45 s after the last resume, with 15000 ms already summed,
                // gives 60000 ms, logged as 60 seconds. Integer division drops any fraction, so
                // 59999 ms logs as 59.
                deltaTime += System.currentTimeMillis() - timeStart;
                AppAnalyze.logEventScreen(GamePictureThreeActivity.this,
                        "Category " + itemGameResult.idCategory +
                                " - Set " + itemGameResult.idSet,
                        "Game Sentense", itemGameResult1.score + " Star", deltaTime / 1000);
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
        // Any start, resume or play again clears the flag, so a later back press pauses again
        // instead of leaving.
        if (!pause) {
            pause = true;
            gamePictureThreeLayout.pause();
        } else {
            // The result goes in before the base back handling, so the caller sees it.
            onFinishScreen();
            super.onBackPressed();
        }
    }

    @Override
    public void onFinishScreen() {
        super.onFinishScreen();
        Intent result = new Intent();
        result.putExtra("KEY_GAME_RESULT", itemGameResult);
        result.putExtra("KEY_SHOW_ADVERTIMENT", showFullAdd);
        result.putExtra("KEY_GAME_NEXT", nextGame);
        setResult(4, result);
    }
}

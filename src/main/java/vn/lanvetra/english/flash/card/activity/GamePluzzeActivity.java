/*
 * Runs one puzzle game for a stored game result. The result in the intent selects the items from
 * GameDA, and the layout plays them and calls back into the listener. The listener measures active
 * play time, keeps the best result on the activity and notes a request for the next game. A first
 * back press pauses the game, a second one exits, and onResume also switches the screen to full
 * screen. Both exit paths go through onFinishScreen, which returns the result with result code 5.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamepluzze.GamePluzzeLayout;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppAnalyze;
import vn.lanvetra.english.flash.card.custom_activity.MyAppCompatActivity;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;

public class GamePluzzeActivity extends MyAppCompatActivity {
    GamePluzzeLayout gamePluzzeLayout;
    ItemGameResult itemGameResult;
    boolean nextGame = false;
    boolean pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_pluzze);
        // getExtras must not be null. The result read here sets the score a round must beat and
        // the category and set for logging.
        itemGameResult = (ItemGameResult) getIntent().getExtras().get(
                "KEY_GAME_RESULT");
        ItemGames itemGames = GameDA.getItems(this, itemGameResult);
        gamePluzzeLayout = findViewById(R.id.game_pluzze);
        gamePluzzeLayout.showGame(itemGames, new GameListener() {
            // Milliseconds: timeStart is the start of the running stretch, and deltaTime is the
            // total of the stretches already ended.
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
                // Shows the interstitial, then restarts timing so the new round is measured alone.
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
                // Ends the running stretch without touching the pause flag, which only the back
                // press sets.
                deltaTime += System.currentTimeMillis() - timeStart;
            }

            @Override
            public void onResume() {
                pause = false;
                timeStart = System.currentTimeMillis();
            }

            @Override
            public void onFinish(ItemGameResult itemGameResult1) {
                // Strictly higher scores only. With 2 kept, a round of 3 is copied and stored,
                // while a round of 2 or less changes nothing. The object stored is the game's own
                // result, not the copy.
                if (itemGameResult1.score > itemGameResult.score) {
                    // a copy, as the game goes on changing its own result on play again
                    itemGameResult = new ItemGameResult(itemGameResult1.idCategory, itemGameResult1.idSet,
                            itemGameResult1.typeGame, itemGameResult1.score);
                    GameDA.insertOrUpdate(GamePluzzeActivity.this, itemGameResult1);
                }
                // Example: start at 0 s, pause at 10 s, resume at 25 s and finish at 55 s gives
                // 10000 + 30000 = 40000 ms, logged as 40 seconds.
                deltaTime += System.currentTimeMillis() - timeStart;
                AppAnalyze.logEventScreen(GamePluzzeActivity.this,
                        "Category " + itemGameResult.idCategory +
                                " - Set " + itemGameResult.idSet,
                        "Game Pluzze", itemGameResult1.score + " Star", deltaTime / 1000);
            }

            @Override
            public void onExit() {
                onFinishScreen();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared by start, resume and play again, so exiting needs two back presses
        // with no resume between them.
        if (!pause) {
            pause = true;
            gamePluzzeLayout.pause();
        } else {
            // The result is set ahead of the base back handling so that the caller receives it.
            onFinishScreen();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fullScreen();
        AppAnalyze.logActivityScreen(this);
    }

    @Override
    public void onFinishScreen() {
        super.onFinishScreen();
        Intent result = new Intent();
        result.putExtra("KEY_GAME_RESULT", itemGameResult);
        result.putExtra("KEY_GAME_NEXT", nextGame);
        result.putExtra("KEY_SHOW_ADVERTIMENT", showFullAdd);
        setResult(5, result);
    }
}

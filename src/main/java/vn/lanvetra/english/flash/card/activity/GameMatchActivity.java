/*
 * Runs one match game for a stored game result. The result passed in the intent selects the items
 * from GameDA, the layout plays them and reports through the listener, and the activity keeps the
 * best result, the play time and a next-game flag. Timing lives in the listener's two counters,
 * while the pause flag is shared by the listener and the back handling. Both exit paths go through
 * onFinishScreen, which hands the kept result back with result code 2.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamematch.GameMatchLayout;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppAnalyze;
import vn.lanvetra.english.flash.card.custom_activity.MyAppCompatActivity;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;

public class GameMatchActivity extends MyAppCompatActivity {
    GameMatchLayout gameMatchLayout;

    ItemGameResult itemGameResult;
    boolean nextGame = false;
    boolean pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_match);
        // getExtras must not be null. The extra is cast straight to ItemGameResult, and its score
        // is the bar a new round has to beat.
        itemGameResult = (ItemGameResult) getIntent().getExtras().get(
                "KEY_GAME_RESULT");
        ItemGames itemGames = GameDA.getItems(this, itemGameResult);

        gameMatchLayout = findViewById(R.id.game_match);
        gameMatchLayout.showGame(itemGames, new GameListener() {
            // timeStart marks the start of the current running stretch; deltaTime sums the
            // finished stretches in milliseconds.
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
                // Adds the stretch since the last start or resume. The pause flag is not set here;
                // only a back press sets it.
                deltaTime += System.currentTimeMillis() - timeStart;
            }

            @Override
            public void onResume() {
                pause = false;
                timeStart = System.currentTimeMillis();
            }

            @Override
            public void onFinish(ItemGameResult itemGameResult1) {
                // Only a strictly higher score replaces the kept result and is stored. For
                // example, with 2 kept, a round of 3 replaces and saves it, while a round of 2 or
                // 1 changes nothing. The object passed to insertOrUpdate is the game's own result,
                // not the copy.
                if (itemGameResult1.score > itemGameResult.score) {
                    // a copy, as the game goes on changing its own result on play again
                    itemGameResult = new ItemGameResult(itemGameResult1.idCategory, itemGameResult1.idSet,
                            itemGameResult1.typeGame, itemGameResult1.score);
                    GameDA.insertOrUpdate(GameMatchActivity.this, itemGameResult1);
                }
                // Example: start at 0 s, pause at 30 s, resume at 50 s and finish at 70 s gives
                // 30000 + 20000 = 50000 ms, logged as 50 whole seconds by integer division.
                deltaTime += System.currentTimeMillis() - timeStart;
                AppAnalyze.logEventScreen(GameMatchActivity.this,
                        "Category " + itemGameResult.idCategory +
                                " - Set " + itemGameResult.idSet,
                        "Game Match", itemGameResult1.score + " Star", deltaTime / 1000);
            }

            @Override
            public void onExit() {
                onFinishScreen();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press pauses the game. onStart, onResume and onPlayAgain clear the flag,
        // so a second press exits only if nothing resumed in between.
        if (!pause) {
            pause = true;
            gameMatchLayout.pause();
        } else {
            // The result is set before the base back handling runs.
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
        result.putExtra("KEY_SHOW_ADVERTIMENT", showFullAdd);
        // nextGame only ever goes from false to true, once onNext has fired.
        result.putExtra("KEY_GAME_NEXT", nextGame);
        setResult(2, result);
    }
}

/*
 * Runs one picture-one game for a stored game result. The intent's result selects the items from
 * GameDA, and the layout plays them and reports through the listener. The listener keeps the play
 * time in its own counters and updates the best result held by the activity. A back press first
 * pauses the game and a second one exits. Both exit paths go through onFinishScreen, which returns
 * the kept result, the ad flag and the next-game flag with result code 3.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamepictureone.GamePictureOneLayout;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppAnalyze;
import vn.lanvetra.english.flash.card.custom_activity.MyAppCompatActivity;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;

public class GamePictureOneActivity extends MyAppCompatActivity {
    GamePictureOneLayout gamePictureOneLayout;

    ItemGameResult itemGameResult;
    boolean nextGame = false;
    boolean pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_picture_one);
        // getExtras must not be null. This result's score is the one a finished round must exceed
        // before anything is saved.
        itemGameResult = (ItemGameResult) getIntent().getExtras().get(
                "KEY_GAME_RESULT");
        ItemGames itemGames = GameDA.getItems(this, itemGameResult);

        gamePictureOneLayout = findViewById(R.id.game_picture_one);
        gamePictureOneLayout.showGame(itemGames, new GameListener() {
            // Milliseconds: timeStart is when the current running stretch began, and deltaTime is
            // the sum of the stretches already closed.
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
                // Closes the running stretch. The pause flag is left alone, because only
                // onBackPressed sets it.
                deltaTime += System.currentTimeMillis() - timeStart;
            }

            @Override
            public void onResume() {
                pause = false;
                timeStart = System.currentTimeMillis();
            }

            @Override
            public void onFinish(ItemGameResult itemGameResult1) {
                // Only a strictly higher score counts. With 3 kept, a round of 3 is ignored and a
                // round of 4 is copied and stored. Here the copy just made is what gets stored.
                if (itemGameResult1.score > itemGameResult.score) {
                    // a copy, as the game goes on changing its own result on play again
                    itemGameResult = new ItemGameResult(itemGameResult1.idCategory, itemGameResult1.idSet,
                            itemGameResult1.typeGame, itemGameResult1.score);
                    GameDA.insertOrUpdate(GamePictureOneActivity.this, itemGameResult);
                }
                // Example: run 40 s, pause, resume, run 25 s more, giving deltaTime 65000 ms,
                // logged as 65 seconds. The category and set come from the kept result, and the
                // score comes from this round.
                deltaTime += System.currentTimeMillis() - timeStart;
                AppAnalyze.logEventScreen(GamePictureOneActivity.this,
                        "Category " + itemGameResult.idCategory +
                                " - Set " + itemGameResult.idSet,
                        "Game Listen", itemGameResult1.score + " Star", deltaTime / 1000);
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
        // The flag is cleared again whenever the game starts, resumes or is played again, so only
        // two back presses with no resume between them leave the screen.
        if (!pause) {
            pause = true;
            gamePictureOneLayout.pause();
        } else {
            // The result is set first, so it is in place before the base back handling runs.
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
        setResult(3, result);
    }
}

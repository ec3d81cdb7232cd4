/*
 * Shows the cards of the category and set named in the incoming ItemGameResult as pages, plays a
 * card's local sound when its page is selected, and reports back to the caller. Reaching the end
 * of the pager sets the score to 5 and marks gameNext, and the go-to-game button marks gameNext
 * and then finishes. onFinishScreen runs on Back or go-to-game; it saves the result through GameDA
 * and sets a result intent carrying the result, gameNext and the inherited showFullAdd flag.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamecommon.Player;
import com.example.billyphan.gamelayout.PagerLayout;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppAnalyze;
import vn.lanvetra.english.flash.card.custom_activity.MyAppCompatActivity;
import vn.lanvetra.english.flash.card.data.data_access.CardDA;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;
import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.utils.UrlUtils;
import vn.lanvetra.english.flash.card.viewer.custom_layout.CardLayout;
import vn.lanvetra.english.flash.card.viewer.view.ItemWord;

public class WordActivity extends MyAppCompatActivity {
    Card.Cards cards;
    ItemGameResult itemGameResult;
    /**
     * Tells the caller whether to continue to the game. It stays false on a plain Back unless the
     * end of the pager was reached first.
     */
    boolean gameNext;

    public WordActivity() {
        gameNext = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);

        Intent intent = getIntent();
        // The caller must supply KEY_GAME_RESULT, because its idCategory and idSet pick the cards
        // to load.
        itemGameResult = (ItemGameResult) intent.getExtras().get("KEY_GAME_RESULT");
        cards = CardDA.getAll(WordActivity.this, itemGameResult.idCategory, itemGameResult.idSet);

        final CardLayout cardLayout = findViewById(R.id.card_layout);
        cardLayout.loadView(cards, new ItemWord.OnClick() {
            @Override
            public void onGoToGame() {
                gameNext = true;
                // onFinishScreen runs before finish so the result intent is set while the activity
                // can still deliver it.
                WordActivity.this.onFinishScreen();
                WordActivity.this.finish();
            }

            @Override
            public void onBackToFirst() {
                cardLayout.setCurrentPage(0);
            }
        });

        cardLayout.setOnPageChanged(new PagerLayout.OnPageChanged() {
            @Override
            public void onPageScroll(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last position plays no sound. With 10 cards, positions 0 to 8 play their
                // card and position 9 does not.
                if (position != cards.size() - 1) {
                    Player.start(WordActivity.this, UrlUtils.getLinkLocalSoundFileCard(cards.get(position)));
                }
            }

            @Override
            public void onPageEndScroll() {
                // Reaching the end of the pager gives a fixed score of 5, which the result
                // records.
                itemGameResult.score = 5;
                gameNext = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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
        // The result is set before super.onBackPressed finishes the activity, so Back also returns
        // the data.
        onFinishScreen();
        super.onBackPressed();
    }

    @Override
    public void onFinishScreen() {
        super.onFinishScreen();
        GameDA.insertOrUpdate(this, itemGameResult);
        Intent intent = new Intent();
        intent.putExtra("KEY_GAME_RESULT", itemGameResult);
        intent.putExtra("KEY_GAME_NEXT", gameNext);
        intent.putExtra("KEY_SHOW_ADVERTIMENT",showFullAdd);
        // Result code 0 equals Activity.RESULT_CANCELED, so the caller has to read the extras
        // rather than rely on the code.
        setResult(0, intent);
    }
}

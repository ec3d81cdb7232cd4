/*
 * Shows the six games for one Set as levels, each backed by a stored score record loaded or
 * created through GameDA. Each level's lock flag comes from the previous game's record through
 * lockNextGame, giving a chain Cards, Word, Match, Listen, Sentence, Pluzze. Play launches the
 * game's activity with its record. onActivityResult then treats the result code as the level index
 * to update and the page to show.
 */
package vn.lanvetra.english.flash.card.viewer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamelevel.GameLevelLayout;
import com.example.billyphan.gamelevel.GameLevelListener;
import com.example.billyphan.gamelevel.ItemGameLevel;
import com.example.billyphan.gamelevel.ItemGameLevels;
import com.google.android.material.snackbar.Snackbar;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.activity.GameMatchActivity;
import vn.lanvetra.english.flash.card.activity.GamePictureOneActivity;
import vn.lanvetra.english.flash.card.activity.GamePictureThreeActivity;
import vn.lanvetra.english.flash.card.activity.GamePictureTwoActivity;
import vn.lanvetra.english.flash.card.activity.GamePluzzeActivity;
import vn.lanvetra.english.flash.card.activity.WordActivity;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;
import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.utils.FileUtils;
import vn.lanvetra.english.flash.card.utils.UrlUtils;

public class GameLevelFragment extends Fragment {

    public Context context;
    Set set;

    GameLevelLayout gameLevelLayout;
    ItemGameLevels itemGameLevels;
    ItemGameResult itemCard = null;
    ItemGameResult itemListen = null;
    ItemGameResult itemWord = null;
    ItemGameResult itemMatch = null;
    ItemGameResult itemSentence = null;
    ItemGameResult itemPluzze = null;

    /**
     * Set by the listener's onClick and used by onCreateView to choose the opening page.
     */
    private int currentGame = 0;

    private GameLevelListener gameLevelListener = new GameLevelListener() {
        @Override
        public void onClick(int currentPage) {
            currentGame = currentPage;
        }

        @Override
        public void onBlockClick(int index) {
            // Shown when a locked level is tapped; the name inserted is that of the level at the
            // tapped index.
            Snackbar.make(gameLevelLayout, "Complete 3/5 ( " + itemGameLevels.get(index).gameName + " ) to unlock this game", Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onPlayClick(View view, ItemGameLevel itemGameLevel) {

            // Only Cards may start without this set's downloaded data. Every other game is stopped
            // with a message when FileUtils.isValid rejects the folder path built from the set.
            if (!itemGameLevel.gameName.equals("Cards") && !FileUtils.isValid(UrlUtils.formatFolderName(set))){
                Snackbar.make(gameLevelLayout, "Download data for this set to play game !", Snackbar.LENGTH_LONG).show();
                return;
            }

            Intent intent = new Intent(context, itemGameLevel.className);
            // onActivityResult reads the updated record back under this same key.
            intent.putExtra("KEY_GAME_RESULT", itemGameLevel.itemGameResult);
            // The request code 0 is never inspected; the finished game identifies itself through
            // its result code instead.
            startActivityForResult(intent, 0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_game_level, container, false);

        gameLevelLayout = view.findViewById(R.id.game_level_fragment);

        // The fragment must be created with arguments holding a Serializable Set under KEY_SET;
        // with no arguments, getArguments() returns null and this line throws.
        set = (Set) getArguments().getSerializable("KEY_SET");
        context = getContext();
        // Game numbers map as Cards 0, Word 1, Match 2, Listen 3, Sentence 4 and Pluzze 5. This
        // matches the order the levels are added below, so a level's list index equals its game
        // number.
        itemCard = GameDA.getItemGames(context, set, 0);
        itemListen = GameDA.getItemGames(context, set, 3);
        itemWord = GameDA.getItemGames(context, set, 1);
        itemMatch = GameDA.getItemGames(context, set, 2);
        itemSentence = GameDA.getItemGames(context, set, 4);
        itemPluzze = GameDA.getItemGames(context, set, 5);


        // A missing record is created with score 0 and saved at once, so each of the six records
        // is non-null when lockNextGame is read below.
        if (itemCard == null) GameDA.insertOrUpdate(context, itemCard = new ItemGameResult(set.getIdCategory(), set.getId(), 0, 0));

        if (itemListen == null) GameDA.insertOrUpdate(context, itemListen = new ItemGameResult(set.getIdCategory(), set.getId(), 3, 0));

        if (itemWord == null) GameDA.insertOrUpdate(context, itemWord = new ItemGameResult(set.getIdCategory(), set.getId(), 1, 0));

        if (itemMatch == null) GameDA.insertOrUpdate(context, itemMatch = new ItemGameResult(set.getIdCategory(), set.getId(), 2, 0));

        if (itemSentence == null) GameDA.insertOrUpdate(context, itemSentence = new ItemGameResult(set.getIdCategory(), set.getId(), 4, 0));

        if (itemPluzze == null) GameDA.insertOrUpdate(context, itemPluzze = new ItemGameResult(set.getIdCategory(), set.getId(), 5, 0));

        itemGameLevels = new ItemGameLevels();

        // Cards is passed false for its lock. Each later level's lock comes from the level before
        // it; for example, Match uses itemWord.lockNextGame().
        itemGameLevels.add(new ItemGameLevel("Cards", 0, false, itemCard, R.drawable.ic_lv_cards, R.drawable.ic_lv_cards, WordActivity.class));
        itemGameLevels.add(new ItemGameLevel("Word", 5, itemCard.lockNextGame(), itemWord, R.drawable.ic_lv_word_to_image, R.drawable.ic_lv_word_to_image_hint, GamePictureTwoActivity.class));
        itemGameLevels.add(new ItemGameLevel("Match", 5, itemWord.lockNextGame(), itemMatch, R.drawable.ic_lv_match, R.drawable.ic_lv_match_hint  , GameMatchActivity.class));
        itemGameLevels.add(new ItemGameLevel("Listen", 5, itemMatch.lockNextGame(), itemListen, R.drawable.ic_lv_listen_to_image, R.drawable.ic_lv_listen_to_image_hint, GamePictureOneActivity.class));
        itemGameLevels.add(new ItemGameLevel("Sentence", 5, itemListen.lockNextGame(), itemSentence, R.drawable.ic_lv_means_to_image, R.drawable.ic_lv_means_to_image_hint, GamePictureThreeActivity.class));
        itemGameLevels.add(new ItemGameLevel("Pluzze", 5, itemSentence.lockNextGame(), itemPluzze, R.drawable.ic_lv_image_to_word, R.drawable.ic_lv_image_to_word_hint, GamePluzzeActivity.class));

        gameLevelLayout.setItems(itemGameLevels, gameLevelListener);

        gameLevelLayout.setBackgroundResource(R.color.colorPrimary);
        gameLevelLayout.setCurrentPage(currentGame);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ItemGameResult result;
        boolean isNext;
        // With no returned intent, there is neither a score to copy nor a request to advance.
        if (data != null){
            result = (ItemGameResult) data.getExtras().get("KEY_GAME_RESULT");
            isNext = data.getExtras().getBoolean("KEY_GAME_NEXT", false);
        }
        else{
            result = null;
            isNext = false;
        }
        // the result code carries the index of the finished game
        boolean isInRanger = resultCode <= 5 && resultCode >= 0;
        if (isInRanger && result != null) {
            // Only the score is copied into the level's existing record. refresh runs before
            // setItems so the layout receives the updated list.
            itemGameLevels.get(resultCode).itemGameResult.score = result.score;
            itemGameLevels.refresh();
            gameLevelLayout.setItems(itemGameLevels, gameLevelListener);
        }
        // When the game asked to go on, the next page is shown: finishing Word (code 1) with
        // KEY_GAME_NEXT true opens page 2, Match.
        if (isNext) gameLevelLayout.setCurrentPage(resultCode + 1);
        else gameLevelLayout.setCurrentPage(resultCode);
    }
}

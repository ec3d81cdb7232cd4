package vn.lanvetra.english.flash.card.data.data_access;

import android.content.Context;
import android.database.Cursor;

import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamecommon.ItemGameResults;
import com.example.billyphan.gamecommon.ItemGames;

import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.data.data_struct.ScoreShower;
import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.utils.SqlHelper;

/**
 * The saved scores of the games, one row per category, set and game type.
 */
public class GameDA {

    /**
     * The cards of the result's set, as the items of a game that starts from this result.
     */
    public static ItemGames getItems(Context context, ItemGameResult itemGameResult) {
        ItemGames itemGames = new ItemGames(itemGameResult);
        for (Card card : CardDA.getAll(context, itemGameResult.idCategory, itemGameResult.idSet)) {
            itemGames.add(card.toItemGame());
        }
        return itemGames;
    }

    /**
     * A result already stored for the same category, set and game type is replaced.
     */
    public static void insertOrUpdate(Context context, ItemGameResult itemGameResult) {
        SqlHelper.openSession(context);
        SqlHelper.writer.insert("TB_GAME_RESULT", null, itemGameResult.getContentValues());
        SqlHelper.closeSession();
    }

    /**
     * The saved result of one game of the set, or null when that game has none.
     */
    public static ItemGameResult getItemGames(Context context, Set set, int typeGame) {
        ItemGameResults results = query(context, "COL_ID_CATEGORY=? and COL_ID_SET=? and COL_TYPE_GAME=?",
                String.valueOf(set.getIdCategory()), String.valueOf(set.getId()), String.valueOf(typeGame));
        return results.size() == 0 ? null : results.get(0);
    }

    public static ScoreShower getScoreShower(Context context, Category category) {
        return new ScoreShower(query(context, "COL_ID_CATEGORY=?", String.valueOf(category.getId())),
                ScoreShower.CATEGORY);
    }

    public static ScoreShower getScoreShower(Context context, Set set) {
        return new ScoreShower(query(context, "COL_ID_CATEGORY=? and COL_ID_SET=?",
                String.valueOf(set.getIdCategory()), String.valueOf(set.getId())), ScoreShower.SET);
    }

    private static ItemGameResults query(Context context, String where, String... args) {
        SqlHelper.openSession(context);
        Cursor cursor = SqlHelper.reader.query("TB_GAME_RESULT", null, where, args, null, null,
                ItemGameResult.COL_ID_SET + ", " + ItemGameResult.COL_TYPE_GAME);
        cursor.moveToFirst();
        ItemGameResults results = new ItemGameResults(cursor);
        cursor.close();
        SqlHelper.closeSession();
        return results;
    }
}

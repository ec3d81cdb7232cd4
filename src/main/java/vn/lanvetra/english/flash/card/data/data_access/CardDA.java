/*
 * Reads and writes the TB_CARD rows through SqlHelper's shared reader and writer, opening a
 * session at the start of each method and closing it before it returns. A batch write runs inside
 * one transaction between beginTran and endTran. Reads return the cards of one set, sorted by id,
 * and getFirstOfSet is built on getAll.
 */
package vn.lanvetra.english.flash.card.data.data_access;

import android.content.Context;
import android.database.Cursor;

import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.utils.SqlHelper;

public class CardDA {

    /**
     * A card already stored under the same id is replaced.
     */
    public static void updateBatch(Context context, Card.Cards cards) {
        SqlHelper.openSession(context);
        SqlHelper.beginTran();

        for (Card card : cards) {
            // A plain insert is enough to update a card, because the table's ID key is declared
            // "on conflict replace".
            SqlHelper.writer.insert("TB_CARD", null, card.getContentValues());
        }

        SqlHelper.endTran();
        SqlHelper.closeSession();
    }

    public static Card.Cards getAll(Context context, Set set) {
        return getAll(context, set.getIdCategory(), set.getId());
    }

    public static Card.Cards getAll(Context context, int idCategory, int idSet) {
        SqlHelper.openSession(context);
        Card.Cards cards = new Card.Cards();

        // Because of "order by ID", the card that getFirstOfSet returns is the set's card with the
        // lowest id.
        Cursor cursor = SqlHelper.reader.rawQuery("select * from TB_CARD where CATE_ID=? and SET_ID=? order by ID",
                new String[]{String.valueOf(idCategory), String.valueOf(idSet)});
        while (cursor.moveToNext()) {
            cards.add(new Card(cursor));
        }
        // The cursor is closed before the session, so no cursor is left open when the session
        // ends.
        cursor.close();
        SqlHelper.closeSession();
        return cards;
    }

    /**
     * Null when the set has no stored card.
     */
    public static Card getFirstOfSet(Context context, Set set) {
        Card.Cards cards = getAll(context, set);
        return cards.size() == 0 ? null : cards.get(0);
    }
}

/*
 * Holds one row of the card table. It is built from a Cursor by column position and written back
 * as ContentValues keyed by upper-case column names. It is also turned into a game ItemGame, whose
 * image and sound paths come from UrlUtils using the card's word, category, set and id. The nested
 * Cards list has one lazily created instance shared across the process. Its result helper reads
 * category and set from the first card.
 */
package vn.lanvetra.english.flash.card.data.data_struct;

import android.content.ContentValues;
import android.database.Cursor;

import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.ItemGameResult;

import java.io.Serializable;
import java.util.ArrayList;

import vn.lanvetra.english.flash.card.utils.UrlUtils;

/**
 * Card-mapping for table card in database
 */
public class Card implements Serializable {

    private Integer id;
    private String word;
    /**
     * The category and set ids are also part of the local folder name that UrlUtils builds for
     * this card's media files.
     */
    private Integer cate_id;
    private Integer set_id;
    private String word_class;
    private String transcribe;
    private String mean_vn;
    private String mean_en;
    private String example;
    private String create_time;
    private String update_time;

    public Card() {

    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public Card(int id) {
        this.id = id;
    }

    public Card(Integer id, String word, Integer cate_id, Integer set_id, String word_class, String transcribe,
                String mean_vn, String mean_en, String example, String create_time, String update_time) {
        this.id = id;
        this.word = word;
        this.cate_id = cate_id;
        this.set_id = set_id;
        this.word_class = word_class;
        this.transcribe = transcribe;
        this.mean_vn = mean_vn;
        this.mean_en = mean_en;
        this.example = example;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Integer getCate_id() {
        return cate_id;
    }

    public void setCate_id(Integer cate_id) {
        this.cate_id = cate_id;
    }

    public Integer getSet_id() {
        return set_id;
    }

    public void setSet_id(Integer set_id) {
        this.set_id = set_id;
    }

    public String getWord_class() {
        return word_class;
    }

    public void setWord_class(String word_class) {
        this.word_class = word_class;
    }

    public String getTranscribe() {
        return transcribe;
    }

    public void setTranscribe(String transcribe) {
        this.transcribe = transcribe;
    }

    public String getMean_vn() {
        return mean_vn;
    }

    public void setMean_vn(String mean_vn) {
        this.mean_vn = mean_vn;
    }

    public String getMean_en() {
        return mean_en;
    }

    public void setMean_en(String mean_en) {
        this.mean_en = mean_en;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Reads columns 0 to 10 by position, so the query must select id, word, cate_id, set_id,
     * word_class, transcribe, mean_vn, mean_en, example, create_time and update_time in exactly
     * this order. The three Integer fields are filled by getInt and so are never null here.
     */
    public Card(Cursor cursor) {
        this.id = cursor.getInt(0);
        this.word = cursor.getString(1);
        this.cate_id = cursor.getInt(2);
        this.set_id = cursor.getInt(3);
        this.word_class = cursor.getString(4);
        this.transcribe = cursor.getString(5);
        this.mean_vn = cursor.getString(6);
        this.mean_en = cursor.getString(7);
        this.example = cursor.getString(8);
        this.create_time = cursor.getString(9);
        this.update_time = cursor.getString(10);
    }

    /**
     * Keys must match the card table's column names. ID is included, so an insert stores the card
     * under its own id rather than letting the database assign one.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("WORD", word);
        values.put("CATE_ID", cate_id);
        values.put("SET_ID", set_id);
        values.put("WORD_CLASS", word_class);
        values.put("TRANSCRIBE", transcribe);
        values.put("MEAN_VN", mean_vn);
        values.put("MEAN_EN", mean_en);
        values.put("EXAMPLE", example);
        values.put("CREATE_TIME", create_time);
        values.put("UPDATE_TIME", update_time);
        return values;
    }

    /**
     * Passes the English meaning, not mean_vn, to the game item. Both path helpers call
     * getWord().trim(), so word must be non-null before this is called.
     */
    public ItemGame toItemGame() {
        return new ItemGame(id, word, mean_en, UrlUtils.getLinkLocalFileImageCard(this), UrlUtils.getLinkLocalSoundFileCard(this));
    }

    /**
     * A list of cards with one shared instance from getInstance; callers that fill it see each
     * other's contents.
     */
    public static class Cards extends ArrayList<Card> implements Serializable {
        private static Cards cards;

        public static Cards getInstance() {
            if (cards == null) {
                cards = new Cards();
            }

            return cards;
        }

        /**
         * Assumes every card in the list belongs to the same category and set, and reads them from
         * element 0. An empty list throws IndexOutOfBoundsException.
         */
        public ItemGameResult toResult(int currentGame) {
            Card card = this.get(0);
            return new ItemGameResult(card.cate_id, card.set_id, currentGame, 0);
        }
    }

}

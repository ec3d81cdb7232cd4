/*
 * Builds the names, URLs and local paths used when downloading and storing sets. A set's archive
 * is named after the last URL segment plus ".zip", and it is unpacked to a folder derived from
 * that segment. Each card's image and sound live under a "category-set-set" folder in
 * APP_LOCATION.
 */
package vn.lanvetra.english.flash.card.utils;

import android.util.Log;

import vn.lanvetra.english.flash.card.application.AppConst;
import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.data.data_struct.Set;

public class UrlUtils {
    public static String formatFileName(String param1, String param2, String param3) {
        return String.format("%s-%s-%s", param1, param2, param3);
    }

    public static String formatFolderName(Set model) {
        return String.format("%s-%s-%s", String.valueOf(model.getIdCategory()),
                model.getName(), String.valueOf(model.getId()));
    }

    public static String formatFileName(Category category, Set set) {
        return String.format("%s-%s-%s", category.getAlias(), set.getName(), set.getId());
    }

    public static String getUrl(String domain, String cat, String alias, String id) {
        return String.format("%s%s-%s-%s", domain, cat, alias, id);
    }

    /**
     * Appends "$" and the category id after the set id, unlike the four-argument overload.
     */
    public static String getUrl(String domain, Category category, Set model) {
        return String.format("%s%s-%s-%s$%s", domain, category.getAlias(), model.getName(), String.valueOf(model.getId()),
                String.valueOf(category.getId()));
    }

    /**
     * Takes the segment after the last slash: ".../fruit-apple-7" gives "fruit-apple-7.zip".
     */
    public static String getFileName(String url) {
        String[] rs = url.split("/");
        String endPoint = rs[rs.length - 1];
        return endPoint + ".zip";
    }

    /**
     * Keeps the last two hyphen pieces of the final segment and puts cat in front:
     * ".../x-Fruits-7" with cat "3" gives "3-Fruits-7". A segment without a hyphen throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getDirectory(String url, String cat) {
        String[] rs = url.split("/");
        String endPoint = rs[rs.length - 1];
        String[] rs1 = endPoint.split("-");
        endPoint = rs1[rs1.length - 1];

        return String.format("%s-%s-%s", cat, rs1[rs1.length - 2], endPoint);
    }

    public static String getLinkLocalFile(String url) {
        return AppConst.APP_LOCATION + getFileName(url);
    }

    /**
     * Trims the word and replaces each space with a hyphen. For word " ice cream ", category 2,
     * set 5 and id 40, the result is APP_LOCATION followed by "2-set-5/ice-cream-40.jpg".
     */
    public static String getLinkLocalFileImageCard(Card card) {
        String name = card.getWord().trim().replace(' ', '-');
        String formatName = "%s%s-set-%s/%s-%s.jpg";
        String filePath = String.format(formatName, AppConst.APP_LOCATION,
                String.valueOf(card.getCate_id()), String.valueOf(card.getSet_id()),
                name, String.valueOf(card.getId()));
        Log.d("words", filePath);
        return filePath;
    }

    /**
     * Uses the same folder and name as the image path, with the ".ogg" extension.
     */
    public static String getLinkLocalSoundFileCard(Card card) {
        String name = card.getWord().trim().replace(' ', '-');
        String formatName = "%s%s-set-%s/%s-%s.ogg";
        String filePath = String.format(formatName, AppConst.APP_LOCATION,
                String.valueOf(card.getCate_id()), String.valueOf(card.getSet_id()),
                name, String.valueOf(card.getId()));
        return filePath;
    }

    /**
     * Prefixes APP_LOCATION to the name that getDirectory derives from the URL and category.
     */
    public static String getLinkLocalDirectory(String url, String cat) {
        return AppConst.APP_LOCATION + getDirectory(url, cat);
    }
}

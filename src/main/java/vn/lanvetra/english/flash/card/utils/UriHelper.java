/*
 * Builds Uris for asset files, drawable resources and paths under external storage.
 */
package vn.lanvetra.english.flash.card.utils;

import android.net.Uri;
import android.os.Environment;

public class UriHelper {

    public static Uri fromAssets(String fileUri) {
        return Uri.parse("file:///android_asset/" + fileUri);
    }

    public static Uri fromDrawable(String packName, String resName) {
        return Uri.parse(String.format("android.resource://%s/drawable/%s", packName, resName));
    }

    /**
     * The path is joined to the external storage root with a slash.
     */
    public static Uri fromExternStorage(String fileUri) {
        return Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/" + fileUri);
    }
}

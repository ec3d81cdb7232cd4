/*
 * Resolves file names against the app folder AppConst.APP_LOCATION, and checks, deletes or unzips
 * files there. It also prepares that folder at startup.
 */
package vn.lanvetra.english.flash.card.utils;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import vn.lanvetra.english.flash.card.application.AppConst;
import vn.lanvetra.english.flash.card.data.data_struct.Card;

public class FileUtils {

    public static File getFile(Card card) {
        return new File(UrlUtils.getLinkLocalFileImageCard(card));
    }

    /**
     * The file name is appended directly to APP_LOCATION with no separator added.
     */
    public static String getPath(String filename) {
        return AppConst.APP_LOCATION + filename;
    }

    public static boolean isValid(String filename) {
        return new File(AppConst.APP_LOCATION + filename).exists();
    }

    public static boolean deleteFile(String filename) {
        return new File(AppConst.APP_LOCATION + filename).delete();
    }

    /**
     * If the old folder exists it is renamed to the new location, and nothing is created in that
     * branch. Otherwise the folder is made with mkdir, which creates only the last level.
     */
    public static void makeAppFolderIfNotExist() {
        File appFolder = new File(AppConst.APP_LOCATION);
        File appFolderOld = new File(AppConst.APP_LOCATION_OLD);
        if (appFolderOld.exists()) {
            appFolderOld.renameTo(appFolder);
        } else if (!appFolder.exists()) {
            appFolder.mkdir();
        }
    }

    /**
     * Both the archive name and the output directory are relative to APP_LOCATION.
     */
    public static void unzip(String zipFile, String outputDirectory) throws ZipException {
        new ZipFile(AppConst.APP_LOCATION + zipFile).extractAll(AppConst.APP_LOCATION + outputDirectory);
    }
}

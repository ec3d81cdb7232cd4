/*
 * Checks FileDownloadAsync in two ways. Opening set 1 of category 1 in CardActivity must show a
 * ProgressDialog, and cancelling that dialog must finish the activity. In the second check the
 * task is run directly for a zip that the server lacks. The listener must get onFail alone, with
 * no start, success or finish call, and neither the zip nor its folder may be left on disk.
 */
package vn.lanvetra.english.flash.card.utils.async;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.activity.CardActivity;
import vn.lanvetra.english.flash.card.application.AppConst;
import vn.lanvetra.english.flash.card.listener.DownloadListener;
import vn.lanvetra.english.flash.card.utils.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FileDownloadAsyncTest extends AppTest {

    /** Cancelling the progress dialog cancels the download and closes the set's screen. */
    @Test
    public void cancellingDialogClosesCardActivity() throws InterruptedException {
        startMain();
        Intent intent = new Intent().putExtra("KEY_SET_ID", 1).putExtra("KEY_CATEGORY_ID", 1);
        CardActivity card = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        // one task at a time, so that the download can't end before the dialog is caught
        for (int i = 0; i < 1000 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            // At most 1000 rounds of 10 ms, about ten seconds, before the loop gives up and the
            // checks below fail.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // cancel, unlike dismiss, runs the dialog's cancel listener; idling the looper afterwards
        // lets the resulting finish take effect.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.isFinishing());
    }

    /** A zip the server doesn't have reports onFail and leaves no folder. */
    @Test
    public void missingZipFails() {
        FileUtils.makeAppFolderIfNotExist();
        List<String> calls = new ArrayList<>();
        // The 9 after the dollar sign is the category id, which names the folder checked below as
        // 9-set-1.
        new FileDownloadAsync(app, "http://api.flashcards.example/ecard/resource/nothing-set-1$9", false,
                new DownloadListener() {
                    public void onStart(int size, int received) { calls.add("start"); }
                    public void onQueue(int position) { calls.add("queue"); }
                    public void onSuccess(String url, String path) { calls.add("success"); }
                    public void onFail() { calls.add("fail"); }
                    public void onDownloadCancel() { calls.add("cancel"); }
                    public void onFinish() { calls.add("finish"); }
                }).execute();
        // Only the first callback is waited for, so the exact list check shows that onFail arrived
        // first and alone at that point.
        waitFor(() -> !calls.isEmpty());
        assertEquals(List.of("fail"), calls);
        assertFalse(new File(AppConst.APP_LOCATION + "9-set-1").exists());
        assertFalse(new File(AppConst.APP_LOCATION + "nothing-set-1.zip").exists());
    }
}

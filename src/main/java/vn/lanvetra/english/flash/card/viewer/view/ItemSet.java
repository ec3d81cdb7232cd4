/*
 * Row view for one set. The constructors inflate item_set into this layout, and loadView shows
 * either the lock screen or the unlocked screen. The unlocked screen has a preview image, a
 * completed/total text and a progress bar. For an unlocked set, the score comes from GameDA, and
 * the preview is the first card's local image file, found through CardDA and UrlUtils. If the set
 * has no such card, a download icon is shown instead. For a locked set, none of the score or card
 * lookups run.
 */
package vn.lanvetra.english.flash.card.viewer.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.data.data_access.CardDA;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;
import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.data.data_struct.ScoreShower;
import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.utils.UrlUtils;

public class ItemSet extends LinearLayout {
    public final static int IMAGE = 2;
    public final static int IMAGE_BLOCK = 1;
    View screenUnlock;
    View screenLock;
    TextView name;
    TextView progressText;
    ProgressBar progressBar;
    ImageSetView imgUnlock;
    ImageView imgLock;
    ImageView imgComplete;



    public ItemSet(Context context) {
        super(context);
        init();
    }

    public ItemSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemSet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates item_set with this view as the parent, so the lookups below search the inflated
     * children; it must run before loadView.
     */
    private void init() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_set, this)
        ;
        screenUnlock = findViewById(R.id.item_set_sceen_unlock);
        screenLock = findViewById(R.id.item_set_sceen_lock);
        name = findViewById(R.id.item_set_name);
        progressText = findViewById(R.id.item_set_progress_text);
        progressBar = findViewById(R.id.item_set_progress);
        imgLock = findViewById(R.id.item_set_image_unlock);
        imgComplete = findViewById(R.id.item_set_image_complete);
        imgUnlock = findViewById(R.id.item_set_image_unlock);
    }
    public ItemSet loadView(Set set){
        // The id is appended after a space, so a set named Animals with id 3 shows Animals 3.
        name.setText(set.getName() + " " + set.getId());
        // INVISIBLE rather than GONE keeps the hidden screen's space, so the row keeps the same
        // size in both states.
        if(set.isLock()){
            screenUnlock.setVisibility(INVISIBLE);
            screenLock.setVisibility(VISIBLE);

        }else {
            screenUnlock.setVisibility(VISIBLE);
            screenLock.setVisibility(INVISIBLE);

            ScoreShower scoreShower = GameDA.getScoreShower(getContext(), set);

            Card firstOfSet = CardDA.getFirstOfSet(getContext(), set);

            // A null first card means no card is stored for the set, so the bundled download icon
            // is shown as the preview.
            if(firstOfSet != null){
                String imageFileCard = UrlUtils.getLinkLocalFileImageCard(firstOfSet);
                this.imgUnlock.from(Uri.parse("file://" + imageFileCard));
            } else {
                this.imgUnlock.from(R.drawable.ic_download);
            }

            // The badge is shown only when every unit is done and there is at least one unit, so
            // 0/0 does not count as complete.
            if(scoreShower.currentComplete == scoreShower.totalComplete && scoreShower.totalComplete != 0){
                imgComplete.setVisibility(VISIBLE);
            }

            progressText.setText(scoreShower.currentComplete + "/" + scoreShower.totalComplete);
            progressBar.setMax(scoreShower.totalProgress);
            progressBar.setProgress(scoreShower.currentProgress);
        }
        return this;
    }



}

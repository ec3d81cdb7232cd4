/*
 * Row view for one category. Every constructor inflates the row's own layout and caches its
 * children. loadView then fills a title, a completed/total text, a progress bar, a completion
 * badge and a logo. The score comes from GameDA for that category, and the logo is read from app
 * assets by a file name built from the category id.
 */
package vn.lanvetra.english.flash.card.viewer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;
import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.data.data_struct.ScoreShower;
import vn.lanvetra.english.flash.card.utils.UriHelper;

public class ItemCategory extends LinearLayout {
    TextView cateComplete;
    ProgressBar progressBar;
    ImageCategoryView imageViewResize;
    ImageView imageComplete;
    TextView title;
    /**
     * Holds the score from the most recent loadView call; each call replaces it.
     */
    ScoreShower scoreShower;
    public ItemCategory(Context context) {
        super(context);
        init();
    }

    public ItemCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates item_category with this view as the root, so the children attach here and the
     * findViewById lookups below can find them.
     */
    public void init() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_category, this)
        ;
        imageViewResize = findViewById(R.id.item_category_image);
        title = findViewById(R.id.item_category_name);
        cateComplete = findViewById(R.id.item_category_complete);
        progressBar = findViewById(R.id.item_category_progress);
        imageComplete = findViewById(R.id.item_category_image_complete);
    }

    /**
     * Returns this so the call can be chained where the row is created; a second call on the same
     * view overwrites every value it sets.
     */
    public ItemCategory loadView(Category category){
        scoreShower = GameDA.getScoreShower(getContext(), category);

        title.setText(category.getName());

        // Shows completed units over the total, such as 3/10; the progress bar below uses the
        // separate progress totals.
        cateComplete.setText(scoreShower.currentComplete + "/" + scoreShower.totalComplete);
        progressBar.setMax(scoreShower.totalProgress);
        progressBar.setProgress(scoreShower.currentProgress);

        // Both branches set visibility, so a reused row never keeps the badge from an earlier
        // category.
        if(scoreShower.isComplete()){
            imageComplete.setVisibility(VISIBLE);
        } else {
            imageComplete.setVisibility(GONE);
        }

        // For example, a category with id 5 loads cate_logo_5.png from assets.
        imageViewResize.from(UriHelper.fromAssets("cate_logo_" + category.getId() + ".png"));
        return this;
    }

}

/*
 * Inflates the word layout into itself, and once loadView runs, wires its progress bar and
 * PagerLayout to a new ItemWordAdapter. setCurrentPage and setOnPageChanged forward to that pager.
 * The pager field is first looked up in loadView, so both must be called after it.
 */
package vn.lanvetra.english.flash.card.viewer.custom_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.billyphan.gamelayout.PagerLayout;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.viewer.adapter.ItemWordAdapter;
import vn.lanvetra.english.flash.card.viewer.view.ItemWord;

public class CardLayout extends RelativeLayout {
    ProgressBar progressBar;
    PagerLayout pagerContainer;
    ItemWordAdapter itemWordAdapter;

    public CardLayout(Context context) {
        super(context);
        init();
    }

    public CardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.include_word, this);
    }

    /**
     * Each call builds a new adapter over items, which appends another placeholder card to the
     * same list.
     */
    public void loadView(Card.Cards items, ItemWord.OnClick onClick){
        progressBar = findViewById(R.id.frag_word_progress);
        pagerContainer = findViewById(R.id.frag_word_container);

        itemWordAdapter = new ItemWordAdapter(getContext(), items);
        // Set before setAdapter so that pages the pager creates on attach already carry the click
        // handler.
        itemWordAdapter.onClick = onClick;

        pagerContainer.setBackgroundResource(android.R.color.transparent);
        pagerContainer.setProgressBar(progressBar);
        pagerContainer.resetProgressBar();
        pagerContainer.setAdapter(itemWordAdapter);
    }

    public void setCurrentPage(int page){
        pagerContainer.setCurrentPage(page);
    }

    public void setOnPageChanged(PagerLayout.OnPageChanged onPageChanged){
        pagerContainer.setOnPageChanged(onPageChanged);
    }
}

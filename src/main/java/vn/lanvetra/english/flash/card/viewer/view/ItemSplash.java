/*
 * Page view for the intro splash. loadView inflates one of three layouts chosen by index. Only the
 * last page wires up a start button, which reports to the caller through OnSplashClickListener.
 */
package vn.lanvetra.english.flash.card.viewer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import vn.lanvetra.english.flash.card.R;

public class ItemSplash extends LinearLayout {
    public final static int FIRST = 0;
    public final static int SECOND = 1;
    public final static int LAST = 2;
    /**
     * Read when the start button is clicked, so it may be set before or after loadView; while it
     * is null, clicks do nothing.
     */
    public OnSplashClickListener onClickListener;
    public ItemSplash(Context context) {
        super(context);
    }

    public ItemSplash loadView(int index){
        // An index other than FIRST, SECOND or LAST inflates nothing and leaves the page empty.
        switch (index){
            case FIRST:
                loadViewFirst();
                break;
            case SECOND:
                loadViewSecond();
                break;
            case LAST:
                loadViewLast();
                break;
        }
        return this;
    }

    private void loadViewFirst() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_splash_first, this);
        ;
    }

    private void loadViewSecond() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_splash_second, this);
        ;
    }

    /**
     * The button lookup below works only because item_splash_last has just been inflated into this
     * view.
     */
    private void loadViewLast() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_splash_last, this);

        Button start = findViewById(R.id.btn_splash_start);
        start.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickListener != null)
                            onClickListener.onStartClick();
                    }
                }
        );
    }

    public interface OnSplashClickListener{
        void onStartClick();
    }
}

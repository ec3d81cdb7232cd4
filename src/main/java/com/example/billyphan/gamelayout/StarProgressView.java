/*
 * Shows a row of star images, one per step, where stars up to the current progress use the earned
 * drawable and the rest the locked one. setMax rebuilds the children and must run before
 * setProgress, which only recolors the children that already exist, by index.
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StarProgressView extends LinearLayout {
    int total = 0;
    int current = 0;
    Size sizeDevice;

    public StarProgressView(Context context) {
        super(context);
        init();
    }

    public StarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        sizeDevice = new Size(getContext());
    }

    public void setMax(int total) {
        this.total = total;
        removeAllViews();
        for (int i = 0; i < total; i++) {
            ImageView imageView = new ImageView(getContext());
            // Each star is square, with both sides taken from the same Size value, while the
            // margins are raw pixels, not dp.
            ViewGroup.MarginLayoutParams lm = new ViewGroup.MarginLayoutParams(sizeDevice.alignH(4), sizeDevice.alignH(4));
            lm.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(lm);
            imageView.setImageResource(R.drawable.ic_star_lock);
            addView(imageView);
        }

    }

    public void setProgress(int current) {
        this.current = current;
        // The loop runs to total, so progress above total lights every star and zero or less
        // lights none; for example, total 3 with current 2 gives star, star, lock.
        for (int i = 0; i < total; i++) {
            if (i < this.current) {
                ((ImageView) getChildAt(i)).setImageResource(R.drawable.ic_star);
            } else {
                ((ImageView) getChildAt(i)).setImageResource(R.drawable.ic_star_lock);
            }
        }
    }
}

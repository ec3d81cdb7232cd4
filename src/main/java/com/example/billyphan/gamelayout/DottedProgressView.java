/*
 * Row of small dot views that shows progress through a fixed number of steps. setMax builds the
 * dots and must run before setProgress, because setProgress walks total children by index and
 * expects one child per step. Each setProgress call restyles every dot. Failed steps, steps
 * already passed, the current step (drawn two pixels larger) and steps still ahead each get their
 * own drawable. Dot size comes from the screen width through Size, not from this view's own size.
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class DottedProgressView extends LinearLayout {
    /**
     * Margin around each dot in pixels, left/right and top/bottom; 2 when the XML omits them.
     */
    int horizontalSpacing;
    int verticalSpacing;
    /**
     * total is the dot count set by setMax; current is the zero-based index of the highlighted
     * step.
     */
    int total = 0;
    int current = 0;
    Size sizeDevice;
    int srcHint,srcFail,srcOver,srcProgress;

    public DottedProgressView(Context context) {
        super(context);
        init(null);
    }

    public DottedProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DottedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Without attributes (the one-argument constructor) only the screen size and gravity are set,
     * so only views built from XML get spacing and drawables.
     */
    private void init(AttributeSet attrs) {
        sizeDevice = new Size(getContext());
        if (attrs != null) {
            TypedArray a = null;
            try {
                a = getContext().obtainStyledAttributes(attrs, R.styleable.DottedProgressView);
                // The defaults are raw pixels, so an omitted spacing is 2 px on every density.
                horizontalSpacing = a.getDimensionPixelSize(R.styleable.DottedProgressView_horizontalSpacingD, 2);
                verticalSpacing = a.getDimensionPixelSize(R.styleable.DottedProgressView_verticalSpacingD, 2);

                srcHint = a.getResourceId(R.styleable.DottedProgressView_srcHint, R.drawable.dotted_hint);
                srcFail = a.getResourceId(R.styleable.DottedProgressView_srcFail, R.drawable.dotted_fail);
                srcOver = a.getResourceId(R.styleable.DottedProgressView_srcOver, R.drawable.dotted_over);
                srcProgress = a.getResourceId(R.styleable.DottedProgressView_srcProgress, R.drawable.dotted_selected);
            } finally {
                if(a != null)
                    a.recycle();
            }
        }
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces any earlier dots. Each dot is a square 2% of the screen width, so on a 1080-px-wide
     * screen it is 21 px (21.6 truncated).
     */
    public void setMax(int max) {
        this.total = max;
        this.removeAllViews();

        for(int i=0; i < max; i++) {
            View item = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizeDevice.alignH(2),sizeDevice.alignH(2));
            params.setMargins(horizontalSpacing,verticalSpacing,horizontalSpacing,verticalSpacing);
            item.setLayoutParams(params);
            item.setBackgroundResource(srcHint);
            this.addView(item);
        }
    }

    /**
     * A null fail list is treated as empty, so no dot is marked failed.
     */
    public void setProgress (int progress , ArrayList<Integer> arrayIndexFail){
        current = progress;
        if(arrayIndexFail == null) {
            arrayIndexFail = new ArrayList<>();
        }
        for(int i=0;i < total; i++){
            View childFree = this.getChildAt(i);
            // Failure wins over position. With total 3, progress 1 and fails [0], dot 0 shows
            // srcFail, dot 1 srcProgress and dot 2 srcHint.
            if(arrayIndexFail.contains(i)) {
                childFree.getLayoutParams().width = sizeDevice.alignH(2);
                childFree.getLayoutParams().height = sizeDevice.alignH(2);
                // requestLayout is needed because the size is changed by editing the existing
                // LayoutParams in place, and that alone does not re-measure the dot.
                childFree.requestLayout();
                childFree.setBackgroundResource(srcFail);
            }
            else {
                // Every branch sets the size again, because a dot that was current on an earlier
                // call still has the enlarged size.
                if (i < current) {
                    childFree.getLayoutParams().width = sizeDevice.alignH(2);
                    childFree.getLayoutParams().height = sizeDevice.alignH(2);
                    childFree.requestLayout();
                    childFree.setBackgroundResource(srcOver);
                } else if (i == current) {
                    // The current dot is 2 px wider and taller than the others so it stands out.
                    childFree.getLayoutParams().width = sizeDevice.alignH(2) + 2;
                    childFree.getLayoutParams().height = sizeDevice.alignH(2) + 2;
                    childFree.requestLayout();
                    childFree.setBackgroundResource(srcProgress);
                } else {
                    childFree.getLayoutParams().width = sizeDevice.alignH(2);
                    childFree.getLayoutParams().height = sizeDevice.alignH(2);
                    childFree.requestLayout();
                    childFree.setBackgroundResource(srcHint);
                }
            }
        }
    }
}

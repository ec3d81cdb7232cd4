/*
 * Image view that, when it has a drawable, takes the width it is offered and sets its height from
 * the drawable's aspect ratio; without a drawable it measures normally.
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageResizeView extends ImageView {
    /**
     * Last measured size, written by onMeasure; it stays 0 until a drawable has been measured.
     */
    public int width = 0;
    public int height = 0;

    public ImageResizeView(Context context) {
        super(context);
    }

    public ImageResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageResizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();

        if (drawable != null)
        {
            // keep the drawable's aspect ratio at the measured width
            width = MeasureSpec.getSize(widthMeasureSpec);

            final int diw = drawable.getIntrinsicWidth();
            final int dih = drawable.getIntrinsicHeight();
            // Rounded up. A 300-px width with a 200×100 drawable gives 150, and 301 gives
            // ceil(150.5) = 151.
            height = (int)Math.ceil((float)width * (float)dih / (float)diw);

            // The height spec is ignored, so the parent's height limit does not cap the result.
            setMeasuredDimension(width, height);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}

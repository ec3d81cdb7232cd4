/*
 * ImageView whose height is always three quarters of the width it is offered, with helpers that
 * load an image through Picasso, scaled to fit inside that box.
 */
package com.example.billyphan.gamecommon;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageGameView extends ImageView {

    public ImageGameView(Context context) {
        super(context);
    }

    public ImageGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; width 400 gives height 300, and width 401 gives 1203 / 4 =
        // 300 by integer division.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * 3/4;
        setMeasuredDimension(width, height);
    }

    public void from(Uri resource){
        Picasso.with(getContext()).load(resource).fit().centerInside().into(this);
    }

    public void from(int resource){
        Picasso.with(getContext()).load(resource).fit().centerInside().into(this);
    }
}

/*
 * Image view that measures as a 4:3 landscape box based on the parent's width, and fills itself
 * through Picasso from either a Uri or a drawable resource id.
 */
package vn.lanvetra.english.flash.card.viewer.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageSetView extends ImageView {
    public ImageSetView(Context context) {
        super(context);
    }

    public ImageSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is three quarters of the width in integer math, multiplying first so less is
        // lost; for example, a width of 401 gives 1203 / 4 = 300.
        int height = (width * 3) / 4;
        setMeasuredDimension(width, height);
    }

    /**
     * Both from overloads scale the image into the measured 4:3 box with fit and centerInside, so
     * none of the picture is cropped.
     */
    public void from(Uri uri){
        Picasso.with(getContext()).load(uri).fit().centerInside().into(this);
    }
    public void from(int resId){
        Picasso.with(getContext()).load(resId).fit().centerInside().into(this);
    }




}

/*
 * Image view that always measures as a square whose side is the width offered by its parent, and
 * loads its picture from a Uri through Picasso.
 */
package vn.lanvetra.english.flash.card.viewer.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageCategoryView extends ImageView {
    public ImageCategoryView(Context context) {
        super(context);
    }

    public ImageCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so a width of 300 px gives a 300 x 300 view.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    /**
     * fit() waits for this view's measured size, so the square from onMeasure is the target box,
     * and centerInside keeps the whole image visible inside it.
     */
    public void from(Uri uri){
        Picasso.with(getContext()).load(uri).fit().centerInside().into(this);
    }


}

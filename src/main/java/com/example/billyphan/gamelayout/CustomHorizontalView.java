/*
 * Horizontal scroll view whose fling speed is capped: any fling velocity is clamped to the range
 * -500 to 500 before the normal fling runs.
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalView extends HorizontalScrollView {

    public CustomHorizontalView(Context context) {
        super(context);
    }

    public CustomHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void fling(int velocityX) {
        // For example a fling of 1200 becomes 500 and -900 becomes -500, while values already
        // inside the range pass through unchanged.
        if(velocityX >= 500 ) {
            velocityX = 500;
        }
        if(velocityX <= -500 ) {
            velocityX = -500;
        }
        super.fling(velocityX);
    }
}

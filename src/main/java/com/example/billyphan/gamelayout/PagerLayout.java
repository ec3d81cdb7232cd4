/*
 * Frame that centres a ViewPager 95% of the screen width across and lets neighbouring pages show
 * beside it. Touches anywhere in the frame are shifted so the gesture starts at the frame's
 * centre, then handed to the pager, so swiping outside the pager still turns pages. Scroll
 * callbacks drive an optional progress bar and are forwarded to an OnPageChanged listener, which
 * also hears when the last page is selected. setProgressBar must come before setAdapter for the
 * bar's maximum to be set.
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerLayout extends FrameLayout {
    /**
     * True while the pager is dragging or settling; each scroll callback then invalidates the
     * frame so pages drawn outside the pager's bounds repaint.
     */
    private boolean mNeedsRedraw = false;
    private ViewPager mPager;
    /**
     * mCenter is the frame's centre, kept by onSizeChanged; mInitialTouch is where the current
     * gesture began.
     */
    private Point mCenter = new Point();
    private Point mInitialTouch = new Point();
    private ProgressBar progressBar;
    private Size sizeDevice;
    private OnPageChanged onPageChanged;
    /**
     * Page count captured by setAdapter and used for both the progress maximum and the last-page
     * check.
     */
    private int amountItem;

    public PagerLayout(Context context) {
        super(context);
        init();
    }

    public PagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.onPageChanged = null;
        this.sizeDevice = new Size(getContext());
        this.progressBar = null;

        initChilds();
        this.setBackgroundResource(R.color.colorPrimary);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        setClipChildren(false);

        // Software layering applies only on API levels 11 to 16; other versions keep the default
        // layer type.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType( View.LAYER_TYPE_SOFTWARE, null );
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.progressBar.setVisibility(VISIBLE);
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        mPager.setAdapter(pagerAdapter);
        mPager.setOffscreenPageLimit(3);
        this.amountItem = pagerAdapter.getCount();
        // The maximum is one screen width per page gap, so 4 pages on a 1080-px screen gives 3240.
        // A bar set after this call keeps its old maximum.
        if(progressBar != null)
            this.progressBar.setMax((amountItem-1)*sizeDevice.width);
    }

    public void initChilds() {
        mPager = new ViewPager(getContext());

        // col(19) is 19 × 5% = 95% of screen width, e.g. 1026 px on a 1080-px screen; the height
        // fills the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sizeDevice.col(19), ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mPager.setLayoutParams(params);
        // The gap between pages is 1% of screen width.
        mPager.setPageMargin(sizeDevice.alignH(1));
        mPager.setClipChildren(false);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Progress counts each whole page as one screen width, plus the pixel offset
                // within the current swipe. Position 1 with a 540-px offset gives 1620 of the 3240
                // in the example above.
                if(progressBar != null)
                    progressBar.setProgress(sizeDevice.width *position+ positionOffsetPixels);
                if (mNeedsRedraw) invalidate();
                if(onPageChanged != null) {
                    onPageChanged.onPageScroll(position,positionOffset,positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if(onPageChanged != null) {
                    onPageChanged.onPageSelected(position);
                }
                // Because of >=, any index at or past the last one counts, and this runs after
                // onPageSelected for the same position.
                if(onPageChanged != null && position >= amountItem-1) { // last page reached
                    onPageChanged.onPageEndScroll();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
                if(onPageChanged != null) {
                    onPageChanged.onPageScrollStateChanged(state);
                }
            }
        });
        this.addView(mPager);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer halves, so an odd width of 1081 gives a centre x of 540.
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mInitialTouch.x = (int) event.getX();
            mInitialTouch.y = (int) event.getY();
        }

        // Every event, not only the down, is shifted by the same amount. This keeps motion deltas
        // while the gesture appears to begin at the centre. In a 1080-px frame a down at x 50
        // becomes 540, and a later move to x 20 becomes 510.
        event.offsetLocation(
                mCenter.x - mInitialTouch.x,
                mCenter.y - mInitialTouch.y);

        // The pager's return value decides whether this frame keeps receiving the rest of the
        // gesture.
        return mPager.dispatchTouchEvent(event);
    }

    /**
     * Requires a bar to have been given to setProgressBar first.
     */
    public void resetProgressBar(){
        this.progressBar.setProgress(0);
    }

    public void setOnPageChanged(OnPageChanged onPageChanged) {
        this.onPageChanged = onPageChanged;
    }

    public void setCurrentPage(int page) {
        mPager.setCurrentItem(page);
    }

    public interface OnPageChanged {
        void onPageScroll(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageEndScroll();
        void onPageScrollStateChanged(int state);
    }
}

/*
 * Frame that centres a ViewPager sized from XML, lets neighbouring pages show beside it and scales
 * each page down the further it is from the centre. As in PagerLayout, touches anywhere in the
 * frame are shifted to start at the frame's centre and passed to the pager. Scroll callbacks move
 * an optional progress bar and reach an OnPageListener. A separate touch listener on the pager
 * reports onPageEndScroll when the user keeps dragging left on the last page. The pager is created
 * during init, so its size must be read from attributes before createViewPager runs.
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerView extends FrameLayout {
    private boolean mNeedsRedraw = false;
    private ViewPager mPager;
    private Point mCenter = new Point();
    private Point mInitialTouch = new Point();
    private ProgressBar progressBar;
    private Size sizeDevice;
    private OnPageListener onPageListener;
    /**
     * Index of the last selected page, updated by onPageSelected.
     */
    private int currentPage;
    /**
     * -1 is the value of MATCH_PARENT, so a view built without attributes gets a pager filling the
     * frame. XML-built views default to 75 by 110 raw pixels when the attributes are absent.
     */
    int viewPageWidth = -1;
    int viewPageHeight = -1;



    public PagerView(Context context) {
        super(context);
        init(null);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        this.onPageListener = null;
        this.sizeDevice = new Size(getContext());
        this.progressBar = null;
        this.currentPage = 0;
        if (attrs != null) {
            TypedArray a = null;
            try {
                a = getContext().obtainStyledAttributes(attrs, R.styleable.PagerView);
                viewPageWidth = a.getDimensionPixelSize(R.styleable.PagerView_viewPageWidth, 75);
                viewPageHeight = a.getDimensionPixelSize(R.styleable.PagerView_viewPageHeight, 110);
            } finally {
                if (a != null)
                    a.recycle();
            }
        }
        // Must follow the attribute reads, because createViewPager sizes the pager from
        // viewPageWidth and viewPageHeight.
        createViewPager();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        setClipChildren(false);

        // Software layering applies only on API levels 11 to 16.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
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
        // The maximum is one screen width per page gap, so 5 pages on a 1080-px screen gives 4320.
        // It is set only if the bar was attached first.
        if (progressBar != null)
            this.progressBar.setMax((pagerAdapter.getCount() - 1) * sizeDevice.width);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }
    public void setCurrentPager(int page){
        this.mPager.setCurrentItem(page);
    }

    /**
     * x of the latest ACTION_DOWN on the pager, or 0 after an end-of-scroll report.
     */
    private float oldTouchX = 0;

    public void createViewPager() {
        // The page gap is three quarters of 1% of screen width. On a 1080-px screen alignH(1) is
        // 10 (10.8 truncated), and 7.5 truncates to 7.
        int margin = sizeDevice.alignH(1);
        int pageMargin = (int) (margin * 0.75);

        mPager = new ViewPager(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewPageWidth, viewPageHeight);
        params.gravity = Gravity.CENTER;
        mPager.setLayoutParams(params);
        mPager.setPageMargin(pageMargin);
        mPager.setClipChildren(false);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Uses the fractional offset rather than pixels, so the bar moves one full screen
                // width per page whatever the pager's own width. Position 2 at offset 0.5 gives
                // 2700 on a 1080-px screen.
                if (progressBar != null)
                    progressBar.setProgress((int) (sizeDevice.width * (position + positionOffset)));
                if (mNeedsRedraw) invalidate();
                if (onPageListener != null) {
                    onPageListener.onPageScroll(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (onPageListener != null) {
                    onPageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
                if (onPageListener != null) {
                    onPageListener.onPageScrollStateChanged(state);
                }
            }
        });
        mPager.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        oldTouchX = event.getX();
                    }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // swiping further left while on the last page
                        if((event.getX() - oldTouchX) < -100){
                            // Reports only on the last page, after a drag more than 100 px left of
                            // the down point. Resetting oldTouchX to 0 makes the test false for
                            // any non-negative x, so the report normally comes once per drag.
                            // Without a listener oldTouchX is not reset.
                            if(mPager.getCurrentItem() == mPager.getAdapter().getCount()-1){
                                if (onPageListener != null) {
                                    onPageListener.onPageEndScroll();
                                    oldTouchX = 0;
                                }
                            }
                        }
                        break;
                }
                // Returning false lets the pager still handle every touch itself, so ordinary
                // swiping keeps working.
                return false;
            }
        });
        // The true argument makes the pager draw its pages in reverse order.
        mPager.setPageTransformer(true, new ViewPager.PageTransformer() {

            // Scale a page reaches when it is exactly one page away from the centre.
            private float MIN_SCALE = 0.75f;


            @Override
            public void transformPage(View view, float position) {

                float scaleFactor;

                // Linear in distance: position 0 gives 1.0, ±0.5 gives 0.875 and ±1 gives 0.75. At
                // ±2 the value is 0.5, since nothing limits it to MIN_SCALE.
                scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            }

        });
        this.addView(mPager);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Frame centre used by onTouchEvent as the point each gesture is moved to.
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mInitialTouch.x = (int) event.getX();
            mInitialTouch.y = (int) event.getY();
        }

        // The whole gesture is offset so its down point lands on the frame centre, while the
        // deltas between events are kept.
        event.offsetLocation(
                mCenter.x - mInitialTouch.x,
                mCenter.y - mInitialTouch.y);

        return mPager.dispatchTouchEvent(event);
    }

    /**
     * Requires a bar to have been given to setProgressBar first.
     */
    public void resetProgressBar() {
        this.progressBar.setProgress(0);
    }

    public void setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    public interface OnPageListener {
        void onPageScroll(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageEndScroll();

        void onPageScrollStateChanged(int state);
    }
}

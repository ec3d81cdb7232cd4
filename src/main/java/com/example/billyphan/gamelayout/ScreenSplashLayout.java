/*
 * Splash screen that inflates a layout holding a ViewPager and a row of progress dots, and keeps
 * the dots in step with the selected page. The dot row is fixed at three steps, whatever adapter
 * setAdapter later supplies. Each page selection marks earlier dots as passed and the selected dot
 * as current.
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ScreenSplashLayout extends RelativeLayout {
    ViewPager pagerView;
    DottedProgressView dottedProgressView;

    PagerAdapter adapter;

    public ScreenSplashLayout(Context context) {
        super(context);
        init();
    }

    public ScreenSplashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenSplashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.screen_splash,this);

        pagerView = findViewById(R.id.screen_splash_view_pager);
        dottedProgressView = findViewById(R.id.screen_splash_progress);
        // setMax must come before setProgress so the three dots exist; starting at 0 highlights
        // the first dot.
        dottedProgressView.setMax(3);
        dottedProgressView.setProgress(0,null);

        // Keeps up to three pages on each side of the current one alive.
        pagerView.setOffscreenPageLimit(3);
        pagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A null fail list means no dot shows as failed. A position of 3 or more marks all
                // three dots as passed.
                dottedProgressView.setProgress(position,null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void setAdapter (PagerAdapter adapter){
        this.adapter = adapter;
        this.pagerView.setAdapter(this.adapter);
    }
}

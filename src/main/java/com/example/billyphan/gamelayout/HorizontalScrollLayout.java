/*
 * Vertical panel with a bold white title above a horizontally scrolling row of items built from an
 * ArrayAdapter. init inflates the panel's layout into this view and reads the item sizes, then
 * initChilds finds the title, the item row and the scroll view. setAdatper turns each adapter item
 * into a fixed-width child of the row and routes its clicks to the listener given to setEvent. On
 * every layout pass hide sets a negative bottom margin that leaves one pixel of the panel, and
 * slideUp and slideDown hand the view to TranslateAnim to move it.
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.billyphan.gamelayout.animate.TranslateAnim;

public class HorizontalScrollLayout extends LinearLayout {
    TextView title;
    LinearLayout itemLayout;
    CustomHorizontalView horizontalScrollView;
    OnHorizontalScrollItemClick event;
    /**
     * itemAlignRight, itemAlignLeft and itemWidth are pixel sizes read from XML, each 2 px when
     * the attribute is absent.
     */
    int itemAlignRight;
    int itemAlignLeft;
    int itemWidth;
    Size sizeDevice;
    public ArrayAdapter adapter;

    public HorizontalScrollLayout(Context context) {
        super(context);
        init(null);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Inflates into this view before anything else. Without attributes (the one-argument
     * constructor) the defaults below apply.
     */
    public void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.horizontal_scroll_layout,this);

        TypedArray a = null;
        try {
            // With null attrs this still returns a TypedArray, so the defaults below apply.
            a = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalScrollLayout);
            itemAlignRight = a.getDimensionPixelSize(R.styleable.HorizontalScrollLayout_itemAlignRight, 2);
            itemAlignLeft = a.getDimensionPixelSize(R.styleable.HorizontalScrollLayout_itemAlignLeft, 2);
            itemWidth = a.getDimensionPixelSize(R.styleable.HorizontalScrollLayout_itemWidth, 2);
        } finally {
            if(a != null)
                a.recycle();
        }
        // No adapter or listener exists until setAdatper and setEvent are called;
        // horizontalScrollView is found again by initChilds just below.
        event = null;
        adapter = null;
        horizontalScrollView = null;

        sizeDevice = new Size(getContext());
        setOrientation(LinearLayout.VERTICAL);
        setClipToPadding(false);
        initChilds();
    }

    public void initChilds() {
        title = findViewById(R.id.hor_title);
        itemLayout = findViewById(R.id.hor_items);
        horizontalScrollView = findViewById(R.id.hor_scroll);

        // The title shows default text until setTitle replaces it. Its padding is 3% of screen
        // width on the left, 1% of screen height on top and 5% of width on the right.
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText("Hello world");
        title.setPadding(sizeDevice.alignH(3),sizeDevice.alignV(1),sizeDevice.alignH(5),0);

        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setVerticalScrollBarEnabled(false);
        horizontalScrollView.setClipToPadding(false);

        horizontalScrollView.setSmoothScrollingEnabled(true);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Rebuilds the row from scratch. getView gets no convertView and no parent, so the adapter has
     * no view to reuse. Each result is then sized itemWidth wide and as tall as the row.
     */
    public void setAdatper(ArrayAdapter adapter) {
        this.adapter = adapter;
        itemLayout.removeAllViews();

        for(int i=0; i < adapter.getCount() ; i++){
            View item = adapter.getView(i,null,null);
            LayoutParams params = new LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            // The left/right margin is 1% of screen height, and the top/bottom margin is 1% of
            // screen width.
            int itemMarginHor = sizeDevice.alignV(1);
            int itemMarginVer = sizeDevice.alignH(1);

            params.setMargins(itemMarginHor,itemMarginVer, itemMarginHor, itemMarginVer);
            item.setLayoutParams(params);

            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(event != null) {
                        // The third argument is this anonymous click listener itself, not the
                        // layout.
                        event.onItemClick(view, position,this);
                    }
                }
            });
            itemLayout.addView(item);
        }
        // Returns the row to its start so a new list does not open mid-scroll.
        horizontalScrollView.scrollTo(0,0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout, so the margin follows the current height.
        this.hide();
    }

    /**
     * Bottom margin of 1 minus the height; a 200-px panel gets -199, so in a parent that honours
     * margins it claims one pixel of room. The cast requires the parent's layout params to be
     * MarginLayoutParams.
     */
    public void hide(){
        ((MarginLayoutParams) this.getLayoutParams()).setMargins(0,0,0,-this.getHeight()+1);
    }

    public void setEvent(OnHorizontalScrollItemClick event) {
        this.event = event;
    }

    public  void slideUp(){
        // Passes height minus one, which matches the single pixel hide leaves showing.
        TranslateAnim.slideUp(this, this.getHeight()-1, 200);
    }
    public  void slideDown(){
        TranslateAnim.slideDown(this, 200);
    }

    public interface OnHorizontalScrollItemClick{
        void onItemClick(View view, int position,OnClickListener clickEventListener);
    }
}

/*
 * Lays adapter views out as a grid built from nested LinearLayouts: a vertical outer layout holds
 * one horizontal row per breadth items. setAdapter builds every row and item view at once, with no
 * recycling, and wires each item's click to the ItemClick from setOnItemClick. That listener is
 * read at click time, so it may be set before or after the adapter. getChildIn finds an item by
 * splitting its index into row and column the same way.
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class TinyGridView extends LinearLayout {

    public interface ItemClick {
        void onItemClick(ViewGroup viewGroup, View view, int index);
    }

    Size sizeDevice;
    private BaseAdapter adapter;
    private int breadth;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private ItemClick itemClick;

    public TinyGridView(Context context) {
        super(context);
        init(null);
    }

    public TinyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TinyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * numColumns defaults to 2 when it is absent, as it is for a grid built in code.
     */
    private void init(AttributeSet attrs) {
        sizeDevice = new Size(getContext());
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TinyGridView);
            breadth = typedArray.getInt(R.styleable.TinyGridView_numColumns, 2);
            horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.TinyGridView_horizontalSpacing, 0);
            verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.TinyGridView_horizontalSpacing, 0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        // The row count rounds up, so 5 items with breadth 2 give ceil(2.5) = 3 rows, and the last
        // row holds one item.
        final int numLine = (int) Math.ceil((double) adapter.getCount() / breadth);
        final LinearLayout[] linearLayouts = new LinearLayout[numLine];

        // Every row gets the same fixed height, derived from Size values and not from the item
        // views.
        int heightItem = sizeDevice.col(10) * 3 / 4 - sizeDevice.alignV(2);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, heightItem);
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i] = new LinearLayout(getContext());
            linearLayouts[i].setLayoutParams(lp);
            linearLayouts[i].setOrientation(HORIZONTAL);
            addView(linearLayouts[i]);
        }
        // One params object is shared by all items; width 0 with weight 1 splits each row evenly,
        // so a short last row stretches its items wider.
        LinearLayout.LayoutParams lpItem = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lpItem.weight = 1;
        lpItem.setMargins(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int finalI = i;
            // Item 4 with breadth 2 goes to row 2, column 0.
            final int indexLine = i / breadth;
            // getView gets no convert view and no parent, so the adapter has to build a fresh view
            // without a parent on every call.
            final View itemView = adapter.getView(i, null, null);
            itemView.setLayoutParams(lpItem);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClick != null) {
                        // Passes the item's row layout, not this grid, as the ViewGroup argument.
                        itemClick.onItemClick(linearLayouts[indexLine], view, finalI);
                    }
                }
            });
            linearLayouts[indexLine].addView(itemView);
        }
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public View getChildIn(int position) {
        // Position 3 with breadth 2 resolves to row 1, column 1.
        int indexLine = position / breadth;
        int indexItem = position % breadth;
        return ((ViewGroup)getChildAt(indexLine)).getChildAt(indexItem);
    }
}

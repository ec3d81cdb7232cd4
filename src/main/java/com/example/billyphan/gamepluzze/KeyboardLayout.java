/*
 * LinearLayout that lays out adapter views in centered horizontal rows of amountPerLine each, or
 * in one row when amountPerLine is -1. It forwards each item's click with its flat position, and
 * its touch down/up with the item's first child. setAdapter clears and rebuilds all rows, and
 * getChildIn maps a flat position back to its row and column. The listeners are read when an event
 * happens, so they may be set before or after setAdapter.
 */
package com.example.billyphan.gamepluzze;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.billyphan.gamelayout.Size;

import java.util.List;

// LinearLayout ---> LinearLayout (one per line) ---> keyItemView(binding With Item)
public class KeyboardLayout extends LinearLayout {


    ArrayAdapter adapter;
    ClickListener clickListener;
    TouchListener touchListener;


    int amountPerLine ;
    public KeyboardLayout(Context context) {
        super(context);
        init();
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        clickListener = null;
        touchListener = null;
        amountPerLine = 0;
        adapter = null;
    }

    /**
     * Replaces every row and item; views from the previous adapter are discarded.
     */
    public void setAdapter(ArrayAdapter adapter, int amountPerLine) {
        this.adapter = adapter;
        this.amountPerLine = amountPerLine;
        removeAllViews();
        initKeyboard();
    }

    public void initKeyboard() {

        // a negative amountPerLine puts every item on a single line
        int amountLine = 1;
        if(amountPerLine>=0){
            // For example, 7 items with 5 per line gives ceil(1.4) = 2 rows.
            amountLine = (int) Math.ceil((double)adapter.getCount()/(double)amountPerLine);
        }

        final LinearLayout[] linearLayouts = new LinearLayout[amountLine];
        LayoutParams lParams;

        // One LayoutParams instance, wrap-content with a 10 top margin, is shared by all rows.
        lParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lParams.setMargins(0,10,0,0);

        for(int i=0;i<amountLine;i++){
            linearLayouts[i] = new LinearLayout(getContext());
            linearLayouts[i].setOrientation(HORIZONTAL);
            linearLayouts[i].setGravity(Gravity.CENTER);
            linearLayouts[i].setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            linearLayouts[i].setLayoutParams(lParams);
            addView(linearLayouts[i]);
        }




        for(int i=0;i<adapter.getCount();i++){
            // The parent is null, so the adapters' inflate call returns the newly inflated item
            // root.
            View view = adapter.getView(i, null, null);
            // Captured as final so each click reports this item's own position.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position, KeyboardLayout.this);
                    }
                }
            });

            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (touchListener == null) return false;
                    // The item root must be a ViewGroup; listeners get its first child.
                    View realView = ((ViewGroup) v).getChildAt(0);

                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        touchListener.onTouchDown(realView);
                    }
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        touchListener.onTouchUp(realView);
                    }
                    // Returning false lets the click listener still fire after the touch
                    // callbacks.
                    return false;
                }
            });
            // Row is i / amountPerLine, so item 6 with 5 per line lands in row 1.
            int posLayoutAdd = (amountPerLine==-1)?0:(i/amountPerLine);
            linearLayouts[posLayoutAdd].addView(view);
        }

    }

    public void setItemClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public void setItemTouchListener(TouchListener touchListener){
        this.touchListener = touchListener;
    }

    /**
     * Reverses the row layout: with 5 per line, pos 7 is row 1, column 2. Returns the
     * item_keyboard_pluzze view inside that item.
     */
    public View getChildIn(int pos){
        int realPos, lineNeed;

        if(amountPerLine==-1){
            lineNeed =0;
            realPos= pos;
        }else{
            lineNeed = pos / amountPerLine;
            realPos= pos % amountPerLine;
        }

        ViewGroup line = (ViewGroup)getChildAt(lineNeed);
        View item = line.getChildAt(realPos);
        return item.findViewById(R.id.item_keyboard_pluzze);
    }


    public static class WordAdapter extends ArrayAdapter<String>{


        public WordAdapter(Context context, int resource, List<String > objects) {
            super(context, resource, objects);
        }
        /**
         * Shows the string as is, with small horizontal padding.
         */
        public View loadView(View convertView, String item){
            ((TextView)convertView.findViewById(R.id.item_keyboard_pluzze)).setText(item);
            convertView.findViewById(R.id.item_keyboard_pluzze).setPadding(3,0,3,0);
            return convertView;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            if(convertView==null){
                LayoutInflater inflater = LayoutInflater.from(getContext());
                v = inflater.inflate(R.layout.item_keyboard, parent);
            }else v = convertView;
            String item = getItem(position);
            return loadView(v, item);

        }

    }

    /**
     * Renders RandomWord keys as white text on the custom background, sized from the device Size
     * values.
     */
    public static class RandomWordAdapter extends ArrayAdapter<RandomWord>{

        Size sizeDevice;

        public RandomWordAdapter(Context context, int resource, List<RandomWord> objects) {
            super(context, resource, objects);
            sizeDevice = new Size(getContext());
        }

        public View loadView(View convertView, RandomWord item){
            TextView realConvertView=  convertView.findViewById(R.id.item_keyboard_pluzze);
            // A word of " " is displayed as "_".
            if(item.getWord().equals(" ")){
                realConvertView.setText("_");
            }else{
                realConvertView.setText(item.getWord());
            }


            realConvertView.setTextColor(Color.WHITE);
            realConvertView.setBackgroundResource(R.drawable.custom_item_pluzze);

            // Width comes from sizeDevice.col(2); horizontal margins and vertical padding come
            // from alignH(1) and alignV(1).
            TableRow.LayoutParams params = new TableRow.LayoutParams(sizeDevice.col(2),LayoutParams.WRAP_CONTENT);
            int wItem = sizeDevice.alignH(1);
            int hItem = sizeDevice.alignV(1);
            params.setMargins(wItem, 0, wItem, 0);
            realConvertView.setLayoutParams(params);
            realConvertView.setPadding(0,hItem, 0,hItem);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            if(convertView==null){
                LayoutInflater inflater = LayoutInflater.from( getContext() );
                v = inflater.inflate(R.layout.item_keyboard, parent);
            }else v = convertView;
            RandomWord item = getItem(position);
            return loadView(v, item);
        }
    }

    //---interface----

    public interface ClickListener{
        /**
         * view is the item root that was clicked, pos is its flat adapter position, and container
         * is the KeyboardLayout.
         */
        public void onItemClick(View view, int pos, ViewGroup container);
    }
    public interface TouchListener{
        /**
         * Receives the item's first child, not the root that was touched.
         */
        public void onTouchDown(View view);
        public void onTouchUp(View view);
    }
}

/*
 * RelativeLayout that inflates game_pluzze_view into itself from each of its three constructors;
 * it holds no game state or logic.
 */
package com.example.billyphan.gamepluzze;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class GamePluzzeView extends RelativeLayout {
    public GamePluzzeView(Context context) {
        super(context);
        init();
    }

    public GamePluzzeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GamePluzzeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.game_pluzze_view, this);
    }
}

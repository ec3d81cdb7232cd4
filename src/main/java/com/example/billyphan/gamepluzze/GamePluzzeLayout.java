/*
 * Custom RelativeLayout that inflates the game layout into itself from every constructor. showGame
 * then builds a GamePluzze that finds its views inside this layout. showGame must run before
 * pause, which delegates to that instance.
 */
package com.example.billyphan.gamepluzze;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGames;

public class GamePluzzeLayout extends RelativeLayout {
    GamePluzze gamePluzze;
    public GamePluzzeLayout(Context context) {
        super(context);
        init();
    }

    public GamePluzzeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GamePluzzeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_pluzze, this);
    }


    /**
     * Each call builds a new game on the same views and starts it at once.
     */
    public void showGame(ItemGames itemGames, GameListener listener){
        gamePluzze = new GamePluzze(itemGames, this, listener);
    }
    public void pause(){
        gamePluzze.pause();
    }
}

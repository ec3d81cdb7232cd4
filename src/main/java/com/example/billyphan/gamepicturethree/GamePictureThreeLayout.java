/*
 * A RelativeLayout that inflates the game's view tree into itself from every constructor. showGame
 * starts a session, and pause forwards to that session's end-screen layout.
 */
package com.example.billyphan.gamepicturethree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGames;

public class GamePictureThreeLayout extends RelativeLayout{
    GamePictureThree gamePictureThree;

    public GamePictureThreeLayout(Context context) {
        super(context);
        init();
    }

    public GamePictureThreeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GamePictureThreeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_picture_three, this);
    }

    public void showGame(ItemGames itemGames, GameListener listener){
        gamePictureThree = new GamePictureThree(this, itemGames, listener);
    }

    /**
     * Call only after showGame, because gamePictureThree is assigned there.
     */
    public void pause(){
        gamePictureThree.gameOverLayout.showPause();
    }
}

/*
 * A RelativeLayout that inflates the picture-game layout into itself in every constructor and, on
 * showGame, starts a GamePictureTwo over its own views.
 */
package com.example.billyphan.gamepicturetwo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGames;

public class GamePictureTwoLayout extends RelativeLayout {

    GamePictureTwo gamePictureTwo;

    public GamePictureTwoLayout(Context context) {
        super(context);
        init();
    }

    public GamePictureTwoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GamePictureTwoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_picture_two, this);
    }

    /**
     * Each call builds a new game, which reshuffles the items and restarts at the first one.
     */
    public void showGame(ItemGames itemGame, GameListener listener) {
        this.gamePictureTwo = new GamePictureTwo(this, itemGame, listener);
    }

    public void pause() {
        // Before showGame runs there is no game, so pause does nothing.
        if (gamePictureTwo != null) {
            gamePictureTwo.gameOverLayout.showPause();
        }
    }
}

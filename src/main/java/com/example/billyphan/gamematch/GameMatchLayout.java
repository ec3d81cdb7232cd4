/*
 * A custom RelativeLayout that inflates the match-game layout into itself and hosts one GameMatch,
 * which finds the grid and game-over views inside it.
 */
package com.example.billyphan.gamematch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGames;

public class GameMatchLayout extends RelativeLayout {
    GameMatch gameMatch;

    public GameMatchLayout(Context context) {
        super(context);
        init();
    }

    public GameMatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameMatchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.layout_game_match, this);
    }

    public void showGame(ItemGames itemGames, GameListener gameListener) {
        // Each call builds a new GameMatch, passing 0 as the time value that GameMatchListener
        // hands to its GameTimer.
        gameMatch = new GameMatch(0, itemGames, this, gameListener);
    }

    public void pause() {
        // Needs showGame first, since gameMatch is assigned only there; pauses the timer, then
        // shows the pause screen.
        gameMatch.gameMatchListener.pause();
        gameMatch.gameOverLayout.showPause();
    }
}

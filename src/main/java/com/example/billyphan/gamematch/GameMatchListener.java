/*
 * Applies the pair-matching rules to grid clicks and owns the round timer, reporting each outcome
 * through abstract hooks. Clicks are ignored until prepare supplies the deck. prepare also starts
 * a new GameTimer; its ticks stop the timer once every cell after the header is matched, and its
 * finish sets STATE_FINISH and passes the last tick time to onGameFinish. The selected cell is
 * kept in the deck's itemFirstChoosed, where -1 means none.
 */
package com.example.billyphan.gamematch;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.example.billyphan.gamecommon.GameTimer;

abstract public class GameMatchListener implements AdapterView.OnItemClickListener {
    /**
     * STATE_PREPAIR until prepare, STATE_PLAYING during a round, STATE_FINISH after the timer
     * finishes or forceStop is called.
     */
    public static final int STATE_FINISH = 3;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PREPAIR = 0;

    private ItemGameMatchs itemGames = null;
    public int state = STATE_PREPAIR;
    private long timeOut;
    /**
     * Time from the latest tick, reported as the round's total when the timer finishes.
     */
    private long timeTick = 0;

    private GameTimer.OnTimeListener timeListener;
    public GameTimer gameTimer;


    abstract protected void onChoose(int position);

    abstract protected void onChooseNotDestroy(int position);

    abstract public void onChooseDestroy(int position);

    abstract public void onFirstChoose(int position);

    abstract public void onRechoose(int position);

    abstract public void onMatchChoose(int firstChoosed, int secondChoosed);

    abstract public void onNotMatchChoose(int firstChoosed, int secondChoosed);

    abstract protected void onGameFinish(boolean isFinish, long totalTime);

    abstract protected void onPlaying(long time);

    public GameMatchListener(long time) {
        this.timeOut = time;
        timeListener = new GameTimer.OnTimeListener() {
            @Override
            public void onTick(long time) {
                timeTick = time;
                // Stopping here ends the round as soon as the last pair is matched; the tick that
                // finds this is not passed to onPlaying.
                if(itemGames.isAllInvalidate()){
                   gameTimer.stop();
                }else
                onPlaying(time);
            }

            @Override
            public void onFinish(boolean isFinished) {
                state = STATE_FINISH;
                onGameFinish(isFinished, timeTick);
            }

            @Override
            public void onForceStop() {

            }

            @Override
            public void onPause() {

            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Log.d("Test", "Item clicked");
        if (itemGames == null) {
            Log.d("Test", "null clicked");
            return;
        }
        // Position 0 is the header cell that holds the timer, not a card.
        if (position == 0) {
            Log.d("Test", "position 0 clicked");
            return;
        }
        onChoose(position);
        if (!itemGames.get(position).isInvalid())
            onChooseNotDestroy(position);
        // After the timer has finished, clicks reach only onChoose and onChooseNotDestroy.
        if (state == STATE_FINISH) return;
        if (itemGames.get(position).isInvalid()) onChooseDestroy(position);
        else {
            if (itemGames.itemFirstChoosed == position) {
                onRechoose(position);
            } else {
                if (itemGames.itemFirstChoosed == -1) {
                    itemGames.itemFirstChoosed = position;
                    onFirstChoose(position);
                } else {
                    // match case
                    ItemGameMatch itemFirstChoosed = itemGames.getItemFirstChoosed(), itemSecondChoosed = itemGames.get(position);
                    // Cells match when they share idCard, so a card's word cell pairs with its
                    // image cell; either way the selection is cleared afterwards.
                    if (itemFirstChoosed.match(itemSecondChoosed)) {
                        itemFirstChoosed.invalidate();
                        itemSecondChoosed.invalidate();
                        onMatchChoose(itemGames.itemFirstChoosed, position);
                    } else {
                        onNotMatchChoose(itemGames.itemFirstChoosed, position);
                    }
                    itemGames.resetItemChoose();
                }
            }
        }
    }

    public void forceStop() {
        state = STATE_FINISH;
        if (gameTimer != null)
            gameTimer.forceStop();

    }

    public void pause() {
        if (gameTimer != null) {
            gameTimer.pause();
        }
    }

    public void resume() {
        if (gameTimer != null) {
            gameTimer.resume();
        }

    }

    public void prepare(ItemGameMatchs itemGames) {
        state = STATE_PLAYING;
        this.itemGames = itemGames;
        // A fresh GameTimer is created for each round, so pause, resume and forceStop act on the
        // latest round's timer.
        gameTimer = new GameTimer(timeOut, timeListener);
        gameTimer.start();

    }

}

/*
 * Runs one pairs-matching game on a GridView. Each round deals up to seven unfinished cards as a
 * shuffled deck of word cells and image cells, placed behind a header cell, and a
 * GameMatchListener handles clicks and the timer. A match marks the card CHECK_OK in the cloned
 * card set, so the next round deals only cards that are still unfinished. Each finished round adds
 * its seconds to timeCompletes, and once every card is done the summed seconds give a 0..5 score
 * that picks the game-over screen. The game-over buttons restart, resume or leave; restarting
 * clears the shared state before start() deals again.
 */
package com.example.billyphan.gamematch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.example.billyphan.gamecommon.GameConst;
import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.GameOverLayout;
import com.example.billyphan.gamecommon.GameOverListener;
import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.ItemGameOver;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamecommon.Player;

import java.util.ArrayList;
import java.util.Collections;

public class GameMatch {
    public GameMatchListener gameMatchListener;
    boolean first = true;
    GameOverLayout gameOverLayout;
    Runnable runable;
    Handler handler;
    public GridView grid;
    public ArrayAdapter arrayAdapter;
    private Context context;
    public long time;
    public ItemGames itemGames;
    public ItemGameMatchs itemGameMatchs;
    public GameListener gameListener;
    /**
     * Seconds taken by each finished round, in order; summed both for the score and for the time
     * shown on the game-over screen.
     */
    private ArrayList<Long> timeCompletes;

    public GameMatch(long t, final ItemGames games, ViewGroup mainView, GameListener gameListener) {
        context = mainView.getContext();
        this.gameListener = gameListener;
        grid = mainView.findViewById(R.id.act_game_match_grid);
        gameOverLayout = mainView.findViewById(R.id.game_over_layout);
        time = t;
        // All completion marks and score changes in this class go through this clone, held in
        // itemGames.
        itemGames = (ItemGames) games.clone();
        itemGames.resetScore();
        handler = new Handler();
        timeCompletes = new ArrayList<>();
        grid.setVerticalScrollBarEnabled(false);

        // loadStart runs start() before loadEvent assigns gameMatchListener; start() reaches the
        // listener only through a delayed post while first is true.
        loadStart();
        loadEvent();
    }

    void loadStart() {
        gameOverLayout.hide();
        gameListener.onStart();
        start();
    }

    /**
     * Rebuilds the deck. Each card with complete INIT or CHECK_FAIL adds a word entry (revese false) and an
     * image entry (revese true), stopping at 7 pairs. For example, 10 unfinished cards give 14
     * entries plus the header, so 15 cells.
     */
    public void loadData() {
        itemGameMatchs = new ItemGameMatchs();
        int rows = itemGames.size();
        int i = 0;
        int j = 0;
        // at most 7 pairs of unfinished cards
        while (i < rows && j < 7) {
            if (itemGames.get(i).complete == ItemGame.INIT || itemGames.get(i).complete == ItemGame.CHECK_FAIL) {
                itemGameMatchs.add(new ItemGameMatch(itemGames.get(i), false, false));
                itemGameMatchs.add(new ItemGameMatch(itemGames.get(i), true, false));
                j++;
            }
            i++;
        }
        // Shuffling before the header is inserted keeps the header fixed at index 0, where the
        // timer text and the click filter expect it.
        Collections.shuffle(itemGameMatchs);
        itemGameMatchs.addFirst(new ItemGameMatch(null, false, true));
        // Clears invalid on every entry, including the header, which was built with invalid true.
        itemGameMatchs.updateAllValid();
        // Sets every cell after the header visible so the adapter draws its word or image.
        itemGameMatchs.show();
        arrayAdapter = new ItemGameMatchAdapter(grid.getContext(), grid.getId(), itemGameMatchs);
        grid.setAdapter(arrayAdapter);
    }

    private void loadEvent() {
        gameMatchListener = new GameMatchListener(time) {
            TextView m_text_time = null;
            int m_mini_seconds, m_seconds, m_minute;

            @Override
            public void onFirstChoose(final int position) {
                setColorValid(position);
            }

            @Override
            public void onChooseDestroy(int position) {
            }

            @Override
            protected void onChooseNotDestroy(int position) {
            }

            @Override
            public void onRechoose(int position) {
                setColorValid(position);
            }

            @Override
            public void onMatchChoose(int firstChoosed, int secondChoosed) {
                // The clicked cell's idCard is looked up in itemGames, so the card in this game's
                // set gets CHECK_OK and later calls to loadData skip it.
                ItemGame itemFound = itemGames.getById(itemGameMatchs.get(firstChoosed).getItemGame().idCard);
                itemFound.complete = ItemGame.CHECK_OK;
                Player.start(context, itemFound.urlFileSound);

                // Both cells turn gray under a cover and lose their word or image, so a matched
                // pair stays on the grid as blank tiles.
                unsetBacgroundColor(secondChoosed);
                unsetBacgroundColor(firstChoosed);
                unsetItemGame(firstChoosed);
                unsetItemGame(secondChoosed);
            }

            @Override
            public void onNotMatchChoose(int firstChoosed, int secondChoosed) {
                // Each cell flashes red and is restored after one second by the runnable in
                // setColorInvalid.
                setColorInvalid(firstChoosed);
                setColorInvalid(secondChoosed);
            }

            @Override
            protected void onGameFinish(boolean isFinish, long totalTime) {
                // When isFinish is false, no time is recorded and no next round is dealt.
                if (isFinish) {
                    // Integer division drops the fraction, so 12,900 ms counts as 12 seconds.
                    timeCompletes.add(totalTime / 1000);
                    // Until the card set reports complete, start() deals the next unfinished
                    // cards; the score is computed only once, over all rounds.
                    if (itemGames.isComplete()) {
                        computeScore();
                        Log.d("Score", "" + itemGames.itemGameResult.score);
                        // Score 5 shows full success, 3 or 4 a lesser success, and 0 to 2 the
                        // game-over screen.
                        if (itemGames.itemGameResult.score == 5)
                            gameOverLayout.showSuccess();
                        else if (itemGames.itemGameResult.score >= 3)
                            gameOverLayout.showSuccessLess();
                        else gameOverLayout.showOver();
                        gameListener.onFinish(itemGames.itemGameResult);
                    } else {
                        start();
                    }
                }
            }

            private void computeScore() {
                int totalTime = 0;
                for (int i = 0; i < timeCompletes.size(); i++) {
                    totalTime += timeCompletes.get(i);
                }
                // one point per 5 seconds left of the 84 second limit, clamped to 0..5
                int score = (int) Math.ceil((GameConst.MAX_POINT_MATCH - totalTime) / 5.0);
                // Worked values: a total 14 seconds under the limit gives ceil(14 / 5.0) = 3; 6
                // seconds over gives ceil(-1.2) = -1, clamped to 0; 24 or more under gives 5.
                score = score >= 0 ? score : 0;
                score = score <= 5 ? score : 5;
                itemGames.itemGameResult.score = score;
            }

            @Override
            protected void onPlaying(long time) {
                // time is in milliseconds; 83,450 gives minute 1, seconds 23 and hundredths 45,
                // shown as 1:23:45 without zero padding.
                m_mini_seconds = (int) ((time % 1000) / 10);
                m_seconds = (int) ((time / 1000) % 60);
                m_minute = (int) (time / 60000);
                // The counter is in the header cell, which is grid child 0 while the grid stays at
                // its top.
                m_text_time = grid.getChildAt(0).findViewById(R.id.item_game_counter);
                m_text_time.setText(m_minute + ":" + m_seconds + ":" + m_mini_seconds);
            }

            @Override
            protected void onChoose(int position) {
            }
        };
        grid.setOnItemClickListener(gameMatchListener);
        // Consuming ACTION_MOVE stops the grid from scrolling under a drag, so child indexes keep
        // matching adapter positions; other actions return false so taps still reach the item
        // click listener.
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });

        gameOverLayout.setOverScreenListener(new GameOverListener() {

            @Override
            public void onBtnPlayAgainClick() {
                gameListener.onPlayAgain();
                // Completion marks, score and round times are cleared before start() deals again,
                // since loadData picks cards by their complete state.
                itemGames.resetComplete();
                itemGames.resetScore();
                timeCompletes.clear();
                start();
            }

            @Override
            public void onBtnExitClick() {
                gameListener.onExit();
                // The timer is stopped before the activity closes; context must be an Activity for
                // this cast.
                gameMatchListener.forceStop();
                ((Activity) context).finish();
            }

            @Override
            public void onBtnResumeClick() {
                gameMatchListener.resume();
                gameListener.onResume();
            }

            @Override
            public void onBtnNextClick() {
                gameListener.onNext();
                // Next reports onNext, then takes the same exit steps as onBtnExitClick.
                gameListener.onExit();
                gameMatchListener.forceStop();
                ((Activity) context).finish();
            }

            @Override
            public void onShow(int type) {
                String message = "";
                // The message is chosen by score: the success screen has texts for 3 to 5 and the
                // over screen for 0 to 2; any other score leaves it empty.
                String timed = getTotalTimeComplete();
                switch (type) {
                    case GameOverLayout.SCREEN_SUCCESS:
                        if (itemGames.itemGameResult.score == 3) {
                            message = "You're pretty \n" + timed;
                        } else if (itemGames.itemGameResult.score == 4) {
                            message = "Very good, Try a little \n" + timed;
                        } else if (itemGames.itemGameResult.score == 5) {
                            message = "Congratulation!, You win\n" + timed;
                        }
                        gameOverLayout.loadView(new ItemGameOver(message, 5, itemGames.itemGameResult.score));
                        break;
                    case GameOverLayout.SCREEN_OVER:
                        if (itemGames.itemGameResult.score == 0) {
                            message = "Badly, you have to play faster \n" + timed;
                        } else if (itemGames.itemGameResult.score == 1) {
                            message = "You lost, Please try harder!  \n" + timed;
                        } else if (itemGames.itemGameResult.score == 2) {
                            message = "Nearly gone, try a little more \n" + timed;
                        }
                        gameOverLayout.loadView(new ItemGameOver(message, 5, itemGames.itemGameResult.score));
                        break;
                    case GameOverLayout.SCREEN_PAUSE:
                        // The pause screen shows no message but still carries the current score.
                        gameOverLayout.loadView(new ItemGameOver("", 5, itemGames.itemGameResult.score));
                        gameListener.onPause();
                        break;
                }
            }
        });
    }


    public void start() {
        loadData();
        // unsetChoose skips cells the grid has not laid out yet.
        unsetBackgroundGridView();
        // While first is true, prepare and the timer wait two seconds after the deck is dealt;
        // otherwise they start at once.
        if (first) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gameMatchListener.prepare(itemGameMatchs);
                }
            }, 2000);
        } else
            gameMatchListener.prepare(itemGameMatchs);
    }

    private String getTotalTimeComplete() {
        long total = 0;
        for (int i = 0; i < timeCompletes.size(); i++) {
            total += timeCompletes.get(i);
        }
        // total is in seconds; 95 gives "01:35".
        int sec = (int) ((total) % 60);
        int min = (int) ((total) / 60);
        return String.format("\nTime completed: %02d:%02d \nTime limited: 01:24", min, sec);
    }

    public void setColorChoose(int position, int color) {
        // getChildAt indexes the views on screen, so it equals the adapter position only while the
        // grid is at its top; a missing child is skipped.
        View itemView = grid.getChildAt(position);
        if (itemView != null) {
            itemView.findViewById(R.id.item_game_choose).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.item_game_choose).setBackgroundColor(color);
        }
    }

    public void unsetChoose(int position) {
        View itemView = grid.getChildAt(position);
        if (itemView != null) {
            itemView.findViewById(R.id.item_game_choose).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_game_cover).setVisibility(View.GONE);
        }
    }

    public void setCover(int position) {
        View v = grid.getChildAt(position);
        View itemView = v.findViewById(R.id.item_game_cover);
        if (itemView != null) {
            itemView.setVisibility(View.VISIBLE);
            itemView.setBackgroundResource(R.drawable.custom_item_game_white);
        }
    }

    public void setColorValid(int position) {
        setColorChoose(position, Color.GREEN);
    }

    public void unsetItemGame(int position) {
        View itemView = grid.getChildAt(position);
        if (itemView != null) {
            itemView.findViewById(R.id.item_game_text).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_game_image_view).setVisibility(View.GONE);
        }
    }

    /**
     * The cell stays red for one second; the delayed run then sets it green if it is the first
     * choice again, gray and covered if it was matched meanwhile, or plain otherwise.
     */
    public void setColorInvalid(final int position) {
        setColorChoose(position, Color.RED);
        runable = new Runnable() {
            @Override
            public void run() {
                if (itemGameMatchs.itemFirstChoosed != -1 && position == itemGameMatchs.itemFirstChoosed) {
                    setColorValid(position);
                } else if (itemGameMatchs.get(position).isInvalid()) {
                    unsetBacgroundColor(position);
                } else resetBacgroundColor(position);
            }
        };
        handler.postDelayed(runable, 1000);
    }

    public void resetBacgroundColor(int position) {
        unsetChoose(position);
    }

    public void unsetBacgroundColor(int position) {
        setColorChoose(position, Color.GRAY);
        setCover(position);
    }

    public void unsetBackgroundGridView() {
        int size = arrayAdapter.getCount();
        // Starts at 1 so the header cell keeps its look.
        for (int i = 1; i < size; i++) {
            unsetChoose(i);
        }
    }
}

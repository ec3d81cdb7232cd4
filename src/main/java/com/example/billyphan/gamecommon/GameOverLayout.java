/*
 * Overlay holding four mutually exclusive panels (game over, pause, success and finish), all
 * inflated from one layout into this FrameLayout. Every show method except showPause plays a
 * sound. Each one then makes one panel and the overlay visible and reports that panel's SCREEN_
 * code through GameOverListener.onShow. setOverScreenListener wires the buttons of every panel to
 * one listener, and loadView pushes a single ItemGameOver's text and score to all panels at once.
 * The listener must be set before any show call, because onShow is called without a null check.
 */
package com.example.billyphan.gamecommon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.billyphan.gamelayout.StarProgressView;

public class GameOverLayout extends FrameLayout {
    /**
     * Codes passed to GameOverListener.onShow to say which panel has just become visible.
     */
    public static final int SCREEN_OVER = 0;
    public static final int SCREEN_PAUSE = 1;
    public static final int SCREEN_SUCCESS = 2;
    public static final int SCREEN_FINISH = 3;

    /**
     * Descriptions belong to the over, pause, success and finish panels in suffix order. The star
     * views belong to over, success and finish, because the pause panel has none.
     */
    TextView txtDescription;
    TextView txtDescription1;
    TextView txtDescription2;
    TextView txtDescription3;

    StarProgressView starProgressView;
    StarProgressView starProgressView1;
    StarProgressView starProgressView2;

    /**
     * Buttons with no suffix sit on the over panel, suffix 1 on pause, 2 on success and 3 on
     * finish; resume exists only on pause and next only on success.
     */
    Button btnPlayAgain;
    Button btnPlayAgain1;
    Button btnPlayAgain2;
    Button btnPlayAgain3;
    Button btnExit;
    Button btnExit1;
    Button btnExit2;
    Button btnExit3;
    Button btnResume;
    Button btnNext;

    View overScreen;
    View pauseScreen;
    View successScreen;
    View finishScreen;

    /**
     * Built in setOverScreenListener; each handler is shared by every button of its kind across
     * the panels.
     */
    View.OnClickListener playAgainClick;
    View.OnClickListener exitClick;
    View.OnClickListener resumeClick;
    View.OnClickListener nextClick;

    GameOverListener gameOverListener;

    public GameOverLayout(Context context) {
        super(context);
        init();
    }

    public GameOverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameOverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates game_over_layout with this view as parent, so the panels become children and the
     * lookups below search them. It runs from every constructor, and every other method relies on
     * the fields it fills.
     */
    public void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.game_over_layout, this);

        overScreen = findViewById(R.id.game_over_screen);
        pauseScreen = findViewById(R.id.game_pause_screen);
        successScreen = findViewById(R.id.game_success_screen);
        finishScreen = findViewById(R.id.finish_screen);

        btnPlayAgain = findViewById(R.id.game_over_play_again);
        btnPlayAgain1 = findViewById(R.id.pause_play_again);
        btnPlayAgain2 = findViewById(R.id.success_play_again);
        btnPlayAgain3 = findViewById(R.id.finish_play_again);
        btnExit = findViewById(R.id.game_over_exit);
        btnExit1 = findViewById(R.id.pause_exit);
        btnExit2 = findViewById(R.id.success_exit);
        btnExit3 = findViewById(R.id.finish_exit);
        btnResume = findViewById(R.id.pause_resume);
        btnNext = findViewById(R.id.success_next);

        txtDescription = findViewById(R.id.game_over_description);
        txtDescription1 = findViewById(R.id.pause_description);
        txtDescription2 = findViewById(R.id.success_description);
        txtDescription3 = findViewById(R.id.finish_description);

        starProgressView = findViewById(R.id.game_over_score);
        starProgressView1 = findViewById(R.id.success_score);
        starProgressView2 = findViewById(R.id.finish_score);
    }

    /**
     * Hides each panel as well as the overlay itself, so the next show call passes its isShown
     * guard and starts with only its own panel visible.
     */
    public void hide(){
        overScreen.setVisibility(GONE);
        pauseScreen.setVisibility(GONE);
        successScreen.setVisibility(GONE);
        finishScreen.setVisibility(GONE);

        setVisibility(GONE);
    }

    public void showOver(){
        // While the overlay is visible this does nothing, so switching panels needs hide first;
        // isShown is also false while an ancestor is hidden or the view is detached, and the guard
        // then lets the call through.
        if (isShown()) return;
        // Player shares one MediaPlayer, so this sound replaces any sound still playing.
        Player.start(getContext(), R.raw.snd_fail);
        overScreen.setVisibility(VISIBLE);
        pauseScreen.setVisibility(GONE);
        successScreen.setVisibility(GONE);
        finishScreen.setVisibility(GONE);

        setVisibility(VISIBLE);

        gameOverListener.onShow(SCREEN_OVER);
    }

    public void showPause(){
        if (isShown()) return;
        overScreen.setVisibility(GONE);
        pauseScreen.setVisibility(VISIBLE);
        successScreen.setVisibility(GONE);
        finishScreen.setVisibility(GONE);

        setVisibility(VISIBLE);

        gameOverListener.onShow(SCREEN_PAUSE);
    }

    /**
     * Leaves play-again visibility and the button backgrounds as the layout or an earlier
     * showSuccessLess call set them.
     */
    public void showSuccess(){
        if (isShown()) return;
        Player.start(getContext(), R.raw.snd_complete);
        overScreen.setVisibility(GONE);
        pauseScreen.setVisibility(GONE);
        successScreen.setVisibility(VISIBLE);
        finishScreen.setVisibility(GONE);

        setVisibility(VISIBLE);

        gameOverListener.onShow(SCREEN_SUCCESS);
    }

    /**
     * Shows the success panel as showSuccess does, then also makes play again visible, gives it
     * the custom_button background and greys next; these settings persist into later showSuccess
     * calls.
     */
    public void showSuccessLess(){
        if (isShown()) return;
        Player.start(getContext(), R.raw.snd_complete);
        overScreen.setVisibility(GONE);
        pauseScreen.setVisibility(GONE);
        successScreen.setVisibility(VISIBLE);
        finishScreen.setVisibility(GONE);

        setVisibility(VISIBLE);

        btnPlayAgain2.setVisibility(VISIBLE);
        btnPlayAgain2.setBackgroundResource(R.drawable.custom_button);
        btnNext.setBackgroundResource(R.drawable.custom_button_gray);

        gameOverListener.onShow(SCREEN_SUCCESS);
    }

    /**
     * Hides play again on the finish screen. showFinishLess makes it visible again and restyles it.
     */
    public void showFinish(){
        if (isShown()) return;
        Player.start(getContext(), R.raw.snd_complete);
        overScreen.setVisibility(GONE);
        pauseScreen.setVisibility(GONE);
        successScreen.setVisibility(GONE);
        finishScreen.setVisibility(VISIBLE);

        setVisibility(VISIBLE);

        btnPlayAgain3.setVisibility(GONE);

        gameOverListener.onShow(SCREEN_FINISH);
    }

    /**
     * Like showFinish except that play again is made visible with the custom_button background.
     */
    public void showFinishLess(){
        if (isShown()) return;
        Player.start(getContext(), R.raw.snd_complete);
        overScreen.setVisibility(GONE);
        pauseScreen.setVisibility(GONE);
        successScreen.setVisibility(GONE);
        finishScreen.setVisibility(VISIBLE);

        setVisibility(VISIBLE);

        btnPlayAgain3.setVisibility(VISIBLE);
        btnPlayAgain3.setBackgroundResource(R.drawable.custom_button);

        gameOverListener.onShow(SCREEN_FINISH);
    }

    /**
     * Stores the listener and, only when it is non-null, builds the four handlers and attaches
     * them; passing null leaves handlers from an earlier call attached.
     */
    public void setOverScreenListener(GameOverListener gameOverListener){
        this.gameOverListener = gameOverListener;

        if (gameOverListener != null) {
            playAgainClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so the handler reaches the listener most
                    // recently stored; the listener runs before hide, while the overlay is still
                    // visible.
                    GameOverLayout.this.gameOverListener.onBtnPlayAgainClick();
                    hide();
                }
            };

            exitClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit does not call hide, so the overlay stays visible unless the listener
                    // removes it.
                    GameOverLayout.this.gameOverListener.onBtnExitClick();
                }
            };

            resumeClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameOverLayout.this.gameOverListener.onBtnResumeClick();
                    hide();
                }
            };

            nextClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameOverLayout.this.gameOverListener.onBtnNextClick();
                    hide();
                }
            };

            // One handler instance serves the play-again button on all four panels, and likewise
            // for exit below.
            btnPlayAgain.setOnClickListener(playAgainClick);
            btnPlayAgain1.setOnClickListener(playAgainClick);
            btnPlayAgain2.setOnClickListener(playAgainClick);
            btnPlayAgain3.setOnClickListener(playAgainClick);

            btnExit.setOnClickListener(exitClick);
            btnExit1.setOnClickListener(exitClick);
            btnExit2.setOnClickListener(exitClick);
            btnExit3.setOnClickListener(exitClick);

            btnResume.setOnClickListener(resumeClick);

            btnNext.setOnClickListener(nextClick);
        }
    }

    /**
     * A null item does nothing, and a null description keeps each panel's previous text while the
     * star views are still updated.
     */
    public void loadView(ItemGameOver itemGameOver){
        if (itemGameOver == null) return;

        if (itemGameOver.overDescription != null){
            txtDescription.setText(itemGameOver.overDescription);
            txtDescription1.setText(itemGameOver.overDescription);
            txtDescription2.setText(itemGameOver.overDescription);
            txtDescription3.setText(itemGameOver.overDescription);
        }

        // All three star views get the same total as maximum and the same score as progress.
        starProgressView.setMax(itemGameOver.total);
        starProgressView1.setMax(itemGameOver.total);
        starProgressView2.setMax(itemGameOver.total);

        starProgressView.setProgress(itemGameOver.score);
        starProgressView1.setProgress(itemGameOver.score);
        starProgressView2.setProgress(itemGameOver.score);
    }
}

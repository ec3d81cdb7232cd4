/*
 * Receives button presses from GameOverLayout and the SCREEN_ code of each panel it shows.
 */
package com.example.billyphan.gamecommon;

public interface GameOverListener {
    void onBtnPlayAgainClick();
    void onBtnExitClick();
    void onBtnResumeClick();
    void onBtnNextClick();
    void onShow(int state); // view is show
}

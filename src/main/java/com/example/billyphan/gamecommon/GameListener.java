/*
 * Callbacks a game raises as it starts, pauses, resumes, finishes, advances or exits.
 */
package com.example.billyphan.gamecommon;

public interface GameListener {
    void onFinish(ItemGameResult itemGameResult);
    void onPlayAgain();
    void onResume();
    void onPause();
    void onNext();
    void onStart();
    void onExit();
}

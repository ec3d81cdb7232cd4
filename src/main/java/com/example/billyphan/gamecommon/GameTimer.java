/*
 * Stopwatch driven by a Handler that reposts one Runnable with zero delay, passing the uptime
 * elapsed across pauses to OnTimeListener.onTick on each pass. stop, forceStop and pause only
 * update fields; the loop notices them on its next pass, reports once and stops reposting.
 */
package com.example.billyphan.gamecommon;

import android.os.Handler;
import android.os.SystemClock;

public class GameTimer {
    private long startTime;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the timer must be built on
     * such a thread, and every callback runs there.
     */
    private Handler customHandler;
    long timeSwapBuff, updatedTime, timeInMilliseconds;
    public long timeOut;
    public boolean isForceStop, isStop, isPause;
    private int timeDelay;
    private Runnable updateTimerThread;
    private OnTimeListener onTimeListener;

    public interface OnTimeListener {
        void onFinish(boolean isComplete);
        void onForceStop();
        void onPause();
        void onTick(long time);
    }

    public GameTimer(long timeOut, final OnTimeListener onTimeListener){
        startTime = 0;
        this.timeOut = 0;
        customHandler = new Handler();
        timeSwapBuff = 0L;
        updatedTime = 0L;
        timeInMilliseconds = 0L;
        this.timeOut = timeOut;
        this.onTimeListener = onTimeListener;
        timeDelay = 0;

        init();
    }

    /**
     * Resets the clock base, banked time and flags; start calls it, so each start counts from
     * zero.
     */
    public void init(){
        startTime = SystemClock.uptimeMillis();
        updatedTime = 0L;
        timeSwapBuff = 0L;
        timeInMilliseconds = 0L;
        isStop = false;
        isPause = false;
        isForceStop = false;
    }

    public void forceStop(){
        timeSwapBuff = 0L;
        isForceStop = true;
    }

    public void stop(){
        timeSwapBuff = 0L;
        isStop = true;
    }

    /**
     * Banks the elapsed time from the last tick; for example, 400 ms banked and then a tick 100 ms
     * after resume reports 500.
     */
    public void pause(){
        timeSwapBuff += timeInMilliseconds;
        isPause = true;
    }

    /**
     * Restarts the loop from a new base time; call it only after a pause has ended the loop, since
     * otherwise a second copy of the runnable is posted.
     */
    public void resume(){
        isPause = false;
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, timeDelay);
    }

    public void start(){
        init();
        updateTimerThread = new Runnable() {
            public void run() {
                // A timeOut of 0 means no limit; the timeout is checked before the stop,
                // force-stop and pause flags, so it wins when several apply.
                if (timeOut != 0 && updatedTime > timeOut) {
                    onTimeListener.onFinish(false);
                    return;
                }
                if (isStop) {
                    onTimeListener.onFinish(true);
                    return;
                }
                if (isForceStop) {
                    onTimeListener.onForceStop();
                    return;
                }
                if (isPause) {
                    onTimeListener.onPause();
                    return;
                }
                // Elapsed time is the banked total plus the time since the last start or resume.
                timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
                updatedTime = timeSwapBuff + timeInMilliseconds;
                onTimeListener.onTick(updatedTime);
                customHandler.postDelayed(this, timeDelay);
            }
        };
        customHandler.postDelayed(updateTimerThread, timeDelay);
    }
}

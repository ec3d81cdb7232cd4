/*
 * Callbacks from a level page: onClick on every tap, then onBlockClick or onPlayClick.
 */
package com.example.billyphan.gamelevel;

import android.view.View;

public interface GameLevelListener {
    void onClick(int position);
    void onBlockClick(int newPosition);
    void onPlayClick(View view, ItemGameLevel itemGameLevel);
}

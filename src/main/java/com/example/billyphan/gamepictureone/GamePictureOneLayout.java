/*
 * Custom RelativeLayout that inflates the game's layout into itself and hosts one GamePictureOne.
 * showGame builds the game with this view as its root, so the game finds its grid, buttons and end
 * screen among these children; pause then shows the pause screen of that game.
 */
package com.example.billyphan.gamepictureone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.ItemGames;

public class GamePictureOneLayout extends RelativeLayout {

  //=============================================================================
  //  < Global Varialble >
  //=============================================================================
  GamePictureOne gamePictureOne;

  //=============================================================================
  //  < Constructor >
  //=============================================================================
  public GamePictureOneLayout(Context context) {
    super(context);
    init();
  }

  public GamePictureOneLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public GamePictureOneLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * All three constructors end here, so the child views exist whether the layout is created from
   * code or from XML.
   */
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_game_picture_one, this);
  }

  //=============================================================================
  //  < Method >
  //=============================================================================
  public void showGame(ItemGames itemGames, GameListener listener) {
    gamePictureOne = new GamePictureOne(this, itemGames, listener);
  }

  public void pause() {
    // Needs showGame to have run first, since gamePictureOne is only set there.
    gamePictureOne.gameOverLayout.showPause();
  }

}

/*
 * Supplies the grid cells for one question, each showing one item's image with hidden check, fail
 * and dark overlays. A single clicked flag is shared by every cell. The first tap on any picture
 * dims it, calls imageClick and blocks further taps. getClicked tells the screen whether an answer
 * was given.
 */
package com.example.billyphan.gamepictureone;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.example.billyphan.gamecommon.ImageGameView;
import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamelayout.Size;

public abstract class PictureScreenAdapter extends ArrayAdapter<ItemGame> {

  /**
   * Set once and never cleared, so each question needs a fresh adapter.
   */
  boolean clicked = false;
  Size sizeDevice;

  public PictureScreenAdapter(Context context, int resource, ItemGames objects) {
    super(context, resource, objects);
    sizeDevice = new Size(this.getContext());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View viewReuse = convertView;
    ItemGame itemGame;

    // Only the image and the click listener are set below; overlay visibility comes from the
    // inflated layout or stays as the reused view left it.
    if (viewReuse == null) {
      viewReuse = LayoutInflater.from(getContext()).inflate(R.layout.item_game, null);
    }

    itemGame = getItem(position);

    final ImageGameView imgGameView = viewReuse.findViewById(R.id.game_picture_image);
    final View hintDarkbox = viewReuse.findViewById(R.id.game_hint_darkbox);
    final ImageView imgOk = viewReuse.findViewById(R.id.game_check_ok);
    final ImageView imgFail = viewReuse.findViewById(R.id.game_check_fail);

    // urlFileImage is used as a local file path and turned into a file URI.
    imgGameView.from(Uri.parse("file://" + itemGame.urlFileImage));

    // Captured so the listener reports the item bound at this position.
    final ItemGame itemGamePictureOne = itemGame;
    imgGameView.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // only the first tap counts
          if (clicked) return;
          clicked = true;
          hintDarkbox.setVisibility(View.VISIBLE);
          imageClick(itemGamePictureOne, imgOk, imgFail);
        }
      }
    );

    return viewReuse;
  }

  public boolean getClicked(){
    return clicked;
  }

  protected abstract void imageClick(ItemGame itemGame, ImageView imgOk, ImageView imgFail);
}

/*
 * An ArrayAdapter that shows each ItemGame as an image cell loaded from its local file path and
 * sends the first tap on any cell to imageClick. The clicked flag belongs to the adapter, so one
 * tap locks every cell of the question. PictureScreen reads the flag through getClicked.
 */
package com.example.billyphan.gamepicturetwo;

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

    Size sizeDevice;

    boolean clicked;

    public PictureScreenAdapter(Context context, int resource, ItemGames objects) {
        super(context, resource, objects);
        clicked = false;
        sizeDevice = new Size(getContext());
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled cell is reused when one is given; its image and click listener are replaced
        // below for the new position.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_game_two, null);
        }

        final ItemGame itemGamePictureTwo = getItem(i);

        final ImageGameView imgGameView = view.findViewById(R.id.game_picture_image);
        final View hintDarkbox = view.findViewById(R.id.game_hint_darkbox);
        final ImageView ok = view.findViewById(R.id.game_check_ok);
        final ImageView fail = view.findViewById(R.id.game_check_fail);


        imgGameView.from(Uri.parse("file://" + itemGamePictureTwo.urlFileImage));

        imgGameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later taps in the same question are ignored, so an answer cannot be changed.
                if (clicked) {
                    return;
                }

                clicked = true;


                hintDarkbox.setVisibility(View.VISIBLE);


                imageClick(itemGamePictureTwo, ok, fail);
            }
        });

        return view;
    }

    protected abstract void imageClick(ItemGame itemGame, ImageView ok, ImageView fail);

    public boolean getClicked() {
        return this.clicked;
    }
}

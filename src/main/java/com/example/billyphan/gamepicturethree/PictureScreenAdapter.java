/*
 * An ArrayAdapter that renders each quiz card from its local image file and passes only the first
 * tap on any card to the subclass. The clicked flag belongs to the adapter, so it covers all of
 * its cards together, and getClicked exposes it to gate the Next button.
 */
package com.example.billyphan.gamepicturethree;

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

    public PictureScreenAdapter(Context context, int resource, ItemGames itemGames) {
        super(context, resource, itemGames);
        clicked = false;
        sizeDevice = new Size(getContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and the image and click listener are bound again
        // below for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_game, null);
        }
        final ItemGame itemGame = getItem(position);

        ImageGameView imageView = convertView.findViewById(R.id.game_picture_image);

        final View hintDarkbox = convertView.findViewById(R.id.game_hint_darkbox);
        final ImageView checkOk = convertView.findViewById(R.id.game_check_ok);
        final ImageView checkFail = convertView.findViewById(R.id.game_check_fail);


        // urlFileImage is treated as a local path and turned into a file URI.
        imageView.from(Uri.parse("file://" + itemGame.urlFileImage));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first pick counts
                if (clicked) return;
                clicked = true;
                // The dark box is shown over the tapped card before the subclass decides whether
                // the pick was right.
                hintDarkbox.setVisibility(View.VISIBLE);
                imageClick(itemGame, checkOk, checkFail);
            }
        });

        return convertView;
    }

    protected abstract void imageClick(ItemGame itemGame, ImageView ok, ImageView fail);

    public boolean getClicked() {
        return clicked;
    }
}

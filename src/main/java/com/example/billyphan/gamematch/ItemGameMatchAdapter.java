/*
 * Draws each deck entry as a grid cell sized from the device width and the height of the grid's
 * container. The header shows a counter, and a visible card shows either its image, loaded from a
 * local file, or its word.
 */
package com.example.billyphan.gamematch;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.billyphan.gamelayout.Size;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ItemGameMatchAdapter extends ArrayAdapter<ItemGameMatch> {

    Size sizeDevice = new Size(getContext());

    public ItemGameMatchAdapter(Context context, int resource, List<ItemGameMatch> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so each cell starts from the layout's default
        // visibility.
        View item_view = LayoutInflater.from(getContext()).inflate(R.layout.item_game_match, null);
        TextView m_text_counter = item_view.findViewById(R.id.item_game_counter);
        TextView m_text_view = item_view.findViewById(R.id.item_game_text);
        ImageView m_image_view = item_view.findViewById(R.id.item_game_image_view);
        ItemGameMatch item = getItem(pos);
        LinearLayout linearLayout = (LinearLayout) item_view;
        ViewGroup.LayoutParams params = linearLayout.getChildAt(0).getLayoutParams();

        // Width is a third of the device width; height is a fifth of the height of the view two
        // levels above the grid, so five rows fill that view.
        params.width = sizeDevice.width / 3;
        params.height = ((ViewGroup) parent.getParent().getParent()).getHeight() / 5;
        linearLayout.getChildAt(0).requestLayout();
        if (pos == 0) {
            m_text_counter.setVisibility(View.VISIBLE);
            // Placeholder until the first tick replaces the text through onPlaying.
            m_text_counter.setText("Waiting");
            item_view.setBackgroundResource(R.color.colorPrimaryDark);
            m_text_counter.setTextColor(Color.WHITE);
        } else if (item.isVisiable()) {
            String urlFileImage = item.getItemGame().urlFileImage;
            if (item.isRevese()) {
                m_image_view.setVisibility(View.VISIBLE);
                // The image is resized to the cell's width and height and center-cropped, so the
                // picture fills the cell.
                Picasso.with(getContext()).load(new File(urlFileImage)).resize(params.width, params.height).centerCrop().into(m_image_view);
            } else {
                m_text_view.setVisibility(View.VISIBLE);
                m_text_view.setText(item.getItemGame().word);
            }
        }
        return item_view;
    }
}

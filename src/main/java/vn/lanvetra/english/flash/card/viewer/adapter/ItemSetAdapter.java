/*
 * Binds a list of Set items to list rows drawn by ItemSet views, reusing a row view when the list
 * offers one.
 */
package vn.lanvetra.english.flash.card.viewer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.viewer.view.ItemSet;

public class ItemSetAdapter extends ArrayAdapter<Set> {
    public ItemSetAdapter(Context context, int resource, List<Set> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemSet itemSet;
        if (convertView == null){
            itemSet = new ItemSet(getContext());
        } else itemSet = (ItemSet) convertView;

        Set set = getItem(position);
        return itemSet.loadView(set);
    }
}

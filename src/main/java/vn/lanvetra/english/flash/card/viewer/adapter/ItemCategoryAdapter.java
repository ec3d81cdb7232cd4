/*
 * Binds a list of Category items to list rows, each drawn by an ItemCategory view that is reused
 * when the list hands back an old row.
 */
package vn.lanvetra.english.flash.card.viewer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.viewer.view.ItemCategory;

public class ItemCategoryAdapter extends ArrayAdapter<Category> {
    public ItemCategoryAdapter(Context context, int resource, List<Category> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemCategory itemCategory;

        // A recycled row is cast straight to ItemCategory, so this adapter must only be given back
        // rows it built itself, or the cast throws.
        if (convertView == null){
            itemCategory = new ItemCategory(getContext());
        }
        else itemCategory = (ItemCategory) convertView;

        Category category = getItem(position);
        return itemCategory.loadView(category);
    }
}

/*
 * The deck as a list whose index 0 is the header cell, so the loops over cards start at 1;
 * itemFirstChoosed holds the first selected position, or -1 when none is selected.
 */
package com.example.billyphan.gamematch;

import java.util.ArrayList;

public class ItemGameMatchs extends ArrayList<ItemGameMatch> {
    public int itemFirstChoosed = -1;

    public void resetItemChoose() {
        itemFirstChoosed = -1;
    }

    public ItemGameMatch getItemFirstChoosed() {
        // Valid only while itemFirstChoosed is not -1.
        return get(itemFirstChoosed);
    }

    public boolean isAllInvalidate() {
        // With only the header present, this returns true.
        for (int i = 1; i < size(); i++) {
            if (!get(i).isInvalid())
                return false;
        }
        return true;
    }

    public void addFirst(ItemGameMatch item) {
        add(0, item);
    }

    public void updateAllValid() {
        for (ItemGameMatch item : this) {
            item.setInvalid(false);
        }
    }

    public void hide() {
        for (int i = 1; i < size(); i++) {
            get(i).setVisiable(false);
        }
    }

    public void show() {
        for (int i = 1; i < size(); i++) {
            get(i).setVisiable(true);
        }
    }
}

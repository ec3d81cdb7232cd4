/*
 * A level list whose refresh locks each level after the first unless the level before it scored at
 * least 3.
 */
package com.example.billyphan.gamelevel;

import java.util.ArrayList;

public class ItemGameLevels extends ArrayList<ItemGameLevel> {

    public void refresh() {
        for (int i = 0; i < size() - 1; i++) {
            get(i + 1).blocked = get(i).lockNextGame();
        }
    }
}

/*
 * List of game items, with helpers that count completed items and check whether all are complete.
 */
package com.example.billyphan.gamepluzze;

import java.util.ArrayList;

public class ItemGamePluzzes extends ArrayList<ItemGamePluzzeDataHelper> {
    public int getAmounComplete(){
        int sum = 0;
        for(ItemGamePluzzeDataHelper itemGamePluzze : this){
            if (itemGamePluzze.complete){
                sum++;
            }
        }
        return sum;
    }
    /**
     * Returns true for an empty list, since no item fails the check.
     */
    public boolean isAllComplete(){
        for(ItemGamePluzzeDataHelper item: this){
            if(item.complete==false) return false;
        }
        return true;
    }
}

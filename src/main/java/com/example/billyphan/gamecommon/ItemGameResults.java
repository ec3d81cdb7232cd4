/*
 * List of game results with totals for progress displays: games passed, stars earned, and sets in
 * which every game is passed, where a game passes at score 3 or more.
 */
package com.example.billyphan.gamecommon;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ItemGameResults extends ArrayList<ItemGameResult> {

    /**
     * Fixed count, independent of what the list holds; totalStarSet is fixed the same way.
     */
    public int totalGame(){
        return 6;
    }

    public int currentGame(){
        int current = 0;
        for (ItemGameResult itemGameResult : this){
            if (itemGameResult.score >= 3){
                current++;
            }
        }
        return current;
    }

    public int totalStarSet(){
        return 30;
    }

    public int currentStarSet(){
        int current = 0;
        for (ItemGameResult itemGameResult : this){
            current += itemGameResult.score;
        }
        return current;
    }

    // distinct set ids in order of first appearance
    private List<Integer> sets(){
        List<Integer> sets = new ArrayList<>();
        for (ItemGameResult itemGameResult : this){
            if (!sets.contains(itemGameResult.idSet)){
                sets.add(itemGameResult.idSet);
            }
        }
        return sets;
    }

    public int totalSet(){
        return sets().size();
    }

    /**
     * A set is complete when none of its results scores below 3; position indexes sets(), which is
     * rebuilt on each call.
     */
    private boolean completeSet(int position){
        int idSet = sets().get(position);
        for (ItemGameResult itemGameResult : this){
            if (itemGameResult.idSet == idSet){
                if (itemGameResult.score < 3){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * For example, scores 3 and 5 in set 1 and a score of 2 in set 2 give 1 complete set, 2 games
     * passed and 10 of 15 category stars.
     */
    public int currentSet(){
        int current = 0; // amount of sets completed
        int total = totalSet(); // total set of category

        for (int i = 0; i < total; i++){
            if (completeSet(i)){
                current++;
            }
        }
        return current;
    }

    /**
     * Allows 5 stars per result in the list.
     */
    public int totalStarCate(){
        int total = 0;
        for (ItemGameResult itemGameResult : this){
            total += 5;
        }
        return total;
    }

    public int currentStarCate(){
        int current = 0;
        for (ItemGameResult itemGameResult : this){
            current += itemGameResult.score;
        }
        return current;
    }

    /**
     * Reads from the cursor's current row to the end, so the caller must first position it on the
     * first row; an empty cursor yields an empty list.
     */
    public ItemGameResults(Cursor cursor){
        while (!cursor.isAfterLast()){
            add(new ItemGameResult(cursor));
            cursor.moveToNext();
        }
    }


}

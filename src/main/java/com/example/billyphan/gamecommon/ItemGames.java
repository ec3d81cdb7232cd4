/*
 * Cards of one round plus a private copy of the round's result, whose score is recomputed from how
 * many cards were checked correctly.
 */
package com.example.billyphan.gamecommon;

import java.util.ArrayList;

public class ItemGames extends ArrayList<ItemGame> {

    public ItemGameResult itemGameResult;
    public ItemGames(ItemGameResult itemGameResult){
        // Copies field by field, so resetScore and computeScore never change the caller's result
        // object.
        this.itemGameResult = new ItemGameResult(itemGameResult.idCategory, itemGameResult.idSet, itemGameResult.typeGame, itemGameResult.score);
    }

    public void resetScore(){
        itemGameResult.score = 0;
    }

    /**
     * True once no card is still INIT, whether it passed or failed; an empty list counts as
     * complete.
     */
    public boolean isComplete(){
        for (int i = 0; i < size(); i++){
            if (get(i).complete == ItemGame.INIT){
                return false;
            }
        }
        return true;
    }

    /**
     * Lookups here and below match on idCard and return the first match, or null or -1 when none
     * matches.
     */
    public ItemGame getById(int idCard){
        for (int i = 0; i < size(); i++){
            if (get(i).idCard == idCard){
                return get(i);
            }
        }
        return null;
    }

    public ItemGame get(ItemGame itemGame){
        for (int i = 0; i < size(); i++){
            if (get(i).idCard == itemGame.idCard){
                return get(i);
            }
        }
        return null;
    }

    public int getPosition(ItemGame itemGame){
        for (int i = 0; i < size(); i++){
            if (get(i).idCard == itemGame.idCard){
                return i;
            }
        }
        return -1;
    }

    public void resetComplete(){
        for (int i = 0; i < size(); i++){
            get(i).complete = ItemGame.INIT;
        }
    }

    public int getAmountComplete(){
        int total = 0;
        for (int i = 0; i < size(); i++){
            if (get(i).complete == ItemGame.CHECK_OK){
                total++;
            }
        }
        return total;
    }

    /**
     * One star per started group of four correct cards: 0 gives 0, 4 gives 1, and 5 gives 2.
     */
    public int getAmountStar(){
        return  (int) Math.ceil(getAmountComplete() / 4.0);
    }

    /**
     * Maximum stars for the round; for example, 10 cards give 3.
     */
    public int getTotalStar(){
        return  (int) Math.ceil(size() / 4.0);
    }

    /**
     * Call after marking the cards, since the score is derived from their current states.
     */
    public void computeScore(){
        itemGameResult.score = getAmountStar();
    }

    /**
     * Positions of the cards marked CHECK_FAIL, in list order.
     */
    public ArrayList<Integer> getListPosValid(){
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < size(); i++){
            if (get(i).complete == ItemGame.CHECK_FAIL){
                positions.add(i);
            }
        }
        return positions;
    }

}

/*
 * One grid cell: a card plus flags for whether it shows the card's image or its word, whether it
 * is already matched, and whether the adapter draws its content.
 */
package com.example.billyphan.gamematch;

import com.example.billyphan.gamecommon.ItemGame;

public class ItemGameMatch {
    private boolean invalid, revese, visiable;
    private ItemGame itemGame;

    public ItemGame getItemGame() {
        return itemGame;
    }

    public void setItemGame(ItemGame itemGame) {
        this.itemGame = itemGame;
    }

    public ItemGameMatch(ItemGame itemGame, boolean revese, boolean invalid) {
        this.itemGame = itemGame;
        this.revese = revese;
        this.invalid = invalid;
        // A new cell starts hidden until the deck's show() is called.
        visiable = false;
    }

    public boolean isVisiable() {
        return visiable;
    }

    public void setVisiable(boolean visiable) {
        this.visiable = visiable;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public void invalidate() {
        this.invalid = true;
    }

    public boolean isRevese() {
        return revese;
    }

    public void setRevese(boolean revese) {
        this.revese = revese;
    }

    /**
     * Compares idCard only; the header cell has no ItemGame, so this is reached only for cells
     * after position 0.
     */
    public boolean match(ItemGameMatch item) {
        return (this.itemGame.idCard == item.itemGame.idCard);
    }
}

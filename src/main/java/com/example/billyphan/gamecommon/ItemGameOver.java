/*
 * Values GameOverLayout.loadView spreads across its panels: one description, plus a score shown
 * against a total.
 */
package com.example.billyphan.gamecommon;

public class ItemGameOver {
    public int total;
    public int score;
    public String overDescription;

    public ItemGameOver(String overDescription, int total, int score) {
        this.overDescription = overDescription;
        this.total = total;
        this.score = score;
    }
}

/*
 * Holds one level's display data and result; lockNextGame reads the result score to decide whether
 * the level after this one stays locked.
 */
package com.example.billyphan.gamelevel;

import com.example.billyphan.gamecommon.ItemGameResult;

public class ItemGameLevel {
    public String gameName;
    public int total;
    /**
     * Image shown instead of imageResource when a level other than the first is locked.
     */
    public int imageResourceHint;
    public boolean blocked;
    public ItemGameResult itemGameResult;
    public int imageResource;
    /**
     * The constructor without this parameter leaves it null.
     */
    public Class className;

    public ItemGameLevel(String gameName,
                         int total,
                         boolean blocked,
                         ItemGameResult itemGameResult,
                         int imageResource,
                         int imageResourceHint,
                         Class className) {
        this.gameName = gameName;
        this.total = total;
        this.blocked = blocked;
        this.itemGameResult = itemGameResult;
        this.className = className;
        this.imageResource = imageResource;
        this.imageResourceHint = imageResourceHint;
    }

    public ItemGameLevel(String gameName,
                         int total,
                         boolean blocked,
                         int imageResource,
                         int imageResourceHint,
                         ItemGameResult itemGameResult) {
        this.gameName = gameName;
        this.total = total;
        this.blocked = blocked;
        this.itemGameResult = itemGameResult;
        this.imageResource = imageResource;
        this.imageResourceHint = imageResourceHint;
    }

    /**
     * Requires a non-null itemGameResult; a score of 2 locks the next level, while 3 or more
     * unlocks it, the same threshold that shows the finish star.
     */
    public boolean lockNextGame() {
        return itemGameResult.score < 3;
    }
}

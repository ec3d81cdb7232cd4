/*
 * Serializable card record holding an id, a word, its English meaning, image and sound locations,
 * and a check state that starts at INIT and is later set to CHECK_OK or CHECK_FAIL.
 */
package com.example.billyphan.gamecommon;

import java.io.Serializable;

public class ItemGame implements Serializable{
    public static final int INIT = 0;
    public static final int CHECK_OK = 1;
    public static final int CHECK_FAIL = 2;

    public int idCard;
    public int complete;
    public String word;
    public String meanEn;
    public String urlFileImage;
    public String urlFileSound;

    public ItemGame(int idCard, String word, String meanEn, String urlFileImage, String urlFileSound) {
        this.idCard = idCard;
        this.word = word;
        this.meanEn = meanEn;
        this.urlFileImage = urlFileImage;
        this.urlFileSound = urlFileSound;
        this.complete = INIT;
    }

    public ItemGame(){}
}

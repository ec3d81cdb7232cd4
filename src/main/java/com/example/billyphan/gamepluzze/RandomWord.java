package com.example.billyphan.gamepluzze;

/**
 * One letter key of the puzzle. A key is used at most once per word.
 */
public class RandomWord {
    private String word;
    private boolean choosed;

    public RandomWord(String word) {
        this.word = word;
        this.choosed = false;
    }

    public String getWord() {
        return word;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}

package com.example.billyphan.gamepluzze;

import com.example.billyphan.gamecommon.ItemGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * One word of the puzzle: its letters in order, the row of slots shown while it is rebuilt, and
 * the shuffled keys, which are the word's letters plus amount other letters.
 */
public class ItemGamePluzzeDataHelper {
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";

    public ItemGame itemGame;
    public List<String> realWord;
    public List<String> hideWord;
    public RandomWords randomWords;
    public boolean complete;

    public ItemGamePluzzeDataHelper(ItemGame itemGame, int amount) {
        this.itemGame = itemGame;
        this.complete = false;
        realWord = new ArrayList<>();
        hideWord = new ArrayList<>();
        randomWords = new RandomWords();

        // a space is a letter of its own, shown as "_" on its key
        for (char letter : itemGame.word.toCharArray()) {
            realWord.add(String.valueOf(letter));
            hideWord.add("_");
            randomWords.add(new RandomWord(String.valueOf(letter)));
        }
        Random random = new Random();
        for (int i = 0; i < amount; i++) {
            randomWords.add(new RandomWord(String.valueOf(LETTERS.charAt(random.nextInt(LETTERS.length())))));
        }
        Collections.shuffle(randomWords);
    }

    /**
     * Shows the letter in the slot at position.
     */
    public void replace(int position, String letter) {
        hideWord.set(position, letter);
    }
}

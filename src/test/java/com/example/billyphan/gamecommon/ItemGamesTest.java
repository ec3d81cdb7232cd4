/*
 * Checks ItemGames.computeScore on eight cards that all start as failed. The first 0, then 4, then
 * 5 cards are turned into passes in turn, and each round must give the same star count from
 * getAmountStar and in the result's score.
 */
package com.example.billyphan.gamecommon;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ItemGamesTest {

    /** One star per 4 right cards, rounded up (0, 4, 5 right give 0, 1, 2); misses don't count. */
    @Test
    public void starsAreRightCardsOverFourRoundedUp() {
        ItemGames games = new ItemGames(new ItemGameResult(1, 1, 1, 3));
        for (int id = 1; id <= 8; id++) {
            games.add(new ItemGame(id, "word", "meaning", "", ""));
            games.get(id - 1).complete = ItemGame.CHECK_FAIL;
        }
        int[] stars = {0, 1, 2};
        int[] right = {0, 4, 5};
        for (int i = 0; i < 3; i++) {
            for (int r = 0; r < right[i]; r++) {
                // Passes add up across rounds, because the earlier cards stay CHECK_OK and only
                // more are added.
                games.get(r).complete = ItemGame.CHECK_OK;
            }
            games.computeScore();
            assertEquals(stars[i], games.getAmountStar());
            assertEquals(stars[i], games.itemGameResult.score);
        }
    }
}

/*
 * Checks how ItemGameResult.lockNextGame and ItemGameLevels.refresh decide a level's lock from the
 * score of the level before it. Three levels score 3, 3 and 0, and only the first is opened by
 * hand before each refresh.
 */
package com.example.billyphan.gamelevel;

import com.example.billyphan.gamecommon.ItemGameResult;

import org.junit.Test;

import java.util.List;

import vn.lanvetra.english.flash.card.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ItemGameLevelsTest extends AppTest {

    /** A score of 3 opens the next level, 2 keeps it locked, and refresh relocks after a drop. */
    @Test
    public void threeStarsOpenTheNextLevel() {
        assertTrue(new ItemGameResult(1, 1, 0, 2).lockNextGame());
        assertFalse(new ItemGameResult(1, 1, 0, 3).lockNextGame());

        ItemGameLevels levels = new ItemGameLevels();
        for (int score : new int[]{3, 3, 0}) {
            levels.add(new ItemGameLevel("", 5, true, 0, 0, new ItemGameResult(1, 1, 0, score)));
        }
        levels.get(0).blocked = false;
        levels.refresh();
        // The third level opens because the second scored 3. The third's own score of 0 would
        // matter only for a fourth level.
        assertEquals(List.of(false, false, false), levels.stream().map(l -> l.blocked).toList());

        levels.get(0).itemGameResult.score = 2;
        levels.refresh();
        // Only the second level locks again. The third stays open because the second still holds
        // 3, and each level is judged by the one before it.
        assertEquals(List.of(false, true, false), levels.stream().map(l -> l.blocked).toList());
    }
}

/*
 * Picks two progress pairs out of an ItemGameResults, star counts and completed counts, for either
 * a set or a category. The type chooses which pair of getters is used.
 */
package vn.lanvetra.english.flash.card.data.data_struct;

import com.example.billyphan.gamecommon.ItemGameResults;

public class ScoreShower {
    public static final int SET = 0;
    public static final int CATEGORY = 1;

    public int totalProgress;
    public int currentProgress;

    public int totalComplete;
    public int currentComplete;

    public ScoreShower() {
    }

    /**
     * Any type other than SET, not only CATEGORY, takes the category branch, which counts
     * completed sets instead of games.
     */
    public ScoreShower(ItemGameResults itemGameResults, int type) {
        if (type == SET) {
            totalProgress = itemGameResults.totalStarSet();
            currentProgress = itemGameResults.currentStarSet();

            totalComplete = itemGameResults.totalGame();
            currentComplete = itemGameResults.currentGame();
        } else {
            totalProgress = itemGameResults.totalStarCate();
            currentProgress = itemGameResults.currentStarCate();

            totalComplete = itemGameResults.totalSet();
            currentComplete = itemGameResults.currentSet();
        }
    }

    /**
     * 5 of 5 is complete; 0 of 0 is not, because the total must be positive.
     */
    public boolean isComplete() {
        return totalComplete == currentComplete && totalComplete > 0;
    }
}

/*
 * Loads and shows the cards of one set. onCreate looks up the set from the set id and category id
 * in the intent, then loadingData runs CardLoading with a listener. The listener shows the
 * progress bar while loading, and the retry view on failure or on an empty result. On success it
 * fills the shared cards list and puts a GameLevelFragment, built from the set and that list, into
 * the frame. Cards that came from the web are also stored, and the set is marked downloaded.
 * Results of activities started from here bring up the rate dialog and are passed on to the
 * fragment.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppAnalyze;
import vn.lanvetra.english.flash.card.application.AppCache;
import vn.lanvetra.english.flash.card.custom_activity.MyAppCompatActivity;
import vn.lanvetra.english.flash.card.data.data_access.CardDA;
import vn.lanvetra.english.flash.card.data.data_access.SetDA;
import vn.lanvetra.english.flash.card.data.data_loading.CardLoading;
import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.listener.RequestListener;
import vn.lanvetra.english.flash.card.viewer.fragment.GameLevelFragment;

public class CardActivity extends MyAppCompatActivity {
    ProgressBar loadingWaiter;
    ViewGroup viewRetry;
    Button btnRetry;

    String resource;

    /**
     * One list instance for the whole life of the activity: updateCards clears and refills it
     * instead of reassigning it, and this same instance goes into the fragment arguments.
     */
    Card.Cards cards;
    Set set;

    GameLevelFragment gameLevelFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        loadingWaiter = findViewById(R.id.act_card_loading);
        viewRetry = findViewById(R.id.act_card_retry);
        btnRetry = findViewById(R.id.include_retry_btn);
        resource = AppCache.getResourceURL(this);
        // getExtras must not be null here; a missing id key reads as 0 through Bundle.getInt.
        set = SetDA.get(this, getIntent().getExtras().getInt("KEY_SET_ID"),
                getIntent().getExtras().getInt("KEY_CATEGORY_ID"));
        cards = new Card.Cards();

        // The first load runs at creation; the retry button below reruns the same load for the
        // same set.
        loadingData();
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalyze.logActivityScreen(this);
    }

    private void loadingData() {
        // Each call registers a new listener over the same set and the same cards list.
        CardLoading.loading(this, set, new RequestListener() {
            @Override
            public void onStart() {
                loadingWaiter.setVisibility(View.VISIBLE);
                viewRetry.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object obj, boolean isFromWeb) {
                updateCards((Card.Cards) obj, isFromWeb);
                // An empty list is treated like a failure on screen: the retry view shows and no
                // fragment is created or replaced.
                if (cards.size() == 0) {
                    viewRetry.setVisibility(View.VISIBLE);
                } else {
                    viewRetry.setVisibility(View.GONE);
                    // Every non-empty success puts a new fragment instance in place of any earlier
                    // one (also one restored after recreation) and replaces the field reference.
                    onLoadFragmentGameLevel();
                }
                // The progress bar is hidden in both branches, after the fragment transactions
                // have been committed.
                loadingWaiter.setVisibility(View.GONE);
            }

            private void onLoadFragmentGameLevel() {
                FragmentManager fm = getSupportFragmentManager();
                gameLevelFragment = new GameLevelFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_SET", set);
                bundle.putSerializable("KEY_CARDS", cards);
                gameLevelFragment.setArguments(bundle);
                // The fragment is put in place in one commit and shown in a second, separate commit.
                fm.beginTransaction().replace(R.id.act_card_frame, gameLevelFragment).commit();
                fm.beginTransaction().show(gameLevelFragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
            }

            @Override
            public void onFail() {
                // On failure the retry view shows and any fragment from an earlier success stays
                // where it was.
                viewRetry.setVisibility(View.VISIBLE);
                loadingWaiter.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onDownloadCancel() {
                // Cancelling the download closes the screen instead of offering a retry.
                finish();
            }
        });
    }

    /**
     * Copies the loaded cards into the kept list. For a web load it also writes those cards with
     * CardDA in one batch, flags the set as downloaded and saves the set. For a local load
     * (isFromWeb false) nothing is written.
     */
    public void updateCards(Card.Cards cards, boolean isFromWeb) {
        this.cards.clear();
        this.cards.addAll(cards);

        if (isFromWeb) {
            CardDA.updateBatch(this, this.cards);
            set.setIsDownloaded(true);
            SetDA.update(this, set);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED to the caller, whatever happened on this screen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The rate dialog is offered for every returned result. gameLevelFragment stays null until
        // a load succeeds with at least one card, so nothing is forwarded before that.
        showDialogRate();
        if (gameLevelFragment != null) {
            gameLevelFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Page view for a word list. loadView shows one of two things: a single card's word,
 * transcription, word class, meaning, example, image and sound button; or, for a card whose id is
 * -1, a closing page with two buttons. Presses on the closing page go to the OnClick listener held
 * in a public field, which is checked at click time. The card's sound and image are local files
 * whose paths UrlUtils builds from the card.
 */
package vn.lanvetra.english.flash.card.viewer.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.billyphan.gamecommon.ImageGameView;
import com.example.billyphan.gamecommon.Player;
import com.example.billyphan.gamelayout.Size;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.utils.UrlUtils;

public class ItemWord extends LinearLayout {
    Size sizeDevice;
    public OnClick onClick;
    public ItemWord(Context context) {
        super(context);
        init();
    }

    public ItemWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemWord(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init(){
        sizeDevice = new Size(getContext());
    }

    /**
     * Inflates item_word into this view, then binds the card's text fields, sound button and image
     * from the children it just added.
     */
    private void getView(final Card card){
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_word, this)
        ;
        final TextView word = this.findViewById(R.id.item_card_word);
        final ImageButton wordBtnSound = this.findViewById(R.id.item_card_word_btn_sound);
        final TextView transcribes = this.findViewById(R.id.item_card_word_transcribe);
        final TextView word_class = this.findViewById(R.id.item_card_word_class);
        ImageGameView imgEn = this.findViewById(R.id.item_card_img_word);
        final TextView mean_en = this.findViewById(R.id.item_card_mean_word);
        final TextView txtExample = this.findViewById(R.id.item_card_word_example);

        word.setText(card.getWord());
        // The transcription is wrapped in slashes, so abc is shown as /abc/.
        transcribes.setText("/" + card.getTranscribe() + "/");
        word_class.setText(card.getWord_class());
        mean_en.setText(card.getMean_en());
        txtExample.setText("Example : " + card.getExample());

        // The sound path is built when the button is clicked, from the captured card, and
        // Player.start plays it with this view's context.
        wordBtnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String soundFileUrl = UrlUtils.getLinkLocalSoundFileCard(card);
                Player.start(getContext(), soundFileUrl);
            }
        });

        String imageFileCard = UrlUtils.getLinkLocalFileImageCard(card);
        imgEn.from(Uri.parse("file://" + imageFileCard));
    }

    /**
     * Closing page; each of its two buttons forwards to onClick only when a listener has been set,
     * so presses before that do nothing.
     */
    private void getViewLast(){
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_word_last, this);
        Button goToGame = findViewById(R.id.item_word_go_to_game);
        Button backToFirst = findViewById(R.id.item_word_back_to_first);

        goToGame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClick != null)
                    onClick.onGoToGame();
            }
        });

        backToFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClick != null)
                    onClick.onBackToFirst();
            }
        });
    }

    public ItemWord loadView(Card card){
        // An id of -1 selects the closing page instead of a word card; any other id is shown as a
        // normal card.
        if(card.getId() == -1){
            getViewLast();
        } else {
            getView(card);
        }
        return this;
    }

    /**
     * Callbacks for the closing page: onGoToGame fires for the go-to-game button, and
     * onBackToFirst fires for the back-to-first button.
     */
    public interface OnClick{
        void onGoToGame();
        void onBackToFirst();
    }
}

package vn.lanvetra.moreapps.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the maker's more-apps screen: a plain screen that says what it is.
 */
public class MoreAppsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("More apps: a stand-in for the cross-promotion service, which is not part of this build.");
        setContentView(text);
    }
}

/*
 * Shows a grid of categories fetched through CategoryLoading and a sliding panel holding the sets
 * of the chosen category, from which an unlocked set opens CardActivity. onCreate binds the views,
 * fills the panel with four locked placeholder sets, starts the load and attaches the listeners. A
 * successful load stores the categories and builds the grid adapter, and on a first load it also
 * saves them through CategoryDA and SetDA. Tapping a category refills the panel with its sets,
 * padded to four entries, and returning from CardActivity rebuilds both adapters from the stored
 * lists. A toolbar item opens MoreAppsActivity, and its icon changes with the new-app count that
 * InitLib reports.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.example.billyphan.gamelayout.HorizontalScrollLayout;
import com.example.billyphan.gamelayout.Size;
import com.example.billyphan.gamelayout.animate.TranslateAnim;
import com.google.android.material.snackbar.Snackbar;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppAnalyze;
import vn.lanvetra.english.flash.card.custom_activity.MyAppCompatActivity;
import vn.lanvetra.english.flash.card.data.data_access.CategoryDA;
import vn.lanvetra.english.flash.card.data.data_access.SetDA;
import vn.lanvetra.english.flash.card.data.data_loading.CategoryLoading;
import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.listener.HidingScrollListener;
import vn.lanvetra.english.flash.card.listener.RequestListener;
import vn.lanvetra.english.flash.card.viewer.adapter.ItemCategoryAdapter;
import vn.lanvetra.english.flash.card.viewer.adapter.ItemSetAdapter;
import vn.lanvetra.moreapps.activities.MoreAppsActivity;
import vn.lanvetra.moreapps.callLib.CallBackHandleView;
import vn.lanvetra.moreapps.callLib.InitLib;

public class MainActivity extends MyAppCompatActivity {
    Toolbar mToolbar;
    HorizontalScrollLayout translateLayout;
    GridView list;
    Handler handler;
    ViewGroup includeCategory, includeRetry;
    LinearLayout appBar;
    ProgressBar waiterLoading;
    Button btnRefresh;
    View mainActivity, includeMain;
    Size sizeDevice;
    Category.Categories categories;
    Set.Sets setsCategory;
    /**
     * Grid position of the category whose sets are in the panel. It starts at -1, so the first tap
     * on any category always loads sets, while a second tap on the same position can collapse the
     * panel instead.
     */
    int beforeIndexCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        includeMain = findViewById(R.id.include_main);
        mainActivity = findViewById(R.id.main_activity);
        mToolbar = findViewById(R.id.include_toolbar);
        appBar = findViewById(R.id.appBarLayout);
        waiterLoading = findViewById(R.id.include_loading);
        includeCategory = findViewById(R.id.include_category);
        includeRetry = findViewById(R.id.include_retry);
        btnRefresh = findViewById(R.id.include_retry_btn);
        list = findViewById(R.id.act_main_list);
        translateLayout = findViewById(R.id.act_main_translate);
        waiterLoading.setVisibility(View.GONE);
        sizeDevice = new Size(this);
        handler = new Handler();
        beforeIndexCategory = -1;
        configToolbarMain(mToolbar, "English Card");
        translateLayout.setVisibility(View.INVISIBLE);
        // Runs before loadData so the panel already has an adapter of locked "No category"
        // placeholders. The panel stays invisible until a category is tapped.
        loadingSet(null);
        loadData();
        loadEvent();
        askPermissionAndWriteFile();
        createMoreApp();
    }


    //region MoreApp
    private MenuItem menuMoreApp;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuMoreApp = menu.findItem(R.id.action_more_app);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The lookup runs after inflation so menuMoreApp holds the inflated entry, which
        // showMoreApp and the InitLib callback later change.
        menuMoreApp = menu.findItem(R.id.action_more_app);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_more_app) {
            showMoreApp();

        }

        // Returns true for every item, so a selection counts as handled even when it is not the
        // more-apps entry.
        return true;
    }

    private void loadTransateLayout(String nameCategory, final Set.Sets sets) {

        // load data
        translateLayout.setTitle(nameCategory);
        translateLayout.setAdatper(new ItemSetAdapter(this, translateLayout.getId(), sets));
        translateLayout.setEvent(new HorizontalScrollLayout.OnHorizontalScrollItemClick() {
            @Override
            public void onItemClick(View view, int index, View.OnClickListener moveListener) {
                // index is the tapped position in the panel, and it lines up with sets because the
                // same list feeds ItemSetAdapter.
                final Set set = sets.get(index);
                // Locked sets, including the padding that loadingSet adds, only show a "Coming
                // soon !" dialog and never open CardActivity.
                if (set.isLock()) {
                    new AlertDialog.Builder(MainActivity.this).setMessage("Coming soon !").show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, CardActivity.class);
                intent.putExtra("KEY_SET_ID", set.getId()); // id set
                intent.putExtra("KEY_CATEGORY_ID", set.getIdCategory()); // id category
                // REORDER_TO_FRONT brings an existing CardActivity instance forward instead of
                // stacking a new one. Request code 0 sends its return to onActivityResult, which
                // rebuilds the adapters.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 0);
            }
        });

    }

    /**
     * Replaces setsCategory and reloads the panel. A null category gives four locked sets with ids
     * 1 to 4 and category id -1.
     */
    private void loadingSet(Category category) {
        if (category == null) {
            setsCategory = new Set.Sets();
            for (int i = 1; i < 5; i++) {
                Set set = new Set(i, -1, "set", 0, 10, true);
                set.setIsLock(true);
                setsCategory.add(set);
            }
            loadTransateLayout("No category", setsCategory);
        } else {
            setsCategory = SetDA.getAll(this, category.getId());
            // A null result from SetDA becomes an empty list, so the loop below then adds all four
            // placeholders.
            if (setsCategory == null) {
                setsCategory = new Set.Sets();
            }
            // Pads the list to four entries with locked sets whose ids continue from the stored
            // count. For example, 2 stored sets add ids 3 and 4, while 4 or more stored sets add
            // nothing.
            for (int i = setsCategory.size() + 1; i < 5; i++) {
                Set set = new Set(i, category.getId(), "set", 0, 10, true);
                set.setIsLock(true);
                setsCategory.add(set);
            }
            loadTransateLayout(category.getName(), setsCategory);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalyze.logActivityScreen(this);
    }

    private void loadData() {

        // The callbacks switch between three views: the loading spinner, the category grid and the
        // retry panel. Only one of them is meant to be visible once a callback finishes.
        CategoryLoading.loading(this, new RequestListener() {
            @Override
            public void onStart() {
                waiterLoading.setVisibility(View.VISIBLE);
                includeCategory.setVisibility(View.GONE);
                includeRetry.setVisibility(View.GONE);
            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onSuccess(Object obj, boolean isFirstLoad) {

                Category.Categories categories = (Category.Categories) obj;
                // An empty result shows the retry panel, just as a failure does, but without the
                // snackbar.
                if (categories.size() == 0) {
                    includeCategory.setVisibility(View.GONE);
                    includeRetry.setVisibility(View.VISIBLE);
                } else {
                    includeCategory.setVisibility(View.VISIBLE);
                    includeRetry.setVisibility(View.GONE);
                    // isFirstLoad is passed on so that setData knows whether to persist the
                    // categories.
                    setData(categories, isFirstLoad);


                }
                waiterLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFail() {
                Snackbar.make(mainActivity, "Loading failure", Snackbar.LENGTH_SHORT).show();
                includeCategory.setVisibility(View.GONE);
                includeRetry.setVisibility(View.VISIBLE);
                waiterLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void loadEvent() {

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole load, and onStart shows the spinner again.
                loadData();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemCategoryAdapter itemCategoryAdapter = (ItemCategoryAdapter) list.getAdapter();
                Category category = itemCategoryAdapter.getItem(position);
                if (!translateLayout.isShown()) {
                    translateLayout.setVisibility(View.VISIBLE);
                }

                // The panel is reloaded and raised when its translationY is not negative or the
                // tapped position differs from the last one loaded. Tapping the same category
                // while translationY is negative slides the panel down.
                if (translateLayout.getTranslationY() >= 0 || position != beforeIndexCategory) {
                    beforeIndexCategory = position;
                    loadingSet(category);
                    translateLayout.slideUp();
                } else {
                    translateLayout.slideDown();
                }

            }
        });
        // Scrolling the grid one way moves the app bar up by the toolbar height over 100 ms, and
        // scrolling back restores it. Any touch scroll also collapses the set panel.
        list.setOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                TranslateAnim.slideUp(appBar, mToolbar.getHeight(), 100);

            }

            @Override
            public void onShow() {
                TranslateAnim.slideDown(appBar, 100);
            }

            @Override
            public void onTouchScroll() {
                translateLayout.slideDown();
            }


        });
    }

    private void setData(Category.Categories categories, boolean isFirstLoad) {
        // The categories are kept so that onActivityResult can rebuild the grid adapter.
        this.categories = categories;
        list.setAdapter(new ItemCategoryAdapter(this, R.id.act_main_list, categories));
        if (isFirstLoad) {
            // Data is saved only when the loader marks the load as a first load, and the
            // categories are written before the sets are updated from them.
            CategoryDA.insertOrUpdateBatch(this, categories);
            SetDA.updateByCategories(this, categories);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the inherited exitApp2 with a "Click once again" message instead of
        // finishing directly.
        exitApp2(mainActivity, "Click once again to close app ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setsCategory is set in onCreate, but categories stays null until a load succeeds, so the
        // grid is rebuilt only after that.
        if (setsCategory != null) {
            translateLayout.setAdatper(new ItemSetAdapter(this, translateLayout.getId(), setsCategory));
        }
        if (categories != null) {
            list.setAdapter(new ItemCategoryAdapter(this, R.id.act_main_list, categories));
        }
    }

    private void showMoreApp() {
        // Opening the screen resets the icon to the variant without the new-app badge.
        menuMoreApp.setIcon(R.drawable.ic_moreapp_zero_white);
        startActivity(new Intent(this, MoreAppsActivity.class));
    }


    private void createMoreApp() {
        // The API URL comes from string resources and is handed to InitLib before it subscribes
        // for the new-app count.
        String prefUrlMoreApp = getString(R.string.more_apps_api_url);
        //call lib
        InitLib.getInstance().initLab(this, prefUrlMoreApp);
        // Update view MoreApp
        InitLib.getInstance().subscribeUpdateView(new CallBackHandleView() {
            @Override
            public void onFinishLoadServer(int numberNewApp) {
                // Any count other than zero shows the red badge icon, and zero restores the plain
                // icon.
                if (numberNewApp != 0) {
                    menuMoreApp.setIcon(R.drawable.ic_moreapp_one_white_red);
                } else {
                    menuMoreApp.setIcon(R.drawable.ic_moreapp_zero_white);
                }
            }
        });
    }


//endregion
}

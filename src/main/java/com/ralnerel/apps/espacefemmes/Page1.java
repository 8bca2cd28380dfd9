/*
 * Screen listing 25 entries from string resources, with a banner ad that follows the stored
 * consent and a search box that filters the list by title. onCreate pairs three parallel arrays
 * into Data rows and hands the rows to ListAdapter: titles are resolved to strings, while types
 * and texts stay as resource IDs. onCreateOptionsMenu then sends every query to that adapter's
 * filter.
 */
package com.ralnerel.apps.espacefemmes;

import android.app.SearchManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class Page1 extends AppCompatActivity {
    /**
     * Passed by reference to ListAdapter, whose filter clears and refills this same list while
     * keeping its own full copy.
     */
    ArrayList<Data> arraylist = new ArrayList<Data>();
    ListView listView;
    ListAdapter adapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    AdView mAdView;

     String public101 = "c" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_page1);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this, getString(R.string.ads_initialize));
        MobileAds.initialize(this, getString(R.string.banner_ads));

        mAdView = findViewById(R.id.adView);
        // load an ad that follows the stored consent
        AdRequest adRequest = MainActivity.adRequest(this);
        mAdView.loadAd(adRequest);
        // The banner is made visible only once an ad has loaded. If none loads, it keeps the
        // visibility the layout gives it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        // view insert into the list view
        listView = findViewById(R.id.page_1);

        // Titles are resolved to strings here, while the next two arrays hold resource IDs that
        // are passed on unresolved. All three arrays are matched by index, so entry j of each must
        // describe the same row.
        String[] getTitleArray = {
                getString(R.string.titre1a_1),
                getString(R.string.titre1a_2),
                getString(R.string.titre1a_3),
                getString(R.string.titre1a_4),
                getString(R.string.titre1a_5),
                getString(R.string.titre1a_6),
                getString(R.string.titre1a_7),
                getString(R.string.titre1a_8),
                getString(R.string.titre1a_9),
                getString(R.string.titre1a_10),
                getString(R.string.titre1a_11),
                getString(R.string.titre1a_12),
                getString(R.string.titre1a_13),
                getString(R.string.titre1a_14),
                getString(R.string.titre1a_15),
                getString(R.string.titre1a_16),
                getString(R.string.titre1a_17),
                getString(R.string.titre1a_18),
                getString(R.string.titre1a_19),
                getString(R.string.titre1a_20),
                getString(R.string.titre1a_21),
                getString(R.string.titre1a_22),
                getString(R.string.titre1a_23),
                getString(R.string.titre1a_24),
                getString(R.string.titre1a_25)
        };
        // variable title and get string
        Integer[] getTypeArray = {
                R.string.type1a_1,
                R.string.type1a_2,
                R.string.type1a_3,
                R.string.type1a_4,
                R.string.type1a_5,
                R.string.type1a_6,
                R.string.type1a_7,
                R.string.type1a_8,
                R.string.type1a_9,
                R.string.type1a_10,
                R.string.type1a_11,
                R.string.type1a_12,
                R.string.type1a_13,
                R.string.type1a_14,
                R.string.type1a_15,
                R.string.type1a_16,
                R.string.type1a_17,
                R.string.type1a_18,
                R.string.type1a_19,
                R.string.type1a_20,
                R.string.type1a_21,
                R.string.type1a_22,
                R.string.type1a_23,
                R.string.type1a_24,
                R.string.type1a_25

        };
        // variable title and get string
        Integer[] getTextArray = {
                R.string.text1a_1,
                R.string.text1a_2,
                R.string.text1a_3,
                R.string.text1a_4,
                R.string.text1a_5,
                R.string.text1a_6,
                R.string.text1a_7,
                R.string.text1a_8,
                R.string.text1a_9,
                R.string.text1a_10,
                R.string.text1a_11,
                R.string.text1a_12,
                R.string.text1a_13,
                R.string.text1a_14,
                R.string.text1a_15,
                R.string.text1a_16,
                R.string.text1a_17,
                R.string.text1a_18,
                R.string.text1a_19,
                R.string.text1a_20,
                R.string.text1a_21,
                R.string.text1a_22,
                R.string.text1a_23,
                R.string.text1a_24,
                R.string.text1a_25
        };

        //CHECK PROTECT APP
                String p = public101 + "om.ralnerel.apps.espacefemmes";

                // Compares the running package name with the built string. On a mismatch,
                // dereferencing null throws NullPointerException, so the activity crashes before
                // the list is filled.
                if (!getPackageName().equals(p)) {
                ((String) null).getBytes();
        }

        //Loop to populate listview
        for (int j = 0; j < getTitleArray.length; j++) {
            // The loop runs to the title count, so the type and text arrays must be at least as
            // long. For example, j = 0 builds a row from the string of titre1a_1 with type1a_1 and
            // text1a_1, and j = 24 builds the last of the 25 rows.
            final Data data = new Data(getTitleArray[j], getTypeArray[j], getTextArray[j]);
            arraylist.add(data);
        }

        // The adapter is set here in onCreate, which runs before the options menu that filters it
        // is built.
        adapter = new ListAdapter(this, arraylist);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_serch, menu);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // The chercher item's action view is cast to the support SearchView, so the menu must
        // declare that class.
        SearchView searchView = (SearchView) menu.findItem(R.id.chercher).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Both typing and submitting filter the list right away. Returning true marks the event as
        // handled, so SearchView skips its default action for it.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return true;
            }
            @Override
            public boolean onQueryTextSubmit(String searchText) {
                adapter.filter(searchText);
                return true;
            }
        });
        // The menu inflated above is shown because the superclass call returns true for an
        // activity.
        return super.onCreateOptionsMenu(menu);
    }

}

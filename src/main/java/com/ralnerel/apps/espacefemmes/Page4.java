/*
 * Builds a fullscreen, searchable list of fifteen entries together with an ad banner. onCreate
 * loads the banner, fills three parallel arrays (titles as resolved strings, type and body as
 * string resource ids) and joins them by index into Data objects in arraylist. It then compares
 * the package name with an expected one and only afterwards attaches a ListAdapter to the
 * ListView. onCreateOptionsMenu routes every search query to adapter.filter, so it depends on
 * onCreate having reached the adapter assignment.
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

public class Page4 extends AppCompatActivity {
//Creation de la liste et l'adaptateur
    ListView listView;
    ListAdapter adapter;
    /**
     * Receives one Data per index during onCreate; the adapter is built on this same list
     * instance.
     */
    ArrayList<Data> arraylist = new ArrayList<>();
    AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * First part of the expected package name; onCreate appends the local f to it before
     * comparing.
     */
    String public101 = "c";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView below, because requesting a window feature after
        // content is set makes Android throw AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_page4);

        //Le firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Intialize ads
        MobileAds.initialize(this, getString(R.string.ads_initialize));

        //Banner google publicity
        MobileAds.initialize(this, getString(R.string.banner_ads));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = MainActivity.adRequest(this);
        // The request is built by MainActivity.adRequest. onAdLoaded runs only when a load
        // succeeds, so on failure the banner keeps the visibility the layout assigns it.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

//To identify the listview of page 4
        listView = findViewById(R.id.page_4);

        /*To fill the titles*/
        String[] titre = new String[]{
                getString(R.string.titre4d_1),
                getString(R.string.titre4d_2),
                getString(R.string.titre4d_3),
                getString(R.string.titre4d_4),
                getString(R.string.titre4d_5),
                getString(R.string.titre4d_6),
                getString(R.string.titre4d_7),
                getString(R.string.titre4d_8),
                getString(R.string.titre4d_9),
                getString(R.string.titre4d_10),
                getString(R.string.titre4d_11),
                getString(R.string.titre4d_12),
                getString(R.string.titre4d_13),
                getString(R.string.titre4d_14),
                getString(R.string.titre4d_15),

        };
        /*To fill the string type of data*/
        Integer[] type = new Integer[]{
                R.string.type4d_1,
                R.string.type4d_2,
                R.string.type4d_3,
                R.string.type4d_4,
                R.string.type4d_5,
                R.string.type4d_6,
                R.string.type4d_7,
                R.string.type4d_8,
                R.string.type4d_9,
                R.string.type4d_10,
                R.string.type4d_11,
                R.string.type4d_12,
                R.string.type4d_13,
                R.string.type4d_14,
                R.string.type4d_15,

        };
        // type and text stay as resource ids rather than strings. Entry i is formed from index i
        // of titre, type and text, so all three arrays must hold fifteen items in matching order.
        Integer[] text = new Integer[]{
                R.string.text4d_1,
                R.string.text4d_2,
                R.string.text4d_3,
                R.string.text4d_4,
                R.string.text4d_5,
                R.string.text4d_6,
                R.string.text4d_7,
                R.string.text4d_8,
                R.string.text4d_9,
                R.string.text4d_10,
                R.string.text4d_11,
                R.string.text4d_12,
                R.string.text4d_13,
                R.string.text4d_14,
                R.string.text4d_15,

        };

        // Iterates over titre.length only, that is i = 0 to 14 here. If type or text held fewer
        // than 15 ids the loop would throw ArrayIndexOutOfBoundsException, and any surplus ids
        // would never be read.
        for(int i=0; i<titre.length; i++){

            Data data = new Data(titre[i], type[i], text[i]);
            // Binding all name into array list
            arraylist.add(data);

        }

        // Crash on purpose when running under another package name
        String f = "om.ralnerel.apps.espacefemmes";
        // The accepted name is public101 followed by f, which gives
        // "com.ralnerel.apps.espacefemmes". Here the check runs after the list is filled but before
        // the adapter is attached, so a mismatch throws NullPointerException and the list is never
        // shown.
        if(getPackageName().compareTo(public101+f) != 0 )
        {
            String d = null;
            byte[] b= d.getBytes();}

        // By this point arraylist holds all fifteen entries, and both the adapter and later filter
        // calls work on that list.
        adapter = new ListAdapter(this, arraylist);
        listView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must provide R.id.chercher with a support SearchView as its action
        // view, otherwise the cast below fails with ClassCastException.
        getMenuInflater().inflate(R.menu.main_serch, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.chercher).getActionView();
        // Connects the SearchView to the searchable configuration registered for this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, which stops SearchView from
                // launching its default search.
                adapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering on each change updates the list keystroke by keystroke. Returning true
                // marks the change as handled.
                adapter.filter(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}

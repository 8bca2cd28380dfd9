/*
 * Robolectric tests of the four list pages, driven by one table of per-page data over which each
 * test loops. They check each list's entry count, the strings in its last row, its banner and the
 * non-personalized flag on the banner's request, filtering through the page's search view, and
 * that tapping a filtered row opens HomeText with the entry's title and text. Rows are built
 * straight from each list's adapter, so only the adapter's content is tested, not what the
 * ListView has laid out.
 */
package com.ralnerel.apps.espacefemmes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    // Each page, its list, its entry count and the strings of its last entry.
    private static final Object[][] PAGES = {
            {Page1.class, R.id.page_1, 25, R.string.titre1a_25, R.string.type1a_25, R.string.text1a_25},
            {Page2.class, R.id.page_2, 23, R.string.titre2b_23, R.string.type2b_23, R.string.text2b_23},
            {Page3.class, R.id.page_3, 14, R.string.titre3c_14, R.string.type3c_14, R.string.text3c_14},
            {Page4.class, R.id.page_4, 15, R.string.titre4d_15, R.string.type4d_15, R.string.text4d_15},
    };

    @SuppressWarnings("unchecked")
    private static AppCompatActivity open(Object[] page) {
        // The cast is unchecked, so a column 0 that is not an activity class fails only when
        // setupActivity runs.
        return Robolectric.setupActivity((Class<? extends AppCompatActivity>) page[0]);
    }

    private static ListAdapter list(AppCompatActivity activity, Object[] page) {
        return ((ListView) activity.findViewById((Integer) page[1])).getAdapter();
    }

    private static View row(AppCompatActivity activity, Object[] page, int position) {
        // A null convertView makes the adapter build a fresh row; the list view is passed as
        // parent for inflating it.
        return list(activity, page).getView(position, null, activity.findViewById((Integer) page[1]));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk of the view tree returning the first SearchView found, or null when there
     * is none, because the tests reach it without an id.
     */
    private static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eachPageListsItsEntriesAndShowsTheLoadedBanner() {
        // Set once before the loop: all four pages start under the same application, so each
        // banner request should carry "npa" = "1".
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
                .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        for (Object[] page : PAGES) {
            AppCompatActivity activity = open(page);
            int count = (Integer) page[2];
            assertEquals(count, list(activity, page).getCount());
            // The last entry sits at count - 1, for example position 24 of the 25 on Page1.
            View last = row(activity, page, count - 1);
            assertEquals(activity.getString((Integer) page[3]), text(last, R.id.titre_id));
            // The second line of a row shows the entry's type string.
            assertEquals(activity.getString((Integer) page[4]), text(last, R.id.soustitre_id));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
            AdRequest request = ReflectionHelpers.getField(activity.findViewById(R.id.adView), "request");
            assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        }
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseOnChangeAndSubmit() {
        for (Object[] page : PAGES) {
            AppCompatActivity activity = open(page);
            SearchView search = searchView(activity.getWindow().getDecorView());
            String title = activity.getString((Integer) page[3]);
            // The upper-cased title must leave exactly one row, so matching ignores case and no
            // other title on the page matches it.
            search.setQuery(title.toUpperCase(), false);
            assertEquals(1, list(activity, page).getCount());
            assertEquals(title, text(row(activity, page, 0), R.id.titre_id));
            // An empty query restores the full list; page[2] is an Integer, compared as an object.
            search.setQuery("", false);
            assertEquals(page[2], list(activity, page).getCount());
            // Submitting also filters, so a word in no title leaves zero rows.
            search.setQuery("absent", true);
            assertEquals(0, list(activity, page).getCount());
        }
    }

    @Test
    public void tappingASearchedRowOpensHomeTextWithItsTitleAndText() {
        for (Object[] page : PAGES) {
            AppCompatActivity activity = open(page);
            String title = activity.getString((Integer) page[3]);
            // After submitting the full title the only row is the last entry, so position 0 of the
            // filtered list must open that entry, not the list's first.
            searchView(activity.getWindow().getDecorView()).setQuery(title, true);
            row(activity, page, 0).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeText.class.getName(), intent.getComponent().getClassName());
            HomeText home = Robolectric.buildActivity(HomeText.class, intent).setup().get();
            assertEquals(title, text(home.getWindow().getDecorView(), R.id.subject_id));
            // The text extra is a string resource id, so it is compared with the string of column
            // 5.
            assertEquals(activity.getString((Integer) page[5]),
                    text(home.getWindow().getDecorView(), R.id.text_id));
        }
    }
}

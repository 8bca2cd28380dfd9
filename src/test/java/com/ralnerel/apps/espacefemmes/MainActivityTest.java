/*
 * Robolectric tests of MainActivity: they start it, press its buttons, pick its options menu item
 * and read the results from started intents, shadow dialogs, toasts, logs and the private fields
 * of the ad stubs. The consent, ads and database classes here are the in-memory stubs, which
 * answer by posting to the main looper, so many checks must first call idle() to let those answers
 * run. ConsentInformation starts each test as UNKNOWN and inside the EEA unless a test changes it
 * before starting the activity. The order matters: consent and database state is set before the
 * activity is built, because it is read during start-up.
 */
package com.ralnerel.apps.espacefemmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs the tasks waiting on the main looper, where the stubs post consent answers, ad loads,
     * ad closes and database values; without it those callbacks would not have happened when the
     * next assertion runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stub keeps one instance per application context and rebuilds it when the application
     * differs, so a test with a fresh application starts from UNKNOWN and inside the EEA.
     */
    private static ConsentInformation consent() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The one-element array lets the anonymous listener hand the status back. The answer is
     * posted, so idle() must run first or null is returned; a failed update also leaves null.
     */
    private static ConsentStatus storedConsent() {
        final ConsentStatus[] status = new ConsentStatus[1];
        consent().requestConsentInfoUpdate(new String[0], new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                status[0] = consentStatus;
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
        idle();
        return status[0];
    }

    /**
     * The form has no view in the stub, so its opening is seen only through a log entry with tag
     * "MainActivity" and message "onConsentFormOpened", which the activity's form listener has to
     * write.
     */
    private static boolean consentFormOpened() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.equals("onConsentFormOpened")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the next started intent off the shadow's queue, so successive clicks each see their
     * own intent; null when the click started nothing.
     */
    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsFullScreenWithItsButtonsAndDataLine() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The flag is tested as a bit in the window's flags mask, so other flags may be set
        // alongside it.
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int[] ids = {R.id.entrer_about, R.id.entrer_id1, R.id.entrer_id2, R.id.entrer_id3,
                R.id.entrer_id4, R.id.parteger_id, R.id.email_dev, R.id.sortie_id, R.id.data_send};
        for (int id : ids) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void dataLineFollowsTheDatabaseValue() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("send_info");
        ref.setValue("Bonjour");
        // The value is written before the activity exists, so the first answer that adding the
        // listener posts already carries "Bonjour".
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView line = controller.get().findViewById(R.id.data_send);
        assertEquals("Bonjour", line.getText().toString());
        ref.setValue("Bonsoir");
        idle();
        assertEquals("Bonsoir", line.getText().toString());
        // A null value must show as empty text rather than "null" or the old value.
        ref.setValue(null);
        idle();
        assertEquals("", line.getText().toString());
        // Destroying must remove the listener: the database stub copies the listener list at each
        // write, so a removed listener gets nothing and the text stays empty.
        controller.destroy();
        ref.setValue("Adieu");
        idle();
        assertEquals("", line.getText().toString()); // a destroyed screen no longer listens
    }

    @Test
    public void pageButtonsOpenTheirPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Page1.class.getName(), click(activity, R.id.entrer_id1).getComponent().getClassName());
        assertEquals(Page2.class.getName(), click(activity, R.id.entrer_id2).getComponent().getClassName());
        assertEquals(Page3.class.getName(), click(activity, R.id.entrer_id3).getComponent().getClassName());
        assertEquals(Page4.class.getName(), click(activity, R.id.entrer_id4).getComponent().getClassName());
    }

    @Test
    public void aboutOpensAboutAppAndShowsTheLoadedInterstitial() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Reads the private field by name, so renaming mInterstitialAd breaks this test; the
        // stub's load answer already ran during setup.
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        assertTrue(ad.isLoaded());
        Intent about = click(activity, R.id.entrer_about);
        assertEquals(AboutApp.class.getName(), about.getComponent().getClassName());
        // The stub's show() clears loaded at once and posts onAdClosed; building AboutApp runs the
        // looper, so onAdClosed runs and, as the test expects, the activity loads a new ad.
        assertFalse(ad.isLoaded()); // shown, so used up
        Robolectric.buildActivity(AboutApp.class, about).setup();
        assertTrue(ad.isLoaded()); // closed, and the next one loaded
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent chooser = click(activity, R.id.parteger_id);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser and travels as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the package query is compared, so the store address before it may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.ralnerel.apps.espacefemmes"));
    }

    @Test
    public void emailOpensAMailtoWithTheAppNameAsSubject() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent mail = click(activity, R.id.email_dev);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:developer@example.com?subject=Carnet", mail.getDataString());
    }

    @Test
    public void exitAndBackAskFirstAndOnlyYesCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.sortie_id).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // The back key must go through the same question; the dialog is fetched again because the
        // first one was dismissed by the negative button.
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentAtStartKeepsAGivenStatus() {
        // Set before start-up so the activity's consent request answers NON_PERSONALIZED and it
        // neither opens the form nor changes the status.
        consent().setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(ConsentStatus.NON_PERSONALIZED, storedConsent());
        assertFalse(consentFormOpened());
        AdRequest request = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mInterstitialAd"), "request");
        // Non-personalized consent must show up as "npa" = "1" in the AdMob extras of the request
        // the stub kept from the last loadAd.
        assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void unknownConsentInTheEeaOpensTheForm() {
        Robolectric.setupActivity(MainActivity.class);
        // The form's load and show answers are posted, so idle() lets them run; the status stays
        // UNKNOWN because opening the form sets none.
        idle();
        assertTrue(consentFormOpened());
        assertEquals(ConsentStatus.UNKNOWN, storedConsent());
    }

    @Test
    public void unknownConsentOutsideTheEeaStoresPersonalized() {
        // Outside the EEA an UNKNOWN status must be turned into PERSONALIZED by the activity
        // itself, with no form.
        consent().setRequestLocationInEeaOrUnknown(false);
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(ConsentStatus.PERSONALIZED, storedConsent());
        assertFalse(consentFormOpened());
    }

    private static void selectAdsData(MainActivity activity) {
        // The PopupMenu only supplies a Menu for the activity to inflate its options into;
        // data_send serves as its anchor view.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.data_send)).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.change_data_ads)));
        idle();
    }

    @Test
    public void adsDataMenuOpensTheFormInTheEea() {
        // PERSONALIZED keeps start-up from opening the form, as checked next, so a form opened
        // later can only come from the menu.
        consent().setConsentStatus(ConsentStatus.PERSONALIZED);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertFalse(consentFormOpened());
        selectAdsData(activity);
        assertTrue(consentFormOpened());
    }

    @Test
    public void adsDataMenuOutsideTheEeaOnlyTellsSo() {
        consent().setRequestLocationInEeaOrUnknown(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        selectAdsData(activity);
        assertFalse(consentFormOpened());
        // Outside the EEA the menu item only shows this toast, compared word for word.
        assertEquals("This option is available only for European Users", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Home screen activity. It sets up a fullscreen layout, ad consent, an interstitial ad and a live
 * text read from the Firebase Realtime Database node "send_info", then routes button taps to other
 * screens, to sharing and to mail. checkForConsent fetches the consent status asynchronously and
 * may open the form built in requestConsent. The static adRequest reads the stored status to build
 * ad requests, and Page1 and Page2 use it too. onDestroy removes the database listener added in
 * onCreate, and the back key is replaced by a confirmation dialog.
 */
package com.ralnerel.apps.espacefemmes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {
    private FirebaseAnalytics mFirebaseAnalytics;
    private InterstitialAd mInterstitialAd;
    /**
     * Built by requestConsent and read by showform once the form has loaded.
     */
    ConsentForm form;
    /**
     * Kept as a field together with sendListener so onDestroy can detach the same listener from
     * the same reference.
     */
    private DatabaseReference myRef;
    private ValueEventListener sendListener;
    private static final String TAG = "MainActivity";

     /**
      * Joined in onCreate with Ref001 and literal pieces to form the package name the app must run
      * under.
      */
     String public101 = "c" ;

    String Ref001 = "ace";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Starts an asynchronous consent update and does not wait for it. The interstitial request
        // built below may therefore use the status stored before this update.
        checkForConsent();
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //Google Ads call
        MobileAds.initialize(this, getString(R.string.ads_initialize));
        String googleUnitsAd = getString(R.string.inter_ads);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(googleUnitsAd);
        // The first interstitial is loaded here so that onClick can show it later.
        mInterstitialAd.loadAd(adRequest(this));

        // get the data from firebase in menu

        final TextView sendmenu = findViewById(R.id.data_send);
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef = database.getReference("send_info");
        // This runs once with the current value of "send_info" and again on every later change,
        // until onDestroy removes it. A missing node gives null, which shows as empty text.
        sendListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String data = snapshot.getValue(String.class);
                sendmenu.setText(data);
            }

            // Read errors are ignored, and the text last shown stays on screen.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // exit app when the package name was changed

        String p = public101 + "om.ralnerel.apps.esp"+Ref001+"femmes";

                // Compares the running package name with the built string. On a mismatch,
                // dereferencing null throws NullPointerException and the activity crashes inside
                // onCreate.
                if (!getPackageName().equals(p)) {
                ((String) null).getBytes();
        }

        // One loaded interstitial is shown once. After it closes, a new request built from the
        // current consent status loads the next ad for a later tap.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequest(MainActivity.this));
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Relies on onCreate having set both fields. Detaching stops updates to a TextView of an
        // activity that is being destroyed.
        myRef.removeEventListener(sendListener);
        super.onDestroy();
    }

    // An ad request that follows the stored consent: a non-personalized choice sets the "npa" flag.
    static AdRequest adRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Any other status, PERSONALIZED or UNKNOWN, gives a request with no extras.
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
    //Check GDPR if ad update, take out it if you do not need GDPR in your app

    private void checkForConsent() {
        // Asks the consent SDK for the status of the listed publisher IDs. The listener runs
        // later, once the update completes or fails.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.

                Log.d(TAG, "onConsentInfoUpdated");
                // For PERSONALIZED and NON_PERSONALIZED, the status just received is stored again.
                // For UNKNOWN, the form is shown if the user is in the EEA or the location is
                // unknown; otherwise PERSONALIZED is stored without asking.
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d(TAG, "PERSONALIZED");
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);

                        break;
                    case NON_PERSONALIZED:
                        Log.d(TAG, "NON_PERSONALIZED");
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);

                        break;
                    case UNKNOWN:
                        Log.d(TAG, "UNKNOWN");
                        if (ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {
                            requestConsent();
                        } else {
                            Log.d(TAG, "PERSONALIZED else");
                            ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);

                        }
                        break;
                }
            }
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Log.d(TAG, "onFailedToUpdateConsentInfo");
                // A failure is only logged. The stored status stays as it was, so adRequest keeps
                // using it.
                Log.d(TAG, errorDescription);
            }
        });


    }
    private void requestConsent() {
        // If parsing fails, privacyUrl stays null and is still passed to the builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://sites.example/view/app-service/privacy-policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form offers both the personalized and the non-personalized choice. It is stored in
        // the form field before loading so that showform can reach it.
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        Log.d(TAG, "on ConsentFormLoaded");
                        // Showing happens in this callback because load runs asynchronously and
                        // the form can only be shown after it has loaded.
                        showform();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                        Log.d(TAG, "onConsentFormOpened");


                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // This callback only logs. Nothing here reads consentStatus or
                        // userPrefersAdFree.
                        Log.d(TAG, "onConsentFormClosed");
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d(TAG, "onConsentFormError ");
                        Log.d(TAG, errorDescription);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Starts loading the form. onConsentFormLoaded calls showform when loading ends.
        form.load();
    }

    private void showform() {
        // Skips showing if requestConsent has not yet built a form.
        if (form != null) {
            Log.d(TAG, "show ok");
            form.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ads_data, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        if (item.getItemId() == R.id.change_data_ads) {
            // The consent choice can be changed again only where the form applies. Elsewhere a
            // toast explains this and nothing else happens. Both branches return true to mark the
            // item as handled.
            if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                requestConsent();
            }else {
                Toast.makeText(this, "This option is available only for European Users", Toast.LENGTH_LONG ).show();
            }
            return true;
        }

        // Any other menu item gets the default handling.
        return super.onOptionsItemSelected(item);
    }


// link pages to buttons
public void onClick(View view) {
    // Starts a screen or an action chosen by the tapped view's ID. A view with any other ID does
    // nothing.
    switch (view.getId()) {
        case R.id.entrer_about:
            Intent i = new Intent(getApplicationContext(), AboutApp.class);
            startActivity(i);
            // Only the about button shows the interstitial, and only if one has finished loading.
            // Otherwise the tap just opens AboutApp.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        break;
        case R.id.entrer_id1:
            Intent chapitre1 = new Intent(getApplicationContext(), Page1.class);
            startActivity(chapitre1);
            break;
        case R.id.entrer_id2:
            Intent chapitre2 = new Intent(getApplicationContext(), Page2.class);
            startActivity(chapitre2);
            break;
        case R.id.entrer_id3:
            Intent chapitre3 = new Intent(getApplicationContext(), Page3.class);
            startActivity(chapitre3);
            break;
        case R.id.entrer_id4:
            Intent chapitre4 = new Intent(getApplicationContext(), Page4.class);
            startActivity(chapitre4);
            break;
        case R.id.sortie_id:
            // Uses the same confirmation dialog as the back key instead of closing directly.
            onBackPressed();
            break;
        // share the app
        case R.id.parteger_id:
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.ralnerel.apps.espacefemmes");
            shareIntent.setType("text/plain");
            // The chooser lets the user pick which app receives the plain-text store link, with
            // the given title shown.
            startActivity(Intent.createChooser(shareIntent,"مشاركة التطبيق مع :"));
            break;
        // send to mail
        case R.id.email_dev:
            // The mailto URI carries the developer address and, as the subject, the app name, both
            // from string resources.
            Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + getString(R.string.developer_email) + "?subject=" + getString(R.string.app_name)));
            startActivity(mail);
            break;
           }
}
// exit app
    @Override
    public void onBackPressed() {
        // Replaces the default back behavior. The activity closes only when the positive button
        // calls finish.
        AlertDialog.Builder fermer = new AlertDialog.Builder(this);
        fermer.setTitle(R.string.fermer_app);
        fermer.setPositiveButton(R.string.oui, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

               finish();

            }
        });

        // The negative button's listener is empty, so the dialog just closes and the activity
        // stays open.
        fermer.setNegativeButton(R.string.non, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        fermer.show();
    }


}

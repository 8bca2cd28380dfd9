// Stand-in for Google's consent SDK: the consent form's events, each doing nothing unless
// overridden.
package com.google.ads.consent;

public class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}

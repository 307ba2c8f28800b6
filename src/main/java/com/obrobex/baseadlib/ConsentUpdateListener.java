/*
 * Receives the result of a consent information update and records the user's region. It first logs
 * the status and the EEA-or-unknown flag, then saves region 0 when the location is in the EEA or
 * unknown and 1 otherwise. A failed update is only logged, so no region is written in that case.
 */
package com.obrobex.baseadlib;

import android.content.Context;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import unnamed.AppUtils;
import unnamed.AdLogger;

final class ConsentUpdateListener implements ConsentInfoUpdateListener {
    final Context context;

    ConsentUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        AdLogger.getInstance().log(context, "Consent:" + consentStatus.name() + "#" + ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown());

        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
            AppUtils.saveConsentRegion(context, 0);
        } else {
            AppUtils.saveConsentRegion(context, 1);
        }

    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        AdLogger.getInstance().log(context, "Consent:" + errorDescription);
    }
}

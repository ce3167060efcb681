/*
 * Stand-in for the Lokalise Android SDK (co.lokalise.android.sdk), which no registry serves here. Holds only what
 * this app calls. The app ships its own strings, so there are no translations to fetch. See README, "Stand-ins".
 */
package co.lokalise.android.sdk;

import android.content.Context;

/** Over-the-air translations: none here; the app's own string resources stay in use. */
public final class LokaliseSDK {
    private LokaliseSDK() {
    }

    public static void init(String sdkToken, String projectId, Context context) {
    }

    public static void updateTranslations() {
    }
}

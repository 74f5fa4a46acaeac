// Stand-in for Firebase Remote Config: not the SDK, a plain replacement with no server. It keeps
// the defaults the app sets (an XML defaults map, <entry><key/><value/></entry>) and serves them;
// fetchAndActivate completes successfully with no change (result false). Missing keys give ""
// and 0, as in Firebase.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setDefaultsAsync(int xmlResId) {
        try (XmlResourceParser parser = appContext().getResources().getXml(xmlResId)) {
            String tag = null, key = null;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG) tag = parser.getName();
                else if (e == XmlPullParser.END_TAG) tag = null;
                else if (e == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText().trim();
                else if (e == XmlPullParser.TEXT && "value".equals(tag) && key != null) values.put(key, parser.getText().trim());
            }
        } catch (Exception e) {
            throw new IllegalStateException("remote config defaults " + xmlResId, e);
        }
        return new Task<>(null);
    }

    /**
     * Settings are ignored; the SDK applies them, such as the minimum fetch interval.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) { return new Task<>(null); }

    /**
     * Never contacts a server; the SDK fetches and activates, giving true when new values were
     * activated.
     */
    public Task<Boolean> fetchAndActivate() { return new Task<>(false); }

    public String getString(String key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // Firebase finds the application through its own start-up provider; this stand-in asks the
    // framework for the running application.
    private static Context appContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}

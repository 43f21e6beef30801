// Stand-in for the JS app engine's class, which no registry serves.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONException;
import org.json.JSONObject;

/** One JS call: its JSON parameters, and the answer handed to its callback. */
public class UZModuleContext extends JSONObject {
    public JSONObject answer;

    public UZModuleContext(String params) throws JSONException {
        super(params);
    }

    public void success(JSONObject json, boolean removeCallback) {
        // Kept here for the test, not sent to JS.
        answer = json;
    }
}

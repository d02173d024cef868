package im.crisp.client.internal.json.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.crisp.client.internal.json.payload.incoming.SettingsResponse;
import im.crisp.client.internal.model.Settings;

/** Replaces null or empty settings with empty settings. */
public final class SettingsAdapter extends HookedTypeAdapterFactory<SettingsResponse> {
    public SettingsAdapter() {
        super(SettingsResponse.class);
    }

    @Override
    public void afterRead(JsonElement out, SettingsResponse value) {
        // Input that is not an object leaves the value as deserialized.
        JsonObject json = out.isJsonObject() ? out.getAsJsonObject() : null;

        if (json != null) {
            JsonElement settings = json.get("settings");
            // A missing key, a JSON null and an empty object are all treated as no settings, so
            // callers get an empty instance instead of null.
            if (settings == null || settings.isJsonNull()
                || (settings.isJsonObject()
                    && settings.getAsJsonObject().size() == 0)) {
                value.settings = Settings.empty();
            }
        }
    }

    @Override
    public void beforeWrite(SettingsResponse value, JsonElement out) {
        /* Nothing to do */
    }
}

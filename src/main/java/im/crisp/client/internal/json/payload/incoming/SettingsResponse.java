package im.crisp.client.internal.json.payload.incoming;

import im.crisp.client.internal.model.Settings;

/**
 * The chat server's answer with the website's settings.
 */
public class SettingsResponse {
    public Settings settings;
}

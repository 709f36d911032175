/*
 * Loads the app's stored Freshchat settings, then starts the Freshchat SDK singleton with a config
 * built from their app ID, key and domain.
 */
package app.support.startup;

import android.app.Application;

import com.freshchat.consumer.sdk.Freshchat;

import org.jalnetor.config.FreshchatConfig;

public class AppInitializer {

    // Loads the stored config, then initialises the chat SDK with it.
    public static void initialize(Application application) {
        FreshchatConfig.loadConfig(application);
        // Fully qualified because the app's own FreshchatConfig class is imported under the same
        // simple name.
        com.freshchat.consumer.sdk.FreshchatConfig config = new com.freshchat.consumer.sdk.FreshchatConfig(
                FreshchatConfig.freshchatAppId,
                FreshchatConfig.freshchatAppKey
        );
        config.setDomain(FreshchatConfig.freshchatDomain);
        Freshchat.getInstance(application).init(config);
    }
}

/*
 * Exposes Freshchat SDK actions to the game's script layer as static calls that take plain
 * strings, covering unread counts, conversations, FAQs, messages and user identity. Each method
 * fetches the context from AppContextHolder on every call instead of keeping one. Arguments shaped
 * as JSON are parsed with org.json and turned into SDK option objects. Malformed JSON or a missing
 * key throws JSONException before that method's SDK call is made. A result that arrives later, the
 * unread count, goes back to script through NativeBridge.evalJsString as a cc.ni.onJavaCallback
 * call keyed 'fresh_chat_unread'.
 */
package org.cocos2dx.bridge;

import android.content.Context;
import android.util.Log;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.AppContextHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreshChatBridge {

    private static final String TAG = FreshChatBridge.class.getName();

    /**
     * A null config asks for the unread count without tags. Otherwise config must be a JSON array
     * such as '["billing","vip"]', which is copied into a list and passed to the SDK along with
     * the callback. Both branches report back to script the same way, once onResult fires.
     */
    public static void getUnreadCount(String config) throws JSONException {
        Context context = AppContextHolder.getInstance().getContext();
        if (config == null) {
            Freshchat.getInstance(context)
                    .getUnreadCountAsync(new UnreadCountCallback() {
                        @Override
                        public void onResult(FreshchatCallbackStatus status, int count) {
                            // The count goes into the script call quoted, so script receives text
                            // such as '3', formatted with the device's default locale.
                            NativeBridge.evalJsString(
                                    String.format(
                                            Locale.getDefault(),
                                            "cc.ni.onJavaCallback('%s','%d')",
                                            "fresh_chat_unread",
                                            count
                                    )
                            );
                            Log.i(TAG, "=>>>>>>>>>>>> Get unread count Success: " + count);
                        }
                    });
        } else {
            JSONArray config_tags = new JSONArray(config);
            List<String> tags = new ArrayList<String>();
            for (int i = 0; i < config_tags.length(); i++) {
                // Each element is converted with toString, so a non-string entry such as 5 becomes
                // the tag "5".
                tags.add(config_tags.get(i).toString());
            }
            Freshchat.getInstance(context)
                    .getUnreadCountAsync(new UnreadCountCallback() {
                        @Override
                        public void onResult(FreshchatCallbackStatus status, int count) {
                            NativeBridge.evalJsString(
                                    String.format(
                                            Locale.getDefault(),
                                            "cc.ni.onJavaCallback('%s','%d')",
                                            "fresh_chat_unread",
                                            count
                                    )
                            );
                            Log.i(TAG, "=>>>>>>>>>>>> Get unread count Success: " + count);
                        }
                    }, tags);
        }
    }

    /**
     * The alias goes to the SDK's identifyUser with null as the second argument. A
     * MethodNotAllowedException from the SDK propagates to the caller unchanged.
     */
    public static void identifyUser(String alias) throws MethodNotAllowedException {
        Context context = AppContextHolder.getInstance().getContext();
        Freshchat.getInstance(context).identifyUser(alias, null);
        Log.i(TAG, "=>>>>>>>>>>>> Identify user: " + alias);
    }

    public static void resetUserInfo() {
        Context context = AppContextHolder.getInstance().getContext();
        Freshchat.resetUser(context);
    }

    public static void sendMessage(String tag, String msg) {
        Context context = AppContextHolder.getInstance().getContext();
        FreshchatMessage message = new FreshchatMessage().setTag(tag).setMessage(msg);
        Freshchat.sendMessage(context, message);
    }

    public static void setUserInfo(String name, String email, String phone) throws MethodNotAllowedException {
        Context context = AppContextHolder.getInstance().getContext();
        // Reads the SDK's current user object, overwrites name, email and phone on it, and then
        // writes the same object back with setUser. This order matters, because setUser receives
        // only what was fetched plus these three fields.
        FreshchatUser user = Freshchat.getInstance(context).getUser();
        user.setFirstName(name);
        user.setEmail(email);
        // The fixed value "+91" is always passed as the first argument, whatever number arrives in
        // phone.
        user.setPhone("+91", phone);
        Freshchat.getInstance(context).setUser(user);
    }

    /**
     * props must be a JSON object whose entries become string-to-string user properties. For
     * example, {"level":"3","vip":"yes"} becomes a map with the keys level and vip.
     */
    public static void setUserProperties(String props) throws MethodNotAllowedException, JSONException {
        Context context = AppContextHolder.getInstance().getContext();
        JSONObject config = new JSONObject(props);
        Map<String, String> properties = new HashMap<>();

        Iterator<String> iter = config.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            // getString also accepts number and boolean values, returning them as text, so
            // {"level":3} stores level -> "3".
            String value = config.getString(key);
            properties.put(key, value);
        }

        Freshchat.getInstance(context).setUserProperties(properties);
    }

    /**
     * A null config opens the conversation list without a filter. Otherwise config must be a JSON
     * object with a "tags" array and a "title" string, such as
     * {"tags":["order"],"title":"Orders"}. If either key is missing, JSONException is thrown
     * before anything is shown.
     */
    public static void showConversations(String config) throws JSONException {
        Context context = AppContextHolder.getInstance().getContext();
        if (config == null) {
            Freshchat.showConversations(context);
        } else {
            JSONObject configs = new JSONObject(config);

            JSONArray tags_array = configs.getJSONArray("tags");
            List<String> tags = new ArrayList<String>();
            for (int i = 0; i < tags_array.length(); i++) {
                tags.add(tags_array.get(i).toString());
            }

            ConversationOptions convOptions = new ConversationOptions()
                    .filterByTags(tags, configs.getString("title"));

            Freshchat.showConversations(context, convOptions);
        }
    }

    /**
     * Both branches start from the same base options: categories shown as a grid, and contact-us
     * shown on the app bar, on FAQ screens and after a not-helpful answer. A non-null config can
     * only add tag filters on top of that base.
     */
    public static void showFAQs(String config) throws JSONException {
        Context context = AppContextHolder.getInstance().getContext();
        FaqOptions faqOptions;

        if (config == null) {
            faqOptions = new FaqOptions()
                    .showFaqCategoriesAsGrid(true)
                    .showContactUsOnAppBar(true)
                    .showContactUsOnFaqScreens(true)
                    .showContactUsOnFaqNotHelpful(true);
        } else {
            JSONObject configs = new JSONObject(config);
            faqOptions = new FaqOptions()
                    .showFaqCategoriesAsGrid(true)
                    .showContactUsOnAppBar(true)
                    .showContactUsOnFaqScreens(true)
                    .showContactUsOnFaqNotHelpful(true);

            // Each filter is switched on by its *_title key, but its tags are read from the
            // matching *_tags key. So {"category_title":"Help"} without "category_tags" throws
            // JSONException.
            if (configs.has("category_title")) {
                JSONArray category_array = configs.getJSONArray("category_tags");
                List<String> categories = new ArrayList<String>();
                for (int i = 0; i < category_array.length(); i++) {
                    categories.add(category_array.get(i).toString());
                }
                // filterByTags returns an options object, which is assigned back so the article
                // and contact steps build on the result.
                faqOptions = faqOptions.filterByTags(
                        categories,
                        configs.getString("category_title"),
                        FaqOptions.FilterType.CATEGORY
                );
            }

            if (configs.has("article_title")) {
                JSONArray article_array = configs.getJSONArray("article_tags");
                List<String> articles = new ArrayList<String>();
                for (int i = 0; i < article_array.length(); i++) {
                    articles.add(article_array.get(i).toString());
                }
                faqOptions = faqOptions.filterByTags(
                        articles,
                        configs.getString("article_title"),
                        FaqOptions.FilterType.ARTICLE
                );
            }

            if (configs.has("contact_title")) {
                JSONArray contacts_array = configs.getJSONArray("contact_tags");
                List<String> contacts = new ArrayList<String>();
                for (int i = 0; i < contacts_array.length(); i++) {
                    contacts.add(contacts_array.get(i).toString());
                }
                // Contact-us filtering uses a separate SDK call from the category and article
                // filters, which use filterByTags with a FilterType.
                faqOptions = faqOptions.filterContactUsByTags(contacts, configs.getString("contact_title"));
            }
        }

        Freshchat.showFAQs(context, faqOptions);
    }
}

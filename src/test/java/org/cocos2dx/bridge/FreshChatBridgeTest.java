/*
 * Tests FreshChatBridge against the in-process Freshchat stub, which plays the chat server. A test
 * posts support messages with receiveFromSupport, calls the bridge, then checks the user,
 * properties and messages the stub holds, the screens started, and the unread counts sent to the
 * JS. Malformed or incomplete JSON must throw JSONException before any screen starts or any count
 * is sent.
 */
package org.cocos2dx.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;

public class FreshChatBridgeTest extends AppTest {

    // The chat server lives on in the process, so each test starts with no user.
    @Before
    public void resetUser() {
        FreshChatBridge.resetUserInfo();
    }

    private Freshchat chat() {
        return Freshchat.getInstance(activity);
    }

    private Intent shown() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void unreadCountAllAndByTags() throws Exception {
        // Three unread support messages, so the count over all tags is 3; the list ["vip",2]
        // matches "vip" and "2" but not "other", giving 2, so the number 2 must be turned into the
        // tag string "2".
        chat().receiveFromSupport("vip", "a");
        chat().receiveFromSupport("2", "b");
        chat().receiveFromSupport("other", "c");
        FreshChatBridge.getUnreadCount(null);
        FreshChatBridge.getUnreadCount("[\"vip\",2]");
        // The unclosed array throws and sends nothing, which is why only two callbacks appear.
        assertThrows(JSONException.class, () -> FreshChatBridge.getUnreadCount("[\"vip\""));
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','3')\n"
                + "cc.ni.onJavaCallback('fresh_chat_unread','2')\n", js());
    }

    @Test
    public void userJobs() throws Exception {
        FreshChatBridge.identifyUser("alias");
        FreshChatBridge.setUserInfo("Ann", "ann@example.com", "98765");
        FreshChatBridge.setUserProperties("{\"level\":3,\"vip\":true}");
        FreshChatBridge.sendMessage("billing", "hello");
        FreshchatUser user = chat().getUser();
        // The bridge adds the +91 country code itself; only the number is passed in.
        assertEquals(Arrays.asList("alias", "Ann", "ann@example.com", "+91", "98765"), Arrays.asList(
                user.getExternalId(), user.getFirstName(), user.getEmail(), user.getPhoneCountryCode(), user.getPhone()));
        // Property values arrive as strings: 3 becomes "3" and true becomes "true".
        assertEquals(Map.of("level", "3", "vip", "true"), chat().getUserProperties());
        assertEquals("billing:hello", chat().getMessages().get(0).getTag() + ":" + chat().getMessages().get(0).getMessage());

        // Resetting must clear the external ID, properties and sent messages held by the stub.
        FreshChatBridge.resetUserInfo();
        assertNull(chat().getUser().getExternalId());
        assertTrue(chat().getUserProperties().isEmpty() && chat().getMessages().isEmpty());
    }

    @Test
    public void showConversationsOpensAndMarksRead() throws Exception {
        chat().receiveFromSupport("a", "x");
        chat().receiveFromSupport("c", "y");
        // Showing the "a" and "b" conversations marks the "a" message read and leaves "c" unread,
        // so the next count is 1; showing with null options puts no tags on the intent and marks
        // everything read, so the count drops to 0.
        FreshChatBridge.showConversations("{\"tags\":[\"a\",\"b\"],\"title\":\"T\"}");
        Intent intent = shown();
        assertEquals(Freshchat.ACTION_CONVERSATIONS, intent.getAction());
        assertEquals(Arrays.asList("a", "b"), intent.getStringArrayListExtra("tags"));
        assertEquals("T", intent.getStringExtra("title"));
        FreshChatBridge.getUnreadCount(null);
        FreshChatBridge.showConversations(null);
        assertNull(shown().getStringArrayListExtra("tags"));
        FreshChatBridge.getUnreadCount(null);
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','1')\n"
                + "cc.ni.onJavaCallback('fresh_chat_unread','0')\n", js());

        // An empty tag list throws, and no screen is started.
        assertThrows(JSONException.class, () -> FreshChatBridge.showConversations("{\"tags\":[]}"));
        assertNull(shown());
    }

    @Test
    public void showFAQsCarriesFlagsAndFilters() throws Exception {
        // With no options the FAQ intent still carries four extras, with categories shown as a
        // grid.
        FreshChatBridge.showFAQs(null);
        Intent plain = shown();
        assertEquals(Freshchat.ACTION_FAQS, plain.getAction());
        assertEquals(4, plain.getExtras().size());
        assertTrue(plain.getBooleanExtra("showFaqCategoriesAsGrid", false));
        // Each title and tag list becomes one filter: category and article filters are keyed by
        // the FilterType name, contact-us ones under CONTACT_US.
        FreshChatBridge.showFAQs("{\"category_title\":\"C\",\"category_tags\":[\"c1\"],\"article_title\":\"A\","
                + "\"article_tags\":[\"a1\",\"a2\"],\"contact_title\":\"U\",\"contact_tags\":[\"u1\"]}");
        Intent filtered = shown();
        assertTrue(filtered.getBooleanExtra("showContactUsOnAppBar", false));
        assertEquals("C[c1] A[a1, a2] U[u1]",
                filtered.getStringExtra("CATEGORY_title") + filtered.getStringArrayListExtra("CATEGORY_tags") + " "
                + filtered.getStringExtra("ARTICLE_title") + filtered.getStringArrayListExtra("ARTICLE_tags") + " "
                + filtered.getStringExtra("CONTACT_US_title") + filtered.getStringArrayListExtra("CONTACT_US_tags"));

        // Tags without a title add no filter, so the extras stay at four; a title without tags
        // throws and shows nothing.
        FreshChatBridge.showFAQs("{\"article_tags\":[\"a1\"]}");
        assertEquals(4, shown().getExtras().size());
        assertThrows(JSONException.class, () -> FreshChatBridge.showFAQs("{\"article_title\":\"A\"}"));
        assertNull(shown());
    }
}

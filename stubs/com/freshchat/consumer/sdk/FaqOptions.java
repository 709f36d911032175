// Stand-in for the Freshchat SDK and its chat server, which no registry here serves.
// Each option goes into the extras of the FAQ screen's intent.
package com.freshchat.consumer.sdk;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;

public class FaqOptions {

    public enum FilterType { CATEGORY, ARTICLE }

    final Bundle extras = new Bundle();

    public FaqOptions showFaqCategoriesAsGrid(boolean show) {
        return flag("showFaqCategoriesAsGrid", show);
    }

    public FaqOptions showContactUsOnAppBar(boolean show) {
        return flag("showContactUsOnAppBar", show);
    }

    public FaqOptions showContactUsOnFaqScreens(boolean show) {
        return flag("showContactUsOnFaqScreens", show);
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean show) {
        return flag("showContactUsOnFaqNotHelpful", show);
    }

    public FaqOptions filterByTags(Collection<String> tags, String title, FilterType type) {
        return filter(type.name(), tags, title);
    }

    public FaqOptions filterContactUsByTags(Collection<String> tags, String title) {
        return filter("CONTACT_US", tags, title);
    }

    private FaqOptions flag(String name, boolean show) {
        extras.putBoolean(name, show);
        return this;
    }

    private FaqOptions filter(String name, Collection<String> tags, String title) {
        extras.putStringArrayList(name + "_tags", new ArrayList<>(tags));
        extras.putString(name + "_title", title);
        return this;
    }
}

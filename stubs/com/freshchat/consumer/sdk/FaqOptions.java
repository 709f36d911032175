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
        extras.putBoolean("showFaqCategoriesAsGrid", show);
        return this;
    }

    public FaqOptions showContactUsOnAppBar(boolean show) {
        extras.putBoolean("showContactUsOnAppBar", show);
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean show) {
        extras.putBoolean("showContactUsOnFaqScreens", show);
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean show) {
        extras.putBoolean("showContactUsOnFaqNotHelpful", show);
        return this;
    }

    public FaqOptions filterByTags(Collection<String> tags, String title, FilterType type) {
        return filter(type.name(), tags, title);
    }

    public FaqOptions filterContactUsByTags(Collection<String> tags, String title) {
        return filter("CONTACT_US", tags, title);
    }

    private FaqOptions filter(String name, Collection<String> tags, String title) {
        extras.putStringArrayList(name + "_tags", new ArrayList<>(tags));
        extras.putString(name + "_title", title);
        return this;
    }
}

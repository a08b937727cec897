/* Stand-in for XPage's generated page table: the app registers its @Page classes, looked up by page name. */
package com.xuexiang.xpage;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageFragment;

import java.util.HashMap;
import java.util.Map;

public final class PageConfig {
    private static final PageConfig INSTANCE = new PageConfig();
    private final Map<String, Class<? extends XPageFragment>> pages = new HashMap<>();

    public static PageConfig getInstance() {
        return INSTANCE;
    }

    public PageConfig registerPages(Class<?>... classes) {
        for (Class<?> c : classes) {
            Page page = c.getAnnotation(Page.class);
            String name = page != null && !page.name().isEmpty() ? page.name() : c.getSimpleName();
            pages.put(name, c.asSubclass(XPageFragment.class));
        }
        return this;
    }

    /** The page class registered under that page name, or null. */
    public Class<? extends XPageFragment> getPage(String name) {
        return pages.get(name);
    }
}

package com.zentenix.story.editor;

/** Ids of the app's binding variables, as the data-binding generator numbers them. */
public class BR {
    public static final int _all = 0;
    public static final int album = 1;
    public static final int item = 2;
    /**
     * Bindings test against these numbers, e.g. 3 for viewModel in setVariable.
     */
    public static final int viewModel = 3;
}

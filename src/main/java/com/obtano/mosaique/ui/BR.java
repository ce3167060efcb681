package com.obtano.mosaique.ui;

/** Ids of the library's binding variables, as the data-binding generator numbers them. */
public class BR {
    /**
     * _all (0) stands for every property at once in change notifications.
     */
    public static final int _all = 0;
    public static final int viewModel = 1;
}

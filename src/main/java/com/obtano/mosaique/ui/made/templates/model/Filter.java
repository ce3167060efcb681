package com.obtano.mosaique.ui.made.templates.model;

import android.net.Uri;

/** A lookup-table filter offered to the photo tiles: its id and the uri of its {@code .is} file. */
public class Filter {

    /**
     * Both fields are final and set only in the constructor.
     */
    public final String id;
    public final Uri uri;

    public Filter(String id, Uri uri) {
        this.id = id;
        this.uri = uri;
    }
}

package com.obtano.mosaique.ui.made.templates.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage template, as read by Moshi from its JSON file (Java, so that Moshi needs no Kotlin adapter).
 * Sizes and positions of the layers are in the units of {@link Info#width} and {@link Info#height}.
 */
public class Template {

    public String name = "";
    /**
     * Defaults stay when keys are absent, so a template without info or layers still has both.
     */
    public Info info = new Info();
    public List<Layer> layers = new ArrayList<>();

    public static class Info {
        public String fileName = "";
        /**
         * Both must be positive. Layers are measured in these units, and height is used as a
         * divisor.
         */
        public int width;
        public int height;
    }
}

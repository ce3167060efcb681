package com.obtano.mosaique.ui.made.templates.model;

/**
 * One layer of a {@link Template}: a background, a photo tile, a shape or a text. {@code color} is a hex
 * colour without '#' (RRGGBB or AARRGGBB, "0x" allowed); {@code rotation} is in degrees.
 */
public class Layer {

    public enum Type {
        BACKGROUND, IMAGE, SHAPE, IMAGE_SHAPE, TEXT
    }

    public enum ShapeType {
        NULL, RECTANGLE, OVAL
    }

    public int id;
    /**
     * Non-null defaults, so fields absent from the JSON read as empty instead of null.
     */
    public String name = "";
    public Type type;
    /**
     * NULL is an ordinary constant meaning no shape, not a Java null.
     */
    public ShapeType shapeType = ShapeType.NULL;
    public double x;
    public double y;
    public double width;
    public double height;
    public float rotation;
    public String color = "";
    public String src = "";
    public String font = "";
    public String text = "";
}

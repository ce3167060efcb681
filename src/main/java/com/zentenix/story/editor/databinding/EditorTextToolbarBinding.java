/*
 * Binding type for editor_text_toolbar. It exposes six ImageToggleButtons (box, color, font,
 * opacity, character spacing and line spacing), a Guideline, a RecyclerView and an EditorSeekBar
 * as non-null fields, and declares no variables. A subclass maps these views and passes them to
 * the constructor, which stores each as given. inflate creates the views from the layout and bind
 * wraps a view already inflated from it, both with the default binding component.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentenix.story.editor.R;
import com.zentenix.story.editor.ui.widget.EditorSeekBar;
import com.zentenix.story.editor.ui.widget.ImageToggleButton;

public abstract class EditorTextToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageToggleButton box;

  @NonNull
  public final ImageToggleButton color;

  @NonNull
  public final ImageToggleButton font;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageToggleButton opacity;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditorSeekBar seekBar;

  @NonNull
  public final ImageToggleButton spacingChar;

  @NonNull
  public final ImageToggleButton spacingLine;

  /**
   * Parameters follow the fields' alphabetical order. Swapping two ImageToggleButton arguments
   * would still compile but would bind the wrong buttons.
   */
  protected EditorTextToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageToggleButton box, ImageToggleButton color, ImageToggleButton font, Guideline guideline,
      ImageToggleButton opacity, RecyclerView recycler, EditorSeekBar seekBar,
      ImageToggleButton spacingChar, ImageToggleButton spacingLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.box = box;
    this.color = color;
    this.font = font;
    this.guideline = guideline;
    this.opacity = opacity;
    this.recycler = recycler;
    this.seekBar = seekBar;
    this.spacingChar = spacingChar;
    this.spacingLine = spacingLine;
  }

  @NonNull
  public static EditorTextToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EditorTextToolbarBinding>inflateInternal(inflater, R.layout.editor_text_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditorTextToolbarBinding bind(@NonNull View view) {
    return (EditorTextToolbarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.editor_text_toolbar);
  }
}

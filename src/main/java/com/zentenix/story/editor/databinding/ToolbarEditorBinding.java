/*
 * Holds the editor toolbar's back image button and save button as final fields, filled by the
 * constructor from views already found. inflate builds the toolbar_editor layout under root and
 * attaches it only when attachToRoot is true. bind wraps a view that is already that layout's
 * root. Both use the default binding component.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class ToolbarEditorBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button save;

  protected ToolbarEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton back, Button save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.save = save;
  }

  @NonNull
  public static ToolbarEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarEditorBinding>inflateInternal(inflater, R.layout.toolbar_editor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarEditorBinding bind(@NonNull View view) {
    return (ToolbarEditorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_editor);
  }
}

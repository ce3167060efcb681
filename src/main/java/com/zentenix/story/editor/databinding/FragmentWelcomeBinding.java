/*
 * Gives typed access to the welcome layout: a continue button and four story lists. They are
 * obtained through inflate or bind and read as public final fields. The four lists share one type,
 * so code can tell them apart only by field name.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentenix.story.editor.R;

public abstract class FragmentWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final RecyclerView stories1;

  @NonNull
  public final RecyclerView stories2;

  @NonNull
  public final RecyclerView stories3;

  @NonNull
  public final RecyclerView stories4;

  /**
   * Parameter order matters: the button comes first, then stories1 to stories4. The subclass
   * passes its casts in that same order.
   */
  protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton,
      RecyclerView stories1,
      RecyclerView stories2,
      RecyclerView stories3,
      RecyclerView stories4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.stories1 = stories1;
    this.stories2 = stories2;
    this.stories3 = stories3;
    this.stories4 = stories4;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller attaches
   * the returned root.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View view) {
    return (FragmentWelcomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_welcome);
  }
}

/*
 * Declares the typed handle for the contact form layout: a send button, email and message fields,
 * two text views, the root ScrollView and an included toolbar binding. A subclass fills these in
 * through the constructor. The static inflate and bind methods create instances against
 * R.layout.fragment_gdpr_contact_us, with the short forms passing the default binding component.
 */
package com.zentenix.story.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentenix.story.editor.R;

public abstract class FragmentGdprContactUsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etvEmailAddress;

  @NonNull
  public final EditText etvMessage;

  /**
   * Holds the layout's root view, so it is the same view as getRoot().
   */
  @NonNull
  public final ScrollView rootContainer;

  /**
   * The binding of the included toolbar layout, not a plain view.
   */
  @NonNull
  public final ToolbarNewStoriesBinding toolbar;

  @NonNull
  public final TextView tvEmailDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The local field count passed to the base class reserves the observed slots the subclass uses.
   */
  protected FragmentGdprContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSend, EditText etvEmailAddress, EditText etvMessage, ScrollView rootContainer,
      ToolbarNewStoriesBinding toolbar, TextView tvEmailDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etvEmailAddress = etvEmailAddress;
    this.etvMessage = etvMessage;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
    this.tvEmailDescription = tvEmailDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentGdprContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGdprContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGdprContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGdprContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<FragmentGdprContactUsBinding>inflateInternal(inflater, R.layout.fragment_gdpr_contact_us, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGdprContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<FragmentGdprContactUsBinding>inflateInternal(inflater, R.layout.fragment_gdpr_contact_us, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGdprContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_gdpr_contact_us.
    return (FragmentGdprContactUsBinding)bind(component, view, R.layout.fragment_gdpr_contact_us);
  }
}

package com.zentenix.story.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * Every fragment in this module should extend this base class (along with some viewmodels)
 * */
abstract class BaseFragment<BINDING : ViewDataBinding, VIEWMODEL : ViewModel> : Fragment() {
    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BINDING
        protected set

    protected abstract val viewModel: VIEWMODEL

    protected abstract fun getLayoutResId(): Int

    /**
     * Invoke after [DataBindingUtil.inflate] success
     *
     * @param binding: binding from [getLayoutResId]
     * */
    abstract fun onBindingCreated(binding: BINDING)

    /**
     * Passing false for attachToParent leaves adding the root to the fragment manager, which
     * attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // Set before onBindingCreated so that LiveData bound in the layout follows the view's
        // lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        onBindingCreated(binding)
        return binding.root
    }
}

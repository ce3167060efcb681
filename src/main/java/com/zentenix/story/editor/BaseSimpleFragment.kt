/*
 * Satisfies viewModel for fragments without state: an EmptyViewModel is fetched lazily, on first
 * access, from a ViewModelProvider scoped to this fragment.
 */
package com.zentenix.story.editor

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Base fragment for simple fragments that don't need state */
abstract class BaseSimpleFragment<BINDING : ViewDataBinding> :
    BaseFragment<BINDING, BaseSimpleFragment.EmptyViewModel>() {

    private val lazyViewModel: EmptyViewModel by lazy {
        ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override val viewModel: EmptyViewModel get() = lazyViewModel

    class EmptyViewModel : ViewModel()
}

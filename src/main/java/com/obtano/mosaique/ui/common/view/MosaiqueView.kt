/*
 * Declares the contract for a view holding a view model and an observer of that model type.
 */
package com.obtano.mosaique.ui.common.view

import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.core.BaseViewModelObserver

interface MosaiqueView<VIEWMODEL : BaseMosaiqueViewModel, OBSERVER : BaseViewModelObserver<VIEWMODEL>> {

    var viewModel: VIEWMODEL
    var viewModelObserver: OBSERVER
}

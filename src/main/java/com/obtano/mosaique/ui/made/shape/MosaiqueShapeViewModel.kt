/*
 * A shape view model that adds no members to its base class.
 */
package com.obtano.mosaique.ui.made.shape

import com.obtano.mosaique.core.BaseMosaiqueViewModel

class MosaiqueShapeViewModel : BaseMosaiqueViewModel()

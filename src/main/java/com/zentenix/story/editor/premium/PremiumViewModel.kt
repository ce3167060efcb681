/*
 * An empty ViewModel with no state or methods of its own.
 */
package com.zentenix.story.editor.premium

import androidx.lifecycle.ViewModel

class PremiumViewModel : ViewModel() {
}

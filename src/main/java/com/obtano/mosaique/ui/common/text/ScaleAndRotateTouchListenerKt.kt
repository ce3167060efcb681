package com.obtano.mosaique.ui.common.text

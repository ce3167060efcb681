/*
 * Connects the content container to MainViewModel: it shows snackbar messages the view model
 * posts, requests the permissions it posts, reports keyboard open and close changes back to it,
 * and offers each back press to the current navigation fragment first.
 */
package com.zentenix.story.editor

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.zentenix.story.editor.util.currentNavigationFragment
import com.zentenix.story.editor.util.observe

class MainActivity : AppCompatActivity() {

    private lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        val content = findViewById<View>(R.id.main_container)!!
        // A null message or permission is ignored, so nothing is shown or requested for it.
        mainViewModel.snackBarLiveData.observe(this) { message ->
            message?.let { Snackbar.make(content, it, Snackbar.LENGTH_LONG).show() }
        }
        // Each permission is requested on its own, always with request code 0.
        mainViewModel.permissionRequestedLiveData.observe(this) { permission ->
            permission?.let { ActivityCompat.requestPermissions(this, arrayOf(it), 0) }
        }

        content.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardAutoSizeContentListener(content) { mainViewModel.onKeyboardStateChanged(it) }
        )
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.currentNavigationFragment()
        // Default back handling runs unless the current navigation fragment is an
        // OnBackPressedInterface whose onBackPressed returns true.
        if ((fragment as? OnBackPressedInterface)?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }
}

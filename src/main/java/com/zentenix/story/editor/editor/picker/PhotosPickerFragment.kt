/*
 * Lets the user pick a photo from the device's albums for either an editor tile or the editor
 * background. The choice goes back through the activity-scoped MainViewModel, then the fragment
 * navigates up. Tapping an album loads its photos. The album and photo lists are observed only
 * once the image permission is granted, which is checked on every resume. The permission request
 * itself is handed to the activity through permissionRequestedLiveData, at most once per fragment
 * instance.
 */
package com.zentenix.story.editor.editor.picker

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.zentenix.story.editor.BaseFragment
import com.zentenix.story.editor.MainViewModel
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.FragmentPhotosPickerBinding
import com.zentenix.story.editor.util.observe

class PhotosPickerFragment : BaseFragment<FragmentPhotosPickerBinding, PhotosPickerViewModel>() {

    override val viewModel: PhotosPickerViewModel by lazy {
        ViewModelProvider(this).get(PhotosPickerViewModel::class.java)
    }

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Kept per instance so a denied request is not repeated on each resume; a new instance asks
     * again.
     */
    private var permissionRequested = false

    override fun getLayoutResId() = R.layout.fragment_photos_picker

    override fun onBindingCreated(binding: FragmentPhotosPickerBinding) {
        // -1 marks a background pick; any other id names a tile in the editor.
        val tileId = PhotosPickerFragmentArgs.fromBundle(requireArguments()).mosaiqueTileId

        binding.albums.adapter = AlbumsPickerAdapter(requireContext()) { viewModel.loadPhotos(it) }
        binding.photos.adapter = PhotosPickerAdapter(requireContext()) { photo ->
            if (tileId == -1) mainViewModel.selectBackgroundPhoto(photo.uri)
            else mainViewModel.selectEditorPhoto(tileId, photo.uri)
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    // The media are read once the permission is granted: at once, or when the app comes back from asking for it
    override fun onResume() {
        super.onResume()
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        when {
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED ->
                if (!viewModel.albumsItems.hasObservers()) observeMedia()
            !permissionRequested -> {
                permissionRequested = true
                mainViewModel.permissionRequestedLiveData.value = permission
            }
        }
    }

    private fun observeMedia() {
        viewModel.albumsItems.observe(viewLifecycleOwner) { AlbumsPickerAdapter.bindItems(binding.albums, it) }
        viewModel.photosItems.observe(viewLifecycleOwner) { with(PhotosPickerAdapter) { binding.photos.bindItems(it) } }
    }
}

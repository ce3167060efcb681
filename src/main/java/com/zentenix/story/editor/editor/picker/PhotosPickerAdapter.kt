package com.zentenix.story.editor.editor.picker

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.doOnPreDraw
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zentenix.story.editor.databinding.ItemPickerPhotoBinding
import com.zentenix.story.editor.util.BaseLceLiveData
import com.zentenix.story.editor.util.RotationTransformation
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import com.obtano.mosaique.core.util.doNothing
import com.squareup.picasso.Picasso

import kotlin.jvm.JvmStatic

class PhotosPickerAdapter(
    context: Context,
    private val onItemClicked: (PhotoItem) -> Unit
) : ListAdapter<PhotosPickerAdapter.PhotoItem, PhotosPickerAdapter.ViewHolder>(DataClassDiffCallback()) {

    private val layoutInflater = LayoutInflater.from(context)

    data class PhotoItem(
        override val id: Int,
        val orientation: Int,
        val uri: Uri
    ) : DiffItem

    inner class ViewHolder(val binding: ItemPickerPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPickerPhotoBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.also {
            it.item = item
            it.root.setOnClickListener {
                onItemClicked(item)
            }
        }

        holder.binding.executePendingBindings()
    }

    companion object {

        @JvmStatic
        @BindingAdapter("pickerPhotos")
        fun RecyclerView.bindItems(result: BaseLceLiveData.Result<List<PhotoItem>>?) {
            when (result?.lce) {
                BaseLceLiveData.Lce.IDLE -> doNothing()
                BaseLceLiveData.Lce.LOADING -> doNothing()
                BaseLceLiveData.Lce.CONTENT -> {
                    result.result?.let {
                        (adapter as PhotosPickerAdapter).submitList(it)
                    }
                }
                BaseLceLiveData.Lce.ERROR -> doNothing()
                null -> doNothing()
            }
        }

        @JvmStatic
        @BindingAdapter("picasso")
        fun ImageView.picasso(uri: Uri) {
            doOnPreDraw {
                if (uri != Uri.EMPTY && width > 0 && height > 0) {
                    Picasso
                        .get()
                        .load(uri)
                        .resize(width, height)
                        .centerCrop()
                        .into(this)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("picasso")
        fun ImageView.picasso(photoItem: PhotoItem) {
            doOnPreDraw {
                if (width > 0 && height > 0) {

                    val transformation = RotationTransformation(
                        context,
                        photoItem.uri,
                        photoItem.orientation
                    )

                    Picasso
                        .get()
                        .load(photoItem.uri)
                        .resize(width, height)
                        .centerCrop()
                        .transform(transformation)
                        .into(this)
                }
            }
        }
    }
}

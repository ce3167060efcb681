/*
 * Small extension helpers for bottom sheets, cursors, LiveData, navigation, progress bars, casts
 * and file URIs; toggle builds on isExpanded, collapse and expand, and both cursor getters rely on
 * hasColumn.
 */
package com.zentenix.story.editor.util

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import androidx.annotation.IdRes
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File

fun BottomSheetBehavior<*>.collapse() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

/**
 * Returns the fragment most recently added to the primary navigation fragment's child manager, or
 * null when there is no primary navigation fragment or it has no children.
 */
fun FragmentManager.currentNavigationFragment(): Fragment? =
    primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

fun BottomSheetBehavior<*>.expand() {
    state = BottomSheetBehavior.STATE_EXPANDED
}

fun Cursor.getIntByColumnName(columnName: String): Int? {
    val columnIndex = getColumnIndex(columnName)
    // Null both when the column is missing, where the index is -1, and when the row holds SQL
    // NULL, so callers cannot tell the two cases apart.
    return if (hasColumn(columnIndex)) getInt(columnIndex) else null
}

fun Cursor.getStringByColumnName(columnName: String): String? {
    val columnIndex = getColumnIndex(columnName)
    return if (hasColumn(columnIndex)) getString(columnIndex) else null
}

fun Cursor.hasColumn(columnIndex: Int): Boolean {
    return columnIndex >= 0 && !isNull(columnIndex)
}

fun BottomSheetBehavior<*>.isCollapsed(): Boolean = state == BottomSheetBehavior.STATE_COLLAPSED

fun BottomSheetBehavior<*>.isExpanded(): Boolean = state == BottomSheetBehavior.STATE_EXPANDED

inline fun <X, Y> LiveData<X>.map(@NonNull crossinline block: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { block.invoke(it) }

fun <T> LiveData<T>.observe(lifecycleOwner: LifecycleOwner, onChanged: (T?) -> Unit) =
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T?) {
            onChanged.invoke(t)
        }
    })

fun NavController.safeNavigate(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) {
    // Navigates only if the current destination can resolve the action, so a repeated tap after
    // navigation has already moved on is silently ignored instead of throwing.
    currentDestination?.getAction(resId)?.apply {
        navigate(resId, args, navOptions)
    }
}

fun NavController.safeNavigate(action: NavDirections) {
    currentDestination?.getAction(action.actionId)?.apply {
        navigate(action)
    }
}

fun ProgressBar.safeSetProgress(progress: Int, animate: Boolean) {
    // The animated overload exists only from API 24, so older devices jump straight to the value.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        setProgress(progress)
    } else {
        setProgress(progress, animate)
    }
}

inline fun <X, Y> LiveData<X>.switchMap(crossinline block: (X) -> LiveData<Y>): LiveData<Y> =
    Transformations.switchMap(this) { block.invoke(it) }

/**
 * Reified, so the cast is checked at runtime, and a mismatch yields null instead of an exception.
 */
inline fun <reified T> Any.takeIfIsInstance(): T? {
    return this as? T
}

/**
 * Any exception from Uri.fromFile gives Uri.EMPTY instead.
 */
fun File.toUriOrEmpty(): Uri = runCatching { Uri.fromFile(this) }.getOrDefault(Uri.EMPTY)

fun BottomSheetBehavior<*>.toggle() {
    // Any state other than expanded, including hidden or mid-drag, leads to expand.
    if (isExpanded()) collapse() else expand()
}

/*
 * Builds the fixed list of settings rows from string and drawable resources and publishes it
 * through items. A caller observes items and hands each list to the settingsItems binding of
 * SettingsAdapter. That adapter renders the last position with the version layout, so the version
 * entry has to stay at the end of the list.
 */
package com.zentenix.story.editor.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentenix.story.editor.R

class SettingsViewModel : ViewModel() {

    /**
     * Kept private so that only this class can change the list; observers get the read-only items
     * view.
     */
    private val _items: MutableLiveData<List<SettingsAdapter.Item>> = MutableLiveData()

    val items: LiveData<List<SettingsAdapter.Item>>
        get() = _items

    /**
     * With a null context nothing is built or posted and the call returns null. Otherwise it
     * returns Unit once the list is posted.
     */
    fun displayItems(context: Context?) = context?.let {
        val termsOfUse = it.getString(R.string.label_settings_terms_of_use)
        val faq = it.getString(R.string.label_settings_faq)
        val privacyPolicy = it.getString(R.string.label_settings_privacy_policy)
        val rateUs = it.getString(R.string.label_settings_rate_us)
        val instagram = it.getString(R.string.label_settings_instagram)
        // Icon values are drawable resource ids that go into iconResId; rows without an icon pass
        // null.
        val iconInstagram = R.drawable.ic_instagram_black_24dp
        val twitter = it.getString(R.string.label_settings_twitter)
        val iconTwitter = R.drawable.ic_twitter_black_24dp
        val contactUs = it.getString(R.string.label_settings_contact_us)
        val userData = it.getString(R.string.label_settings_user_data)
        val openSource = it.getString(R.string.label_settings_open_source)

        // Each id is a resource id exposed as the DiffItem id. Rows appear in this order, and
        // hasDivider is set per row, so the rate us, twitter and version rows carry no divider.
        val items: MutableList<SettingsAdapter.Item> = mutableListOf(
            SettingsAdapter.Item(
                id = R.id.settings_rate_us,
                hasDivider = false,
                iconResId = null,
                text = rateUs
            ),
            SettingsAdapter.Item(
                id = R.id.settings_instagram,
                hasDivider = true,
                iconResId = iconInstagram,
                text = instagram
            ),
            SettingsAdapter.Item(
                id = R.id.settings_twitter,
                hasDivider = false,
                iconResId = iconTwitter,
                text = twitter
            ),
            SettingsAdapter.Item(
                id = R.id.settings_faq,
                hasDivider = true,
                iconResId = null,
                text = faq
            ),
            SettingsAdapter.Item(
                id = R.id.settings_contact_us,
                hasDivider = true,
                iconResId = null,
                text = contactUs
            ),

            SettingsAdapter.Item(
                id = R.id.settings_terms_of_use,
                hasDivider = true,
                iconResId = null,
                text = termsOfUse
            ),
            SettingsAdapter.Item(
                id = R.id.settings_privacy_policy,
                hasDivider = true,
                iconResId = null,
                text = privacyPolicy
            ),
            SettingsAdapter.Item(
                id = R.id.settings_user_data,
                hasDivider = true,
                iconResId = null,
                text = userData
            ),
            SettingsAdapter.Item(
                id = R.id.settings_open_source,
                hasDivider = true,
                iconResId = null,
                text = openSource
            ),
            SettingsAdapter.Item(
                id = R.id.settings_version,
                hasDivider = false,
                iconResId = null,
                text = "v1.2.4 (321)"
            )
        )
        // postValue hands the list to the main thread, so this call may run off it. If it is
        // called twice before that hand-off happens, observers receive only the last list.
        _items.postValue(items)
    }
}

/*
 * Turns an inflated layout's root view, or roots, into the binding object for that layout, keyed
 * by the layout's resource id. Both getDataBinder overloads work the same way: they read the tag
 * of the first root and fail if it is missing, pick the case for the id, check through checkTag
 * that the tag names the same layout, then construct the matching binding. The single-view
 * overload handles every layout listed, while the array overload handles only the three
 * view_mosaique layouts, whose bindings take an array of roots. An id with no case yields null,
 * and a missing or mismatched tag throws.
 */
package androidx.databinding;

import android.view.View;

import com.obtano.mosaique.ui.common.databinding.ViewMosaiqueTextBindingImpl;
import com.obtano.mosaique.ui.databinding.ViewMosaiqueBindingImpl;
import com.obtano.mosaique.ui.databinding.ViewMosaiqueEditorBindingImpl;
import com.zentenix.story.editor.R;
import com.zentenix.story.editor.databinding.FragmentGdprContactUsBindingImpl;
import com.zentenix.story.editor.databinding.FragmentGdprHtmlBindingImpl;
import com.zentenix.story.editor.databinding.FragmentGdprNoticeBindingImpl;
import com.zentenix.story.editor.databinding.FragmentHomeBindingImpl;
import com.zentenix.story.editor.databinding.LayoutGdprControlsBindingImpl;
import com.zentenix.story.editor.databinding.FragmentNewStoriesBindingImpl;
import com.zentenix.story.editor.databinding.FragmentPremiumBindingImpl;
import com.zentenix.story.editor.databinding.BannerPremiumBindingImpl;
import com.zentenix.story.editor.databinding.BottomSheetPackagesBindingImpl;
import com.zentenix.story.editor.databinding.BottomSheetPermissionRequestRationaleBindingImpl;
import com.zentenix.story.editor.databinding.EditorTextToolbarBindingImpl;
import com.zentenix.story.editor.databinding.FragmentEditorBindingImpl;
import com.zentenix.story.editor.databinding.FragmentPhotosPickerBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorAdjustmentBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorBackgroundPhotoBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorBackgroundTypeBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorColorBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorFilterBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorFilterNoneBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorPatternCloseBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorPatternGroupCollapsedBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorPatternGroupExpandedBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorPatternItemBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorSelectPhotoBindingImpl;
import com.zentenix.story.editor.databinding.ItemHomeStoryBindingImpl;
import com.zentenix.story.editor.databinding.ItemHomeStoryEmptyBindingImpl;
import com.zentenix.story.editor.databinding.ItemNewStoriesGroupBindingImpl;
import com.zentenix.story.editor.databinding.ItemNewStoryBindingImpl;
import com.zentenix.story.editor.databinding.ItemPickerAlbumBindingImpl;
import com.zentenix.story.editor.databinding.ItemPickerPhotoBindingImpl;
import com.zentenix.story.editor.databinding.ToolbarEditorBindingImpl;
import com.zentenix.story.editor.databinding.ToolbarNewStoriesBindingImpl;
import com.zentenix.story.editor.databinding.FragmentOpenSourceBindingImpl;
import com.zentenix.story.editor.databinding.FragmentSettingsBindingImpl;
import com.zentenix.story.editor.databinding.FragmentWebViewBindingImpl;
import com.zentenix.story.editor.databinding.FragmentWelcomeBindingImpl;
import com.zentenix.story.editor.databinding.ItemLibraryBindingImpl;
import com.zentenix.story.editor.databinding.ItemSettingsBindingImpl;
import com.zentenix.story.editor.databinding.ItemSettingsVersionBindingImpl;
import com.zentenix.story.editor.databinding.ItemStoryOptionBindingImpl;
import com.zentenix.story.editor.databinding.ItemWelcomeStoryBindingImpl;
import com.zentenix.story.editor.databinding.ItemPremiumFontCollectionOneBindingImpl;
import com.zentenix.story.editor.databinding.ItemTextAttributeColorBindingImpl;
import com.zentenix.story.editor.databinding.ItemTextAttributeFontBindingImpl;

/** The app's layout-to-binding map, as the data-binding generator writes it: each layout's root carries its tag. */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Resolves one root view. The tag is read and null-checked before the layout id is looked at,
     * then the case for layoutId checks the tag and builds the binding from the component and the
     * view. An id with no case returns null after the tag check.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Because the tag is read first, an untagged view throws even for a layout id this mapper
        // does not know: an unlisted id with a null tag ends at the throw below, never at the null
        // return.
        Object tag = view.getTag();
        if (tag == null) {
            // This exception is unchecked and is thrown before the layout id is consulted, so no
            // binding is built for an untagged root.
            throw new RuntimeException("view must have a tag");
        }
        // Every case follows one pattern: the layout constant, the tag its root must carry, and
        // the binding class built from the view. Adding a layout means adding all three together,
        // and since each id appears once, the order of the cases does not affect the result.
        switch (layoutId) {
            // Worked case: for item_editor_background_type the tag must equal the string
            // layout/item_editor_background_type_0. Any other tag, including one naming a
            // different layout, throws from checkTag before a binding is constructed.
            case R.layout.item_editor_background_type:
                checkTag(tag, "item_editor_background_type");
                return new ItemEditorBackgroundTypeBindingImpl(component, view);
            case R.layout.fragment_gdpr_contact_us:
                checkTag(tag, "fragment_gdpr_contact_us");
                return new FragmentGdprContactUsBindingImpl(component, view);
            case R.layout.fragment_gdpr_html:
                checkTag(tag, "fragment_gdpr_html");
                return new FragmentGdprHtmlBindingImpl(component, view);
            case R.layout.fragment_gdpr_notice:
                checkTag(tag, "fragment_gdpr_notice");
                return new FragmentGdprNoticeBindingImpl(component, view);
            // This layout is not a fragment, but it goes through the same single-view path, and
            // its binding constructor takes the root view itself like the others here.
            case R.layout.layout_gdpr_controls:
                checkTag(tag, "layout_gdpr_controls");
                return new LayoutGdprControlsBindingImpl(component, view);
            case R.layout.fragment_home:
                checkTag(tag, "fragment_home");
                return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_new_stories:
                checkTag(tag, "fragment_new_stories");
                return new FragmentNewStoriesBindingImpl(component, view);
            case R.layout.fragment_premium:
                checkTag(tag, "fragment_premium");
                return new FragmentPremiumBindingImpl(component, view);
            case R.layout.item_home_story:
                checkTag(tag, "item_home_story");
                return new ItemHomeStoryBindingImpl(component, view);
            case R.layout.item_home_story_empty:
                checkTag(tag, "item_home_story_empty");
                return new ItemHomeStoryEmptyBindingImpl(component, view);
            case R.layout.item_new_stories_group:
                checkTag(tag, "item_new_stories_group");
                return new ItemNewStoriesGroupBindingImpl(component, view);
            case R.layout.item_new_story:
                checkTag(tag, "item_new_story");
                return new ItemNewStoryBindingImpl(component, view);
            case R.layout.toolbar_new_stories:
                checkTag(tag, "toolbar_new_stories");
                return new ToolbarNewStoriesBindingImpl(component, view);
            case R.layout.fragment_open_source:
                checkTag(tag, "fragment_open_source");
                return new FragmentOpenSourceBindingImpl(component, view);
            case R.layout.fragment_settings:
                checkTag(tag, "fragment_settings");
                return new FragmentSettingsBindingImpl(component, view);
            case R.layout.fragment_web_view:
                checkTag(tag, "fragment_web_view");
                return new FragmentWebViewBindingImpl(component, view);
            case R.layout.fragment_welcome:
                checkTag(tag, "fragment_welcome");
                return new FragmentWelcomeBindingImpl(component, view);
            case R.layout.item_library:
                checkTag(tag, "item_library");
                return new ItemLibraryBindingImpl(component, view);
            case R.layout.item_settings:
                checkTag(tag, "item_settings");
                return new ItemSettingsBindingImpl(component, view);
            case R.layout.item_settings_version:
                checkTag(tag, "item_settings_version");
                return new ItemSettingsVersionBindingImpl(component, view);
            case R.layout.item_story_option:
                checkTag(tag, "item_story_option");
                return new ItemStoryOptionBindingImpl(component, view);
            case R.layout.item_welcome_story:
                checkTag(tag, "item_welcome_story");
                return new ItemWelcomeStoryBindingImpl(component, view);
            // The editor layouts and the item layouts after them follow the same
            // check-then-construct pattern; nothing here depends on which screen inflated the
            // view.
            case R.layout.fragment_editor:
                checkTag(tag, "fragment_editor");
                return new FragmentEditorBindingImpl(component, view);
            case R.layout.toolbar_editor:
                checkTag(tag, "toolbar_editor");
                return new ToolbarEditorBindingImpl(component, view);
            case R.layout.bottom_sheet_packages:
                checkTag(tag, "bottom_sheet_packages");
                return new BottomSheetPackagesBindingImpl(component, view);
            case R.layout.bottom_sheet_permission_request_rationale:
                checkTag(tag, "bottom_sheet_permission_request_rationale");
                return new BottomSheetPermissionRequestRationaleBindingImpl(component, view);
            case R.layout.banner_premium:
                checkTag(tag, "banner_premium");
                return new BannerPremiumBindingImpl(component, view);
            case R.layout.editor_text_toolbar:
                checkTag(tag, "editor_text_toolbar");
                return new EditorTextToolbarBindingImpl(component, view);
            case R.layout.fragment_photos_picker:
                checkTag(tag, "fragment_photos_picker");
                return new FragmentPhotosPickerBindingImpl(component, view);
            case R.layout.item_picker_album:
                checkTag(tag, "item_picker_album");
                return new ItemPickerAlbumBindingImpl(component, view);
            case R.layout.item_picker_photo:
                checkTag(tag, "item_picker_photo");
                return new ItemPickerPhotoBindingImpl(component, view);
            case R.layout.item_editor_adjustment:
                checkTag(tag, "item_editor_adjustment");
                return new ItemEditorAdjustmentBindingImpl(component, view);
            case R.layout.item_editor_background_photo:
                checkTag(tag, "item_editor_background_photo");
                return new ItemEditorBackgroundPhotoBindingImpl(component, view);
            case R.layout.item_editor_color:
                checkTag(tag, "item_editor_color");
                return new ItemEditorColorBindingImpl(component, view);
            case R.layout.item_editor_filter:
                checkTag(tag, "item_editor_filter");
                return new ItemEditorFilterBindingImpl(component, view);
            case R.layout.item_editor_filter_none:
                checkTag(tag, "item_editor_filter_none");
                return new ItemEditorFilterNoneBindingImpl(component, view);
            case R.layout.item_editor_pattern_close:
                checkTag(tag, "item_editor_pattern_close");
                return new ItemEditorPatternCloseBindingImpl(component, view);
            case R.layout.item_editor_pattern_group_collapsed:
                checkTag(tag, "item_editor_pattern_group_collapsed");
                return new ItemEditorPatternGroupCollapsedBindingImpl(component, view);
            case R.layout.item_editor_pattern_group_expanded:
                checkTag(tag, "item_editor_pattern_group_expanded");
                return new ItemEditorPatternGroupExpandedBindingImpl(component, view);
            case R.layout.item_editor_pattern_item:
                checkTag(tag, "item_editor_pattern_item");
                return new ItemEditorPatternItemBindingImpl(component, view);
            case R.layout.item_editor_select_photo:
                checkTag(tag, "item_editor_select_photo");
                return new ItemEditorSelectPhotoBindingImpl(component, view);
            // If the id passed in and the inflated root's tag disagree, for example
            // R.layout.item_text_attribute_font for a root tagged as item_text_attribute_color,
            // checkTag throws rather than building the wrong binding.
            case R.layout.item_text_attribute_font:
                checkTag(tag, "item_text_attribute_font");
                return new ItemTextAttributeFontBindingImpl(component, view);
            case R.layout.item_text_attribute_color:
                checkTag(tag, "item_text_attribute_color");
                return new ItemTextAttributeColorBindingImpl(component, view);
            case R.layout.item_premium_font_collection_one:
                checkTag(tag, "item_premium_font_collection_one");
                return new ItemPremiumFontCollectionOneBindingImpl(component, view);
            // The three view_mosaique layouts are the only ones here whose bindings take an array
            // of roots, so the single view is wrapped in a one-element array. The same three are
            // the only cases in the array overload below, which keeps both entry points
            // consistent.
            case R.layout.view_mosaique:
                checkTag(tag, "view_mosaique");
                return new ViewMosaiqueBindingImpl(component, new View[]{view});
            case R.layout.view_mosaique_editor:
                checkTag(tag, "view_mosaique_editor");
                return new ViewMosaiqueEditorBindingImpl(component, new View[]{view});
            case R.layout.view_mosaique_text:
                checkTag(tag, "view_mosaique_text");
                return new ViewMosaiqueTextBindingImpl(component, new View[]{view});
        }
        // This is reached only for an id with no case, after the tag was found non-null. Callers
        // get null rather than an exception, so an unknown layout is reported differently from a
        // bad tag.
        return null;
    }

    /**
     * Resolves a layout inflated as several roots. Only the three view_mosaique ids are handled,
     * so any other id returns null even when its tag is correct.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any tag is read, so unlike the single-view
        // overload this one never throws for missing input.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first root's tag is read and checked; the other roots go to the binding
        // constructor unchecked here.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The switch dispatches on layoutId alone; the tag only confirms the choice and never
        // selects a case.
        switch (layoutId) {
            // The array is passed on as given, without being copied or reordered by this method.
            case R.layout.view_mosaique:
                checkTag(tag, "view_mosaique");
                return new ViewMosaiqueBindingImpl(component, views);
            case R.layout.view_mosaique_editor:
                checkTag(tag, "view_mosaique_editor");
                return new ViewMosaiqueEditorBindingImpl(component, views);
            case R.layout.view_mosaique_text:
                checkTag(tag, "view_mosaique_text");
                return new ViewMosaiqueTextBindingImpl(component, views);
        }
        // Single-root layouts such as fragment_home end here with null, since this overload has no
        // case for them.
        return null;
    }

    /**
     * Builds the expected tag as layout/ plus the layout name plus _0 and calls equals on that
     * string. A tag of any other type, such as an Integer, is therefore simply unequal and throws
     * the same exception rather than failing on a cast.
     */
    private static void checkTag(Object tag, String layout) {
        if (!("layout/" + layout + "_0").equals(tag)) {
            // The message names both the layout expected and the tag received (converted by string
            // concatenation), so a wrong tag can be matched to the layout that rejected it.
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
    }
}

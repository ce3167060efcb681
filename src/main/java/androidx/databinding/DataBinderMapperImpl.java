package androidx.databinding;

import android.view.View;

import com.obtano.mosaique.ui.common.databinding.ViewMosaiqueTextBindingImpl;
import com.obtano.mosaique.ui.databinding.ViewMosaiqueBindingImpl;
import com.obtano.mosaique.ui.databinding.ViewMosaiqueEditorBindingImpl;
import com.zentenix.story.editor.R;
import com.zentenix.story.editor.databinding.FragmentHomeBindingImpl;
import com.zentenix.story.editor.databinding.FragmentNewStoriesBindingImpl;
import com.zentenix.story.editor.databinding.FragmentPremiumBindingImpl;
import com.zentenix.story.editor.databinding.ItemEditorBackgroundTypeBindingImpl;
import com.zentenix.story.editor.databinding.ItemHomeStoryBindingImpl;
import com.zentenix.story.editor.databinding.ItemHomeStoryEmptyBindingImpl;
import com.zentenix.story.editor.databinding.ItemNewStoriesGroupBindingImpl;
import com.zentenix.story.editor.databinding.ItemNewStoryBindingImpl;
import com.zentenix.story.editor.databinding.ToolbarNewStoriesBindingImpl;

/** The app's layout-to-binding map, as the data-binding generator writes it: each layout's root carries its tag. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (layoutId) {
            case R.layout.item_editor_background_type:
                checkTag(tag, "item_editor_background_type");
                return new ItemEditorBackgroundTypeBindingImpl(component, view);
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
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (layoutId) {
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
        return null;
    }

    private static void checkTag(Object tag, String layout) {
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
    }
}

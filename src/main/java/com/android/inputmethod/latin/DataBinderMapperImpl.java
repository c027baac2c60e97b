/*
 * Builds data-binding objects for this app's layouts. getDataBinder turns a layout resource id
 * into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * against the expected "layout/<name>_0" string before constructing the matching binding class.
 * getLayoutId goes the other way, from such a tag string to the resource id, using a map in a
 * nested holder class. convertBrIdToString reads a one-entry table of binding-variable names, and
 * collectDependencies returns the library's base-adapter mapper as the single dependency.
 */
package com.android.inputmethod.latin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.databinding.ActivityBranchingBindingImpl;
import com.android.inputmethod.latin.databinding.ActivityMainBindingImpl;
import com.android.inputmethod.latin.databinding.ActivityPrivacyPolicyBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentEnableKeyboardBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentKeyboardMainBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentKeyboardSelectionBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentKeyboardTestBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentKeyboardThemeBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentSoundAndVibrationSettingsBindingImpl;
import com.android.inputmethod.latin.databinding.FragmentSpeakAndTranslateBindingImpl;
import com.android.inputmethod.latin.databinding.LayoutLanguageItemBindingImpl;
import com.android.inputmethod.latin.databinding.LayoutLanguageSelectionBottomSheetBindingImpl;
import com.android.inputmethod.latin.databinding.LayoutNativeAdMainBindingImpl;
import com.android.inputmethod.latin.databinding.LayoutNativeAdSplashBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Local layout indices run 1 to 14 with no gaps, and 0 is never used, because SparseIntArray.get
 * returns 0 for a missing key and getDataBinder treats any value of 0 or less as "not a layout of
 * this mapper".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The switch in getDataBinder uses the literal numbers 1 to 14, not these constants, so
     * renumbering a constant also means editing the matching case label.
     */
    private static final int LAYOUT_ACTIVITYBRANCHING = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 3;
    private static final int LAYOUT_FRAGMENTENABLEKEYBOARD = 4;
    private static final int LAYOUT_FRAGMENTKEYBOARDMAIN = 5;
    private static final int LAYOUT_FRAGMENTKEYBOARDSELECTION = 6;
    private static final int LAYOUT_FRAGMENTKEYBOARDTEST = 7;
    private static final int LAYOUT_FRAGMENTKEYBOARDTHEME = 8;
    private static final int LAYOUT_FRAGMENTSOUNDANDVIBRATIONSETTINGS = 9;
    private static final int LAYOUT_FRAGMENTSPEAKANDTRANSLATE = 10;
    private static final int LAYOUT_LAYOUTLANGUAGEITEM = 11;
    private static final int LAYOUT_LAYOUTLANGUAGESELECTIONBOTTOMSHEET = 12;
    private static final int LAYOUT_LAYOUTNATIVEADMAIN = 13;
    private static final int LAYOUT_LAYOUTNATIVEADSPLASH = 14;

    // Maps generated layout resource ids to the local layout indices above
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // The 14 is only an initial capacity equal to the entry count; adding a fifteenth layout
        // still works, because the array grows.
        SparseIntArray result = new SparseIntArray(14);
        // The field is assigned before it is filled, which is harmless: static initialization
        // finishes before any other code can read the field.
        INTERNAL_LAYOUT_ID_LOOKUP = result;
        result.put(R.layout.activity_branching, LAYOUT_ACTIVITYBRANCHING);
        result.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        result.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
        result.put(R.layout.fragment_enable_keyboard, LAYOUT_FRAGMENTENABLEKEYBOARD);
        result.put(R.layout.fragment_keyboard_main, LAYOUT_FRAGMENTKEYBOARDMAIN);
        result.put(R.layout.fragment_keyboard_selection, LAYOUT_FRAGMENTKEYBOARDSELECTION);
        result.put(R.layout.fragment_keyboard_test, LAYOUT_FRAGMENTKEYBOARDTEST);
        result.put(R.layout.fragment_keyboard_theme, LAYOUT_FRAGMENTKEYBOARDTHEME);
        result.put(R.layout.fragment_sound_and_vibration_settings, LAYOUT_FRAGMENTSOUNDANDVIBRATIONSETTINGS);
        result.put(R.layout.fragment_speak_and_translate, LAYOUT_FRAGMENTSPEAKANDTRANSLATE);
        result.put(R.layout.layout_language_item, LAYOUT_LAYOUTLANGUAGEITEM);
        result.put(R.layout.layout_language_selection_bottom_sheet, LAYOUT_LAYOUTLANGUAGESELECTIONBOTTOMSHEET);
        result.put(R.layout.layout_native_ad_main, LAYOUT_LAYOUTNATIVEADMAIN);
        result.put(R.layout.layout_native_ad_splash, LAYOUT_LAYOUTNATIVEADSPLASH);
    }

    /**
     * Holder-class idiom: the JVM initializes this class, and builds sKeys, only the first time
     * getLayoutId touches it, so the tag-to-id map is never built in an app that does not call it.
     * Class initialization also makes the finished map visible to every thread.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys;

        private InnerLayoutIdLookup() {
        }

        static {
            // Each key has the same "layout/<name>_0" form that getDataBinder compares against the
            // view tag, so a tag accepted there maps back to the same layout id here.
            HashMap<String, Integer> result = new HashMap<>(14);
            sKeys = result;
            result.put("layout/activity_branching_0", Integer.valueOf(R.layout.activity_branching));
            result.put("layout/activity_main_0", Integer.valueOf(R.layout.activity_main));
            result.put("layout/activity_privacy_policy_0", Integer.valueOf(R.layout.activity_privacy_policy));
            result.put("layout/fragment_enable_keyboard_0", Integer.valueOf(R.layout.fragment_enable_keyboard));
            result.put("layout/fragment_keyboard_main_0", Integer.valueOf(R.layout.fragment_keyboard_main));
            result.put("layout/fragment_keyboard_selection_0", Integer.valueOf(R.layout.fragment_keyboard_selection));
            result.put("layout/fragment_keyboard_test_0", Integer.valueOf(R.layout.fragment_keyboard_test));
            result.put("layout/fragment_keyboard_theme_0", Integer.valueOf(R.layout.fragment_keyboard_theme));
            result.put("layout/fragment_sound_and_vibration_settings_0", Integer.valueOf(R.layout.fragment_sound_and_vibration_settings));
            result.put("layout/fragment_speak_and_translate_0", Integer.valueOf(R.layout.fragment_speak_and_translate));
            result.put("layout/layout_language_item_0", Integer.valueOf(R.layout.layout_language_item));
            result.put("layout/layout_language_selection_bottom_sheet_0", Integer.valueOf(R.layout.layout_language_selection_bottom_sheet));
            result.put("layout/layout_native_ad_main_0", Integer.valueOf(R.layout.layout_native_ad_main));
            result.put("layout/layout_native_ad_splash_0", Integer.valueOf(R.layout.layout_native_ad_splash));
        }
    }

    /**
     * Lazily built like InnerLayoutIdLookup. The table has one entry, so convertBrIdToString
     * returns a name only for id 0.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        private InnerBrLookup() {
        }

        static {
            SparseArray<String> result = new SparseArray<>(1);
            sKeys = result;
            result.put(0, "_all");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id that was never registered, the lookup returns 0; for example, a layout
        // belonging to another module gives 0, and the method returns null without reading the
        // view's tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is checked only after the layout is known to belong to this mapper. A registered
        // layout whose root has no tag fails with a RuntimeException instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag. A tag that is not a String, or a String with another
        // name or suffix (for example "layout/activity_main_1" for case 2), falls through to the
        // IllegalArgumentException, whose message includes the tag's string form.
        switch (localizedLayoutId) {
            case 1:
                // The literal is the receiver of equals, so a non-String tag just compares unequal
                // instead of throwing a ClassCastException.
                if ("layout/activity_branching_0".equals(tag)) {
                    return new ActivityBranchingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_branching is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_privacy_policy_0".equals(tag)) {
                    return new ActivityPrivacyPolicyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_enable_keyboard_0".equals(tag)) {
                    return new FragmentEnableKeyboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enable_keyboard is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_keyboard_main_0".equals(tag)) {
                    return new FragmentKeyboardMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_main is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_keyboard_selection_0".equals(tag)) {
                    return new FragmentKeyboardSelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_selection is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_keyboard_test_0".equals(tag)) {
                    return new FragmentKeyboardTestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_test is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_keyboard_theme_0".equals(tag)) {
                    return new FragmentKeyboardThemeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_keyboard_theme is invalid. Received: " + tag);
            case 9:
                if ("layout/fragment_sound_and_vibration_settings_0".equals(tag)) {
                    return new FragmentSoundAndVibrationSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sound_and_vibration_settings is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_speak_and_translate_0".equals(tag)) {
                    return new FragmentSpeakAndTranslateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_speak_and_translate is invalid. Received: " + tag);
            case 11:
                if ("layout/layout_language_item_0".equals(tag)) {
                    return new LayoutLanguageItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_language_item is invalid. Received: " + tag);
            case 12:
                if ("layout/layout_language_selection_bottom_sheet_0".equals(tag)) {
                    return new LayoutLanguageSelectionBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_language_selection_bottom_sheet is invalid. Received: " + tag);
            case 13:
                if ("layout/layout_native_ad_main_0".equals(tag)) {
                    return new LayoutNativeAdMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_native_ad_main is invalid. Received: " + tag);
            case 14:
                if ("layout/layout_native_ad_splash_0".equals(tag)) {
                    return new LayoutNativeAdSplashBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_native_ad_splash is invalid. Received: " + tag);
            // INTERNAL_LAYOUT_ID_LOOKUP holds only the values 1 to 14, so this branch is reached
            // only if a lookup entry is added without a matching case.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-root variant builds no binding for any layout and always ends by returning
        // null. It only throws when the array has at least one view, the layout is registered
        // here, and the first view has no tag. A null or empty array, or an unregistered layout,
        // returns null without any check.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag returns 0 without a lookup, and so does a tag absent from sKeys. Callers
        // therefore get 0, never null, for any tag this mapper does not know.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        // Unboxes the stored resource id; for "layout/activity_main_0" this is the value of
        // R.layout.activity_main.
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, so 0 gives "_all" and every other id
        // gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // A new list and a new library mapper are created on every call, so callers do not share
        // the returned list. The capacity of 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

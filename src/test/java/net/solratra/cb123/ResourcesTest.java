/*
 * Checks that every layout named in one list inflates under the app theme, and that a fixed set of
 * generated view ids still equal literal numbers. The layout test looks up each name by reflection
 * on R.layout and inflates it into a throwaway parent. It records each failure's innermost cause
 * instead of stopping at the first one. It then compares the collected list with an empty list, so
 * a single run shows every broken layout in the assertion message.
 */
package net.solratra.cb123;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resources the code names: every layout it inflates, and the ids it names by number.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** The layouts the code names (R.layout.*). */
    private static final String LAYOUTS = "activity_element_shareelementgroup activity_login_register activity_main"
            + " activity_mine_basicinformation activity_mine_element_community activity_mine_element_detail"
            + " activity_mine_element_share activity_mine_nick_birthday_edit activity_mine_openvip"
            + " activity_mine_orderlist activity_mine_vip activity_searchbar activity_start activity_stock_detail"
            + " activity_stock_focus_history activity_stock_my_collection_result activity_stock_ranking_result"
            + " activity_stock_raw_cb activity_stock_whole_trend_history activity_webview dialog_comments"
            + " dialog_datepicker dialog_pay dialog_privacy_item dialog_sex_item dialog_share_item"
            + " fragment_cb_filter_confirm fragment_collection_element fragment_main_home fragment_main_me"
            + " include_easy_player include_vip_combo_group_item include_vip_combo_item item_element_share_covers"
            + " item_element_share_secret item_fragment_collection_community item_mine_musiccollection_list"
            + " item_one_row_value_list item_stock_focus_history_list item_stock_home_list item_stock_list"
            + " item_wholetrend_predstock_list privacy_fisrt_start_tt tree_item";

    @Test
    public void everyLayoutInflates() throws Exception {
        // The theme wrapper lets layouts that use theme attributes resolve them; the bare
        // application context would not carry AppTheme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent only supplies layout params for each root; attachToRoot is false below, so
        // nothing is ever added to it.
        FrameLayout parent = new FrameLayout(context);
        List<String> failures = new ArrayList<>();
        // Names are separated by exactly one space; a doubled space would yield an empty name,
        // which getField rejects and which is then reported as a failure.
        for (String name : LAYOUTS.split(" ")) {
            try {
                // A name with no R.layout field throws NoSuchFieldException here and is reported
                // like an inflation error; getInt(null) works because the fields are static.
                inflater.inflate(R.layout.class.getField(name).getInt(null), parent, false);
            } catch (Exception | LinkageError e) {
                // Inflation errors usually arrive wrapped, so the chain is followed to its
                // innermost cause, which names the real problem.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        // Comparing with an empty list rather than asserting isEmpty makes a failure print every
        // collected entry.
        assertEquals(new ArrayList<String>(), failures);
    }

    /** MeFragment, ElementDetailActivity and three dialogs name these ids by number in @OnClick. */
    @Test
    public void pinnedIdsKeepTheNumbersInTheCode() {
        // Generated ids can shift when resources are added or removed; if one does, the literal in
        // its @OnClick no longer points at this view and that click handler silently stops firing.
        assertEquals(2131230983, R.id.ll_basininformation);
        assertEquals(2131230985, R.id.ll_collection);
        assertEquals(2131231011, R.id.ll_vip);
        assertEquals(2131231075, R.id.rl_about);
        assertEquals(2131231077, R.id.rl_clearcache);
        assertEquals(2131231079, R.id.rl_data_download);
        assertEquals(2131231080, R.id.rl_myorder);
        assertEquals(2131231082, R.id.rl_privacy_protocol);
        assertEquals(2131231083, R.id.rl_service_protocol);
        assertEquals(2131231230, R.id.tv_cancel);
        assertEquals(2131231243, R.id.tv_data_download);
        assertEquals(2131231254, R.id.tv_feedback_default);
        assertEquals(2131231255, R.id.tv_feedback_default2);
        assertEquals(2131231343, R.id.tv_vip_stauts);
    }
}

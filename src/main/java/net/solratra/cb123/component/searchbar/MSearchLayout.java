/*
 * Inflates its layout into itself and, in the constructor, wires the back, search and clear
 * buttons and the keyboard's search action. initData supplies the listener that every action
 * reports to, so it comes before user input. History and hot rows are plain TextViews whose click
 * listener is this layout, and onClick's default branch searches their text. historyList is the
 * layout's own list, reordered by search and emptied by clear.
 */
package net.solratra.cb123.component.searchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.utils.DeviceUtils;

/**
 * A search box with history and hot rows. Searching (button, keyboard action or a tapped row)
 * reports the text to Search and puts it first in the history, which goes to SaveOldData.
 */
public class MSearchLayout extends LinearLayout implements View.OnClickListener {
    private final EditText et_search;
    private final LinearLayout ll_search_history;
    private final LinearLayout ll_search_hot;
    private ArrayList<String> historyList = new ArrayList<>();
    private setSearchCallBackListener callBackListener;

    public MSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.msearch_layout, this, true);
        et_search = findViewById(R.id.et_search);
        ll_search_history = findViewById(R.id.ll_search_history);
        ll_search_hot = findViewById(R.id.ll_search_hot);
        findViewById(R.id.tv_search_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_search_clear).setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false, leaving them to the editor's own handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the rows and sets the listener; the history is copied, so a fixed-size list is fine.
     */
    public void initData(List<String> historyList, List<String> hotList, setSearchCallBackListener callBackListener) {
        this.historyList = new ArrayList<>(historyList);
        this.callBackListener = callBackListener;
        showRows(ll_search_history, this.historyList);
        showRows(ll_search_hot, hotList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_back:
                callBackListener.Back();
                break;
            case R.id.tv_search:
                search(et_search.getText().toString());
                break;
            case R.id.tv_search_clear:
                // The list is emptied and the rows redrawn before the listener is told.
                historyList.clear();
                showRows(ll_search_history, historyList);
                callBackListener.ClearOldData();
                break;
            default:
                // a history or hot row
                search(((TextView) v).getText().toString());
                break;
        }
    }

    /**
     * Blank text is not searched.
     */
    private void search(String text) {
        // Trimming means "  cat " is searched and stored as "cat".
        text = text.trim();
        if (text.isEmpty()) {
            return;
        }
        // The trimmed text goes back into the box, with the cursor at its end.
        et_search.setText(text);
        et_search.setSelection(text.length());
        callBackListener.Search(text);
        // Removing first keeps each term once and moves a repeat to the front: [a, b, c] searched
        // with b becomes [b, a, c]. The list has no cap.
        historyList.remove(text);
        historyList.add(0, text);
        showRows(ll_search_history, historyList);
        // The listener gets the layout's own list, not a copy.
        callBackListener.SaveOldData(historyList);
    }

    /**
     * Rebuilds every row each time, with 16 dp side padding and 8 dp top and bottom padding.
     */
    private void showRows(LinearLayout container, List<String> texts) {
        container.removeAllViews();
        int padding = DeviceUtils.dip2px(getContext(), 8);
        for (String text : texts) {
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setPadding(2 * padding, padding, 2 * padding, padding);
            row.setOnClickListener(this);
            container.addView(row);
        }
    }

    public interface setSearchCallBackListener {
        void Back();

        void Search(String inputText);

        void ClearOldData();

        void SaveOldData(ArrayList<String> allOldData);
    }
}

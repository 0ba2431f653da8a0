/*
 * Stand-in for com.mypopsy.widget.FloatingSearchView (its library is not served here): a search bar
 * (icon, text field and the menu named by app:fsv_menu) above a suggestion list that shows while
 * search mode is active. Focusing the text field enters search mode; setActivated(false) leaves it.
 */
package com.mypopsy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mypopsy.widget.internal.ViewUtils;

public class FloatingSearchView extends LinearLayout {

    public interface OnIconClickListener {
        void onNavigationClick();
    }

    public interface OnSearchListener {
        void onSearchAction(CharSequence text);
    }

    public interface OnSearchFocusChangedListener {
        void onFocusChanged(boolean focused);
    }

    private final ImageView iconView;
    private final EditText searchText;
    private final ActionMenuView menuView;
    private final RecyclerView suggestionList;
    private OnSearchFocusChangedListener focusChangedListener;

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Takes the window's first focus itself, so that search mode starts only when the text
        // field is focused.
        setFocusableInTouchMode(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        bar.addView(iconView, new LayoutParams(ViewUtils.dpToPx(48), ViewUtils.dpToPx(48)));
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setBackground(null);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        searchText.setHint(a.getText(0));
        a.recycle();
        bar.addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        menuView = new ActionMenuView(context);
        bar.addView(menuView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        suggestionList = new RecyclerView(context);
        suggestionList.setLayoutManager(new LinearLayoutManager(context));
        suggestionList.setBackgroundColor(Color.WHITE);
        suggestionList.setVisibility(GONE);
        addView(suggestionList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("fsv_menu".equals(attrs.getAttributeName(i))) {
                new SupportMenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menuView.getMenu());
            }
        }

        searchText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setActivated(true);
            }
            if (focusChangedListener != null) {
                focusChangedListener.onFocusChanged(hasFocus);
            }
        });
    }

    /**
     * Enters (true) or leaves (false) search mode: the suggestion list shows only in search mode.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        suggestionList.setVisibility(activated ? VISIBLE : GONE);
        if (activated) {
            searchText.requestFocus();
        } else {
            searchText.clearFocus();
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        suggestionList.setAdapter(adapter);
    }

    public void showLogo(boolean show) {
        // The stand-in has no logo to show.
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void showIcon(boolean show) {
        iconView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        iconView.setOnClickListener(v -> listener.onNavigationClick());
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            listener.onSearchAction(searchText.getText());
            return true;
        });
    }

    public void setOnSearchFocusChangedListener(OnSearchFocusChangedListener listener) {
        focusChangedListener = listener;
    }

    public void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener listener) {
        menuView.setOnMenuItemClickListener(listener);
    }

    public Menu getMenu() {
        return menuView.getMenu();
    }

    public Editable getText() {
        return searchText.getText();
    }

    public void setText(CharSequence text) {
        searchText.setText(text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        searchText.addTextChangedListener(watcher);
    }
}

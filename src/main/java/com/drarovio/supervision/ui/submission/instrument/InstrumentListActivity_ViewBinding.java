/*
 * Connects InstrumentListActivity's annotated view fields to the views in its layout and later
 * releases them. The constructors look up each id under the given root and cast it to the field's
 * type. Butter Knife's findRequiredViewAsType throws if a view is missing or of another type.
 * unbind nulls the same fields once and throws if called again, and the activity's mBar null
 * checks depend on that clearing.
 */
package com.drarovio.supervision.ui.submission.instrument;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.SearchView;
import com.drarovio.supervision.common.view.topmenu.BureauKindMenu;

public class InstrumentListActivity_ViewBinding implements Unbinder {
    private InstrumentListActivity target;

    public InstrumentListActivity_ViewBinding(InstrumentListActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public InstrumentListActivity_ViewBinding(InstrumentListActivity target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", ImageButton.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mWebView'", WebView.class);
        target.mBar = Utils.findRequiredViewAsType(source, R.id.common_web_pbar, "field 'mBar'", ProgressBar.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mBureauKindMenu = Utils.findRequiredViewAsType(source, R.id.areakindmenu, "field 'mBureauKindMenu'", BureauKindMenu.class);
    }

    @Override
    public void unbind() {
        InstrumentListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means the binding no longer holds the activity once unbind
        // returns.
        this.target = null;

        target.mBtnBack = null;
        target.txtTitle = null;
        target.mContainer = null;
        target.mBtnSearch = null;
        target.mSearchView = null;
        target.mWebView = null;
        target.mBar = null;
        target.mSwipeToLoadLayout = null;
        target.mBureauKindMenu = null;
    }
}

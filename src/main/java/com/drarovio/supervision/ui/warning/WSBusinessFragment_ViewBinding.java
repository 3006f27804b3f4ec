/*
 * Binds the views of a WSBusinessFragment by resource id, storing each one in the matching
 * fragment field, and clears them all again on unbind. The constructor does the lookup against the
 * given root view, and unbind may be called only once afterwards.
 */
package com.drarovio.supervision.ui.warning;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;

public class WSBusinessFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind knows which fragment to clear; set to null by unbind, which marks the
     * bindings as released.
     */
    private WSBusinessFragment target;

    public WSBusinessFragment_ViewBinding(WSBusinessFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has a different type, so the layout must contain all seventeen ids.
        target.mAreaKindMenu = Utils.findRequiredViewAsType(source, R.id.areakindmenu, "field 'mAreaKindMenu'", StatisticsMenuView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.webLayout, "field 'mWebLayout'", FrameLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'mBar'", ProgressBar.class);
        target.foodTitle = Utils.findRequiredViewAsType(source, R.id.food_business_title, "field 'foodTitle'", TextView.class);
        target.foodRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_business_recyclerView, "field 'foodRecyclerView'", RecyclerView.class);
        target.circulationTitle = Utils.findRequiredViewAsType(source, R.id.circulation_business_title, "field 'circulationTitle'", TextView.class);
        target.circulationRecyclerView = Utils.findRequiredViewAsType(source, R.id.circulation_business_recyclerView, "field 'circulationRecyclerView'", RecyclerView.class);
        target.productionTitle = Utils.findRequiredViewAsType(source, R.id.production_business_title, "field 'productionTitle'", TextView.class);
        target.productionRecyclerView = Utils.findRequiredViewAsType(source, R.id.production_business_recyclerView, "field 'productionRecyclerView'", RecyclerView.class);
        target.drugTitle = Utils.findRequiredViewAsType(source, R.id.drug_business_title, "field 'drugTitle'", TextView.class);
        target.drugRecyclerView = Utils.findRequiredViewAsType(source, R.id.drug_business_recyclerView, "field 'drugRecyclerView'", RecyclerView.class);
        target.instrumentTitle = Utils.findRequiredViewAsType(source, R.id.instrument_business_title, "field 'instrumentTitle'", TextView.class);
        target.instrumentRecyclerView = Utils.findRequiredViewAsType(source, R.id.instrument_business_recyclerView, "field 'instrumentRecyclerView'", RecyclerView.class);
        target.cosmeticsTitle = Utils.findRequiredViewAsType(source, R.id.cosmetics_business_title, "field 'cosmeticsTitle'", TextView.class);
        target.cosmeticsRecyclerView = Utils.findRequiredViewAsType(source, R.id.cosmetics_business_recyclerView, "field 'cosmeticsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WSBusinessFragment target = this.target;
        // A second call finds target already null and throws, so unbind must be paired with
        // exactly one construction.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the views; this is why the fragment's page callbacks check
        // mBar for null before using it.
        target.mAreaKindMenu = null;
        target.mNestedScrollView = null;
        target.mWebLayout = null;
        target.mWebView = null;
        target.mBar = null;
        target.foodTitle = null;
        target.foodRecyclerView = null;
        target.circulationTitle = null;
        target.circulationRecyclerView = null;
        target.productionTitle = null;
        target.productionRecyclerView = null;
        target.drugTitle = null;
        target.drugRecyclerView = null;
        target.instrumentTitle = null;
        target.instrumentRecyclerView = null;
        target.cosmeticsTitle = null;
        target.cosmeticsRecyclerView = null;
    }
}

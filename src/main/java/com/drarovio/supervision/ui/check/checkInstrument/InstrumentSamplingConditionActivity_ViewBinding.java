/*
 * Links the view fields of InstrumentSamplingConditionActivity to its inflated layout and clears
 * them again. The constructor looks up each view by id and casts it to its field's type. unbind
 * sets the target and every field to null, and it can run only once.
 */
package com.drarovio.supervision.ui.check.checkInstrument;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class InstrumentSamplingConditionActivity_ViewBinding implements Unbinder {
  private InstrumentSamplingConditionActivity target;

  public InstrumentSamplingConditionActivity_ViewBinding(InstrumentSamplingConditionActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  public InstrumentSamplingConditionActivity_ViewBinding(InstrumentSamplingConditionActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
    // name goes into that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.tvSaminsOrg = Utils.findRequiredViewAsType(source, R.id.condition_tv_saminsOrg, "field 'tvSaminsOrg'", TextView.class);
    target.enterpriseTxt = Utils.findRequiredViewAsType(source, R.id.condition_txt_enterprise, "field 'enterpriseTxt'", TextView.class);
    target.rvSupervisor = Utils.findRequiredViewAsType(source, R.id.rv_supervisor, "field 'rvSupervisor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InstrumentSamplingConditionActivity target = this.target;
    // A second call to unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.tvSaminsOrg = null;
    target.enterpriseTxt = null;
    target.rvSupervisor = null;
  }
}

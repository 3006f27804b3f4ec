/*
 * Binds the title, playback and event TextViews of a CameraListAdapter.CameraListHolder for
 * ButterKnife by looking each up by id in the row view. unbind sets them back to null.
 */
package com.drarovio.supervision.adapter.camera;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class CameraListAdapter$CameraListHolder_ViewBinding implements Unbinder {
  private CameraListAdapter.CameraListHolder target;

  @UiThread
  public CameraListAdapter$CameraListHolder_ViewBinding(CameraListAdapter.CameraListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or the view is not a
    // TextView.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemPlayback = Utils.findRequiredViewAsType(source, R.id.item_playback, "field 'itemPlayback'", TextView.class);
    target.itemEvent = Utils.findRequiredViewAsType(source, R.id.item_event, "field 'itemEvent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraListAdapter.CameraListHolder target = this.target;
    // Only one unbind is allowed per binding: target is cleared before the fields, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemPlayback = null;
    target.itemEvent = null;
  }
}

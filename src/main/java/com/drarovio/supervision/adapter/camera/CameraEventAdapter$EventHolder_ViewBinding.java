/*
 * Connects the four FormTextView fields and the MultiImageView of a CameraEventAdapter.EventHolder
 * to their views in an item row for ButterKnife. unbind later nulls all five fields.
 */
package com.drarovio.supervision.adapter.camera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.MultiImageView;

public class CameraEventAdapter$EventHolder_ViewBinding implements Unbinder {
  private CameraEventAdapter.EventHolder target;

  @UiThread
  public CameraEventAdapter$EventHolder_ViewBinding(CameraEventAdapter.EventHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, quoting the field name, if the id is missing or the view has a
    // different class.
    target.itemEnterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'itemEnterpriseName'", FormTextView.class);
    target.itemCameraName = Utils.findRequiredViewAsType(source, R.id.camera_name, "field 'itemCameraName'", FormTextView.class);
    target.itemEventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'itemEventName'", FormTextView.class);
    target.itemEventTime = Utils.findRequiredViewAsType(source, R.id.event_time, "field 'itemEventTime'", FormTextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'multiImageView'", MultiImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraEventAdapter.EventHolder target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEnterpriseName = null;
    target.itemCameraName = null;
    target.itemEventName = null;
    target.itemEventTime = null;
    target.multiImageView = null;
  }
}

/*
 * Attaches the title TextView of an ArticleListAdapter.ArticleListHolder from its row view for
 * ButterKnife, and unbind clears it.
 */
package com.drarovio.supervision.adapter.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class ArticleListAdapter$ArticleListHolder_ViewBinding implements Unbinder {
  private ArticleListAdapter.ArticleListHolder target;

  @UiThread
  public ArticleListAdapter$ArticleListHolder_ViewBinding(
      ArticleListAdapter.ArticleListHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.article_list_item_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListAdapter.ArticleListHolder target = this.target;
    // Guards against unbinding twice, since the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}

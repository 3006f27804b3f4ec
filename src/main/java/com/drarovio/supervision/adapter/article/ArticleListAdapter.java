/*
 * Shows ArticleInfo entries from the base adapter's list as single title rows, each prefixed with
 * its level in brackets. A tap passes the tapped ArticleInfo to the base adapter's click listener.
 */
package com.drarovio.supervision.adapter.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.struct.article.ArticleInfo;

public class ArticleListAdapter extends BaseRecyclerViewAdapter {

    public ArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_article_list, parent, false);
        return new ArticleListHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ArticleListHolder) {
            ArticleListHolder articleHolder = (ArticleListHolder) holder;

            final ArticleInfo info = (ArticleInfo) mList.get(position);
            // Level 2 with title Notice gives "[2] Notice". String concatenation turns a null
            // level or title into the text "null".
            String text = "[" + info.getLevel() + "] " + info.getTitle();
            articleHolder.title.setText(text);

            articleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check runs on each tap, so taps made before a listener is set are
                    // ignored.
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(ArticleInfo info);
    }

    static class ArticleListHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.article_list_item_title)
        TextView title;

        public ArticleListHolder(View itemView) {
            super(itemView);
        }
    }
}

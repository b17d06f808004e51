/*
 * Feeds news titles to a LimitScrollerView and builds a fresh row view on each request. setNews
 * replaces the stored items and picks one of three display modes. Each row fills all three text
 * views with the same trimmed title but shows only the one the mode selects, and keeps the news
 * bean as the row's tag.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.NewListBean;
import com.gardario.haofangfa.widget.LimitScrollerView.LimitScrollerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsScrollerAdapter implements LimitScrollerAdapter {

    private Context context;
    /**
     * Starts empty and is never reassigned, so getCount is 0 before setNews is called.
     */
    private List<NewListBean.NewsListBean> newsList = new ArrayList<>();
    private int mode;

    public NewsScrollerAdapter(Context context) {
        this.context = context;
    }

    public void setNews(List<NewListBean.NewsListBean> data, int mode) {
        // The items are copied into this list, so later changes to the caller's list do not appear
        // here until setNews is called again.
        this.mode = mode;
        this.newsList.clear();
        this.newsList.addAll(data);
    }

    @Override
    public int getCount() {
        if (newsList == null) return 0;
        return newsList.size();
    }

    @Override
    public View getView(int position) {
        // A new view is inflated on every call; no view is reused.
        View convertView = LayoutInflater.from(context).inflate(R.layout.limit_scroller_item, null, false);
        TextView viewA = (TextView) convertView.findViewById(R.id.tv_text_a);
        TextView viewB = (TextView) convertView.findViewById(R.id.tv_text_b);
        TextView viewC = (TextView) convertView.findViewById(R.id.tv_text_c);
        // 三种模式样式
        if (mode == 0) {
            viewA.setVisibility(View.VISIBLE);
            viewB.setVisibility(View.GONE);
            viewC.setVisibility(View.GONE);
        } else if (mode == 1) {
            viewA.setVisibility(View.GONE);
            viewB.setVisibility(View.VISIBLE);
            viewC.setVisibility(View.GONE);
        } else if (mode == 2) {
            viewA.setVisibility(View.GONE);
            viewB.setVisibility(View.GONE);
            viewC.setVisibility(View.VISIBLE);
        }
        // The row's tag holds the whole news bean for this position.
        convertView.setTag(newsList.get(position));
        viewA.setText(newsList.get(position).getTitle().trim());
        viewB.setText(newsList.get(position).getTitle().trim());
        viewC.setText(newsList.get(position).getTitle().trim());
        return convertView;
    }
}

/*
 * Reports playback chapter selection by position, along with the full selection and select-all
 * sets and their flags.
 */
package com.gardario.haofangfa.listener;

import com.gardario.haofangfa.bean.PlayChapterPageListBean;

import java.util.Set;

public interface PlayChapterSelectListener {

    void onItemSelect(Object object, int position);

    void onSelectionChanged(Set<PlayChapterPageListBean.DataBean> mSelection, boolean isSelect);

    void onItemUnselect(Object object, int position);

    void onSelectAllChanged(Set<PlayChapterPageListBean.DataBean> mSelectAll, boolean isSelectAll);
}

/*
 * Reports chapter selection: single items selected or unselected by position, plus the full
 * selection and select-all sets with their flags.
 */
package com.gardario.haofangfa.listener;

import com.gardario.haofangfa.bean.CourseChapterListBean1;

import java.util.Set;

public interface CourseChapterSelectListener {

    void onItemSelect(Object object, int position);

    void onSelectionChanged(Set<CourseChapterListBean1.CourseChapterListBean> mSelection, boolean isSelect);

    void onItemUnselect(Object object, int position);

    void onSelectAllChanged(Set<CourseChapterListBean1.CourseChapterListBean> mSelectAll, boolean isSelectAll);
}

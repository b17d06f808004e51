/*
 * Lets the user pick a country dialling code and returns it to the calling screen. onCreate
 * requests the code list through LoginViewModel with the application token. loadSuccess parses the
 * JSON string from the response into countryList, gives each entry an uppercase first-letter key
 * from its pinyin, sorts by that key and refreshes the list. Picking a letter on the side bar
 * scrolls to the first matching entry. Tapping an entry sends its tel value back under "code" with
 * result code 100 and finishes.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SelectCountryBean;
import com.gardario.haofangfa.bean.SelectCountryCodeBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;
import com.gardario.haofangfa.widget.side.PinyinUtils;
import com.gardario.haofangfa.widget.side.SideBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SelectCountryActivity extends BaseActivity implements LoadStateListener {


    private RecyclerView countryRecycler;
    private SideBar sideBar;
    private List<SelectCountryCodeBean> countryList;
    private CommonAdapter<SelectCountryCodeBean> countryAdapter;


    /**
     * Returns the LoginViewModel from the shared factory; mViewModel is cast to LoginViewModel
     * throughout this class.
     */
    @Override
    public IViewModel getViewModel() {
        return getLoginViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        // initSideBar also looks up countryRecycler, so it has to run before initCountryRecycler
        // sets that view's layout manager and adapter.
        initSideBar();
        requestCountryCodes();
        initCountryRecycler();

        ((LoginViewModel) mViewModel).setUiListener(this);

        pageName = "选择您的国家/地区";
        initHeader();
        setHeadTitle("选择您的国家/地区");

    }

    private void initSideBar() {
        countryRecycler = findViewById(R.id.side_recycle);

        sideBar = findViewById(R.id.sideBar);
        sideBar.setItemSelectedListener(new SideBar.SideBarItemListener() {
            @Override
            public void onItemSelected(String s) {
                int position = findPositionByLetter(s);
                ToastUtil.showShortToast(s);
                // -1 means no entry starts with that letter, and the list stays where it is;
                // otherwise the entry is scrolled to the very top with offset 0, not just into
                // view.
                if (position != -1) {
                    countryRecycler.scrollToPosition(position);
                    ((LinearLayoutManager) countryRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    private void requestCountryCodes() {
        ((LoginViewModel) mViewModel).getCountryCode(ECApplication.getInstance().getToken());
    }

    private void initCountryRecycler() {
        countryList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        countryRecycler.setLayoutManager(layoutManager);
        countryAdapter = new CommonAdapter<SelectCountryCodeBean>(this, R.layout.item_activity_select_country, countryList) {
            @Override
            protected void convert(ViewHolder holder, SelectCountryCodeBean selectCountry, int position) {
                holder.setText(R.id.tv_country_name, selectCountry.getName());
                holder.setText(R.id.tv_country_code, selectCountry.getTel());
            }
        };


        countryRecycler.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent result = new Intent();
                // The position indexes countryList, which loadSuccess sorts before notifying the
                // adapter, so it matches the row that was tapped.
                result.putExtra("code", countryList.get(position).getTel());
                setResult(100, result);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public void loadSuccess(int code, Object data) {
        // Only responses tagged 162 are handled.
        if (code == 162) {
            if (data instanceof SelectCountryBean) {
                SelectCountryBean selectCountryBean = (SelectCountryBean) data;
                String s = selectCountryBean.getCountryCode();
                if (s != null) {
                    try {
                        List<SelectCountryCodeBean> codes = new Gson().fromJson(s, new TypeToken<List<SelectCountryCodeBean>>() {
                        }.getType());
                        // A null, empty or unparsable country string leaves the earlier list in
                        // place, because the exception is caught and ignored; the key and sort
                        // steps below still run over that list.
                        if (codes != null && codes.size() > 0) {
                            countryList.clear();
                            countryList.addAll(codes);
                        }
                    } catch (Exception e) {
                    }
                }
                //设置 简拼
                for (SelectCountryCodeBean bean : countryList) {
                    // Example: a name whose pinyin starts with "z" gets the key "Z"; a first
                    // character that is not a letter, digit or underscore gets "#".
                    String firstLetter = PinyinUtils.getInstance().toPinyin(bean.getName()).substring(0, 1);
                    if (firstLetter.matches("\\w")) {
                        bean.setShortX(firstLetter.toUpperCase());
                    } else {
                        bean.setShortX("#");
                    }
                }
                Collections.sort(countryList, new CountryComparator());
                countryAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void loadFailure(int code, String errorMsg) {
        LogUtils.logDebug("loadFailure = " + errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public LoginViewModel getLoginViewModel() {
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }

    /**
     * Walks countryList in order and returns the index of the first entry whose pinyin begins with
     * the given uppercase letter, or -1 when none does; the walk stops at the first entry with no
     * pinyin, so entries after it are not checked.
     */
    public int findPositionByLetter(String letter) {
        Iterator<SelectCountryCodeBean> iterator = countryList.iterator();
        while (iterator.hasNext()) {
            SelectCountryCodeBean node = iterator.next();
            if (node.getPinyin() == null) break;
            if (node.getPinyin().toUpperCase().substring(0, 1).equals(letter)) {
                return countryList.indexOf(node);

            }
        }
        return -1;
    }

    public class CountryComparator implements Comparator {
        @Override
        public int compare(Object p1, Object p2) {
            return compareShortX((SelectCountryCodeBean) p1, (SelectCountryCodeBean) p2);
        }

        /**
         * Equal keys compare as 0, "@" sorts before every other key, "#" sorts after every other
         * key, and all other keys fall back to String order; for example "B" against "#" gives -1,
         * so "B" comes first.
         */
        public int compareShortX(SelectCountryCodeBean p1, SelectCountryCodeBean p2) {
            if (p1.getShortX().equals(p2.getShortX())) {
                return 0;
            } else if (p1.getShortX().equals("@") || p2.getShortX().equals("#")) {
                return -1;
            } else if (p1.getShortX().equals("#") || p2.getShortX().equals("@")) {
                return 1;
            } else {
                return p1.getShortX().compareTo(p2.getShortX());
            }
        }
    }
}

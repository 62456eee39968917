/*
 * Drives a sort bar for a fan search list and reports each choice to an OnsortClickLister as a
 * pair of sort type and value. Two sections open popup lists built by setSortAll and
 * setSortLevels, and two sections toggle between two directions, with the current direction kept
 * in each layout's view tag. Icons and text colours are switched so that only one of the two
 * toggle sections looks active. The setters read getActivity() and register callbacks that use
 * bound views, so they must be called after onCreateView. Until they are called, taps on the popup
 * sections do nothing.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.search.AutoPopupCheckboxView;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.base.ColorUtil;

import java.util.LinkedList;

public class SearchFansViewFragment extends BaseFragment {

    /**
     * Both lists start empty and are replaced by reference with the lists passed to setSortAll and
     * setSortLevels.
     */
    LinkedList<SortModel> sortAll = new LinkedList<>();
    LinkedList<SortModel> sortLevels = new LinkedList<>();
    /**
     * These views are filled by ButterKnife.bind in onCreateView and become null once the
     * binding's unbind runs; the click handler and popup callbacks below read them.
     */
    @BindView(R.id.search_result_zh_img)
    ImageView search_result_zh_img;
    @BindView(R.id.yongjin_1)
    ImageView yongjin_1;
    @BindView(R.id.yongjin_2)
    ImageView yongjin_2;
    @BindView(R.id.xiaoliang_1)
    ImageView xiaoliang_1;
    @BindView(R.id.xiaoliang_2)
    ImageView xiaoliang_2;
    @BindView(R.id.yhdj_1)
    ImageView yhdj_1;
    @BindView(R.id.search_result_zh_text)
    TextView search_result_zh_text;
    @BindView(R.id.search_result_yjbl_txt)
    TextView search_result_yjbl_txt;
    @BindView(R.id.search_result_ddsl_txt)
    TextView search_result_ddsl_txt;
    @BindView(R.id.search_result_yhdj_txt)
    TextView search_result_yhdj_txt;

    @BindView(R.id.search_result_zh_layout)
    LinearLayout search_result_zh_layout;

    @BindView(R.id.sort_layout)
    LinearLayout sort_layout;
    @BindView(R.id.search_result_zongzhuan_layout)
    LinearLayout search_result_zongzhuan_layout;

    @BindView(R.id.search_result_ddsl_layout)
    LinearLayout search_result_ddsl_layout;
    @BindView(R.id.search_result_yhdj_layout)
    LinearLayout search_result_yhdj_layout;

    /**
     * Null until setSortAll or setSortLevels runs; onSortClick checks for null, so taps on those
     * sections are ignored before then.
     */
    private AutoPopupCheckboxView zonghe_MiddlePopup;
    private AutoPopupCheckboxView dengji_MiddlePopup;

    /**
     * May stay null; every call site checks it before reporting a choice.
     */
    private OnsortClickLister onsortClickLister;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root's layout params are not resolved
        // against container; the unbinder is kept in the inherited field for later release.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.searchfansviewfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each call builds a new popup over the given list and replaces the earlier one; getActivity()
     * is dereferenced, so calling before the fragment is attached throws a NullPointerException.
     */
    public void setSortAll(LinkedList<SortModel> sortAll) {
        this.sortAll = sortAll;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup gets the full display size in pixels, for example 1080 wide and 1920 high.
        zonghe_MiddlePopup = new AutoPopupCheckboxView(getContext(), dm.widthPixels, dm.heightPixels, sortAll);

        zonghe_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the arrow to the up icon, undoing the down icon set when the popup was
                // opened in onSortClick.
                search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_uporange);

            }
        });

        zonghe_MiddlePopup.setClickListener(new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int i) {
                // Sort type 1 is reported with the chosen index before dismissing, whereas the
                // level popup dismisses first, so here the arrow has not yet been reset when the
                // listener runs.
                if(onsortClickLister!=null){
                    onsortClickLister.onclick(1,i);
                }
                zonghe_MiddlePopup.dismiss();
            }
        });
    }

    /**
     * Mirrors setSortAll for the level popup, which reports sort type 4 and resets the yhdj_1
     * arrow on dismiss.
     */
    public void setSortLevels(LinkedList<SortModel> sortLevels) {

        this.sortLevels = sortLevels;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dengji_MiddlePopup = new AutoPopupCheckboxView(getContext(), dm.widthPixels, dm.heightPixels, sortLevels);

        dengji_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the arrow is reset here; the red text colour set when the popup opened
                // stays.
                yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);

            }
        });

        dengji_MiddlePopup.setClickListener(new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int i) {
                dengji_MiddlePopup.dismiss();
                if(onsortClickLister!=null){
                    onsortClickLister.onclick(4,i);

                }
            }
        });
    }

    public void setOnsortClickLister(OnsortClickLister onsortClickLister) {
        this.onsortClickLister = onsortClickLister;
    }

    /**
     * One handler for all four sort sections, dispatched on the clicked view's id.
     */
    @OnClick({R.id.search_result_zh_layout, R.id.search_result_zongzhuan_layout, R.id.search_result_ddsl_layout, R.id.search_result_yhdj_layout})
    public void onSortClick(View view) {
        switch (view.getId()) {
            case R.id.search_result_zh_layout:
                // The popup opens only when it exists, is not already showing and isSwitch()
                // returns true; in any other case the tap is ignored and the icon stays as it was.
                if (zonghe_MiddlePopup != null && !zonghe_MiddlePopup.isShowing()) {
                    if (zonghe_MiddlePopup.isSwitch()) {
                        search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                        zonghe_MiddlePopup.show(sort_layout);
                    }
                }
                break;
            case R.id.search_result_zongzhuan_layout:  //2代表佣金升降序

              // The tag holds the last direction: "1" after reporting value 1 and "0" after value
              // 2, and any other tag, including none, takes the else branch. With no tag, the
              // first tap reports (2,1) and sets "1", the second reports (2,2) and sets "0", and
              // the third reports (2,1) again.
              if("1".equals(search_result_zongzhuan_layout.getTag())){

                  search_result_zongzhuan_layout.setTag("0");
                  yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                  yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                  if(onsortClickLister!=null)onsortClickLister.onclick(2,2);

              }else{
                  yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                  yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                  search_result_zongzhuan_layout.setTag("1");
                  if(onsortClickLister!=null)onsortClickLister.onclick(2,1);

              }

                // Marks commission as the active section and greys out the sales arrows and text;
                // the sales tag is left alone, so going back to sales continues from its last
                // direction.
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                break;
            case R.id.search_result_ddsl_layout:   //3代表销量升降序

                // Same toggle for sales with values 3 and 4. With no tag, the first tap reports
                // (3,3) and sets "1", and the next reports (3,4) and sets "0".
                if("1".equals(search_result_ddsl_layout.getTag())){

                    search_result_ddsl_layout.setTag("0");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                    if(onsortClickLister!=null)onsortClickLister.onclick(3,4);

                }else{
                    search_result_ddsl_layout.setTag("1");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    if(onsortClickLister!=null)onsortClickLister.onclick(3,3);

                }
                // Greys out the commission arrows and text so that only sales looks active; the
                // commission tag keeps its value.
                yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#D92121"));

               break;
            case R.id.search_result_yhdj_layout:
                // Same gating as the first popup, and it also turns the level text red while the
                // popup opens.
                if (dengji_MiddlePopup != null && !dengji_MiddlePopup.isShowing()) {
                    if (dengji_MiddlePopup.isSwitch()) {
                        search_result_yhdj_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                        yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                        dengji_MiddlePopup.show(sort_layout);

                    }
                }
                break;
        }

    }


    /**
     * sortType is 1 to 4 by section. sortValue is the popup index for types 1 and 4, 1 or 2 for
     * type 2, and 3 or 4 for type 3.
     */
    public interface OnsortClickLister {
        void onclick(int sortType, int sortValue);
    }
}

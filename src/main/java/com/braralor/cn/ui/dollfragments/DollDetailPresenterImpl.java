/*
 * Drives the doll detail screen. selectDoll stores the chosen doll and sets its status text, and
 * loadDetail, which needs that doll, requests fragment info for its wawa id. On success it fills
 * in the selected doll's totals, shows it, and builds the list passed to showDolls: the selected
 * doll itself unless it is flagged display, followed by one copy per collection date. When the
 * response's share switch is 1, a second request builds a ShareContent that reaches the view on
 * its own, possibly after showDolls.
 */
package com.braralor.cn.ui.dollfragments;

import android.content.Intent;

import com.share.ShareContent;
import com.cydezo.http.HttpCallback;
import com.braralor.cn.R;
import com.braralor.cn.api.DollFragmentApi;
import com.braralor.cn.models.ShareInfo;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.models.doll.DollFragmentsDataBean;
import com.cymevio.base.AppCache;
import com.cymevio.base.mvp.BaseMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class DollDetailPresenterImpl extends BaseMvpPresenter<DollDetailContract.DollDetailView> implements DollDetailContract.DollDetailPresenter {
    /**
     * Rebuilt on each successful loadDetail and cleared first, so repeated loads do not append
     * duplicates.
     */
    private List<DollFragmentsBean> dolls = new ArrayList<>();
    private DollFragmentsBean selectedDoll;

    private ShareContent shareContent;

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    @Override
    public void selectDoll(DollFragmentsBean doll) {
        String track = AppCache.getContext().getString(R.string.collecting);
        // The status text defaults to the collecting string and switches to the not-has string
        // when the doll isNone.
        track = doll.isNone() ? AppCache.getContext().getString(R.string.not_has) : track;
        doll.setDateStr(track);
        this.selectedDoll = doll;
    }

    @Override
    public void loadDetail() {
        DollFragmentApi.getFragmentInfo(selectedDoll.getWawaId(), new HttpCallback<DollFragmentsDataBean>() {
            @Override
            public void onSuccess(DollFragmentsDataBean data) {

                dolls.clear();
                selectedDoll.isChecked = true;
                selectedDoll.setAllNum(data.getAllNum());
                selectedDoll.setExpire(data.getExpire());
                selectedDoll.setTips(data.getTips());
                view.showDetail(selectedDoll);
                // A doll flagged as display is shown only in the detail header and is not added to
                // the list.
                if (!selectedDoll.isDisplay()) {
                    dolls.add(selectedDoll);
                }

                if (data.getShareSwitch() == 1) {
                    loadShareInfo();
                }

                // show the date of the doll collected;
                if (data.getDate() != null && data.getDate().size() > 0) {
                    for (int i = 0, j = data.getDate().size(); i < j; i++) {
                        // Each date becomes a new bean that copies name, level, shard, wawa count
                        // and total from the selected doll, with its score fixed at 4 of 4 and the
                        // date as its text; for example, three dates plus a non-display selected
                        // doll give a list of four.
                        DollFragmentsBean doll = new DollFragmentsBean(null);
                        doll.setName(selectedDoll.getName());
                        doll.setLevel(selectedDoll.getLevel());
                        doll.setShard(selectedDoll.getShard());
                        doll.setTotalScore(4);
                        doll.setHasScore(4);
                        doll.setWawaNum(selectedDoll.getWawaNum());
                        doll.setAllNum(selectedDoll.getAllNum());
                        doll.setDateStr(((DollFragmentsDataBean.DateBean) data.getDate().get(i)).getDateline());
                        dolls.add(doll);
                    }
                }
                view.showDolls(dolls);
            }
        }).onStart();
    }

    @Override
    public void redeem(String id) {
        DollFragmentApi.operateShare(id, new HttpCallback() {
            @Override
            public void onSuccess(Object info) {

            }
        });
    }

    private void loadShareInfo() {
        DollFragmentApi.shareFragment(selectedDoll.getWawaId(), new HttpCallback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo info) {
                if (info != null) {
                    shareContent = new ShareContent();
                    // The title falls back to the app name when the server sends none; the text is
                    // set only when a description is present, and the share url is copied as
                    // received.
                    shareContent.title = AppCache.getContext().getString(R.string.app_name);
                    if (info.title != null) {
                        shareContent.title = info.title;
                    }
                    shareContent.imageResId = R.mipmap.ic_logo_share;
                    if (info.description != null) {
                        shareContent.text = info.description;
                    }
                    shareContent.targetUrl = info.shareUrl;
                    view.showShareContent(shareContent);
                }
            }
        }).onStart();
    }
}

/*
 * Fetches pages of fishball goods from MallApi and pushes each result to the attached view,
 * keeping the next page number in page. A success shows the list, stops the refresh spinner, sets
 * the load-more state and advances the page. Results and failures reach the view only while one is
 * attached.
 */
package com.braralor.cn.ui.fishball;

import android.content.Intent;

import com.dalletec.frame.widget.toast.Toaster;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.api.MallApi;
import com.braralor.cn.models.FishBallModel;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.mvp.BaseMvpPresenter;

public class FishBallPresenterImpl extends BaseMvpPresenter<FishBallContract.View2> implements FishBallContract.Presenter {
    private boolean loading;
    private int page = 1;

    @Override
    public boolean initData(Intent data) {
        return true;
    }

    @Override
    public void loadData(final int requestPage) {
        // While loading is set, new requests are ignored. refresh clears it before reloading.
        if (loading) {
            return;
        }
        MallApi.getGoodsList(requestPage,new HttpCallback<ListData<FishBallModel>>() {
            @Override
            public void onSuccess(ListData<FishBallModel> data) {
                if(view != null) {
                    view.showFishBalls(data.list,requestPage == 1);
                    view.hideRefreshing();

                    // A total below 20 ends load-more: a total of 12 ends it, while 20 or more
                    // re-enables it.
                    if(data.getTotal() < 20) {
                        view.showLoadMoreEnd();
                    } else {
                        view.showLoadMoreComplete();
                    }

                    // The counter advances after every success, page 1 included. After the first
                    // load, or after a refresh, the next load-more requests page 2.
                    page++;
                }
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);
                if(view != null) {
                    view.hideRefreshing();
                }
            }

            @Override
            public void failWith(Throwable cause) {
                super.failWith(cause);
                if(view != null) {
                    // The failure's message is shown as a short toast in the activity's context.
                    Toaster.showShort(getActivityHandler().getActivityContext(),cause.getMessage());
                }
            }
        });


    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void refresh(int page) {
        // The counter is reset before the reload so that page 1's success leaves it at 2.
        this.page = 1;
        this.loading = false;
        loadData(page);
    }
}

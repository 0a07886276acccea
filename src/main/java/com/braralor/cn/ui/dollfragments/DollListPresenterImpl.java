/*
 * Loads the user's doll depot for the list screen and keeps it in memory, so only the first
 * successful load goes to the network. Each response item is wrapped in a DollFragmentsBean,
 * scores are filled in, and the list goes to the view; a failed request reports its message
 * instead. The class also holds a generator that builds a random sample list of dolls with chained
 * score odds.
 */
package com.braralor.cn.ui.dollfragments;

import android.content.Intent;

import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.api.DollFragmentApi;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.models.doll.DollFragmentsDataBean;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.mvp.BaseMvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DollListPresenterImpl extends BaseMvpPresenter<DollListContract.DollListView> implements DollListContract.DollListPresenter {

    private List<DollFragmentsBean> mockDolls = new ArrayList<>();
    /**
     * Filled by the first successful request and reused afterwards; it stays empty after a failure
     * or a null list, so the next loadDolls asks again.
     */
    private List<DollFragmentsBean> cachedDolls = new ArrayList<>();


    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    @Override
    public void loadDolls() {
        // Always requests page 1, so only the first page is ever cached.
        fetchDolls(1, cachedDolls);
    }

    private void fetchDolls(int page, final List<DollFragmentsBean> result) {
        if (result.size() > 0) { // has cached
            view.showDolls(result);
        } else {
            DollFragmentApi.getDepot(page, new HttpCallback<ListData<DollFragmentsDataBean>>() {
                @Override
                public void onSuccess(ListData<DollFragmentsDataBean> data) {
                    if (data.list != null) {
                        for (DollFragmentsDataBean doll: data.list) {
                            result.add(new DollFragmentsBean(doll));
                        }
                        fillScores(result);
                        // The results are cached even when no view is attached, so the next
                        // loadDolls shows them without a request.
                        if (view != null) {
                            view.showDolls(result);
                        }
                    }
                }

                @Override
                public void onResult(RequestError error) {
                    super.onResult(error);
                    // The error is checked so that only unsuccessful results reach showError.
                    if (!error.isSuccess() && view != null) {
                        view.showError(error.getMessage());
                    }
                }
            }).onStart();
        }
    }

    private void fillScores(List<DollFragmentsBean> result) {
        for (DollFragmentsBean doll: result) {
           // A doll with owned wawas but no recorded score is shown as complete; for example,
           // hasScore 0, wawaNum 2 and totalScore 4 becomes hasScore 4.
           if (doll.getHasScore() == 0 && doll.getWawaNum() > 0) {
               doll.setHasScore(doll.getTotalScore());
           }
        }
    }

    private void initMockData() {
        if (mockDolls == null) {
            mockDolls = new ArrayList<>();
            String[] levels = new String[]{"斯克鼠", "布朗熊", "萌萌虎", "抱抱兔", "起司猫", "黄嘴鸭", "萌萌虎", "懒羊羊", "吉祥猴", "米其鹅", "玩玩狗", "皮皮猪"};
            Random random = new Random();
            for (int i = 0; i < levels.length; i++) {
                DollFragmentsBean doll = new DollFragmentsBean(null);
                // hasScore counts how many steps of the chain pass in a row: A passes for
                // nextInt(10) of 0–7 (8 in 10), B is tried only after A at 7 in 10, C after B at 6
                // in 10 and D after C at 5 in 10, so a score of 4 comes up about 8·7·6·5/10000 =
                // 16.8% of the time.
                int hasScore = 0;
                boolean hasScoreA = random.nextInt(10) < 8;
                boolean hasScoreB = false;
                boolean hasScoreC = false;
                boolean hasScoreD = false;
                if (hasScoreA) {
                    hasScore++;
                    hasScoreB = random.nextInt(10) < 7;
                }

                if (hasScoreB) {
                    hasScore++;
                    hasScoreC = random.nextInt(10) < 6;
                }

                if (hasScoreC) {
                    hasScore++;
                    hasScoreD = random.nextInt(10) < 5;
                }

                if (hasScoreD) {
                    hasScore++;
                }
                doll.setHasScore(hasScore);
                doll.setName(levels[i]);
                // Levels cycle 0–3 in pairs: i of 0–1 gives 0, 2–3 gives 1, and 8–9 gives 0 again.
                doll.setLevel(i/2%4);
                if (!doll.isNone()) {
                    // A non-empty doll first rolls 0–3, and only a nonzero roll is replaced by a
                    // 0–19 count, so zero comes up about 29% of the time (1/4 + 3/4 × 1/20).
                    doll.setWawaNum(random.nextInt(4));
                    if (doll.getWawaNum() > 0) {
                        doll.setWawaNum(random.nextInt(20));
                    }
                }
                mockDolls.add(doll);
            }
        }
    }
}

/*
 * Races two API endpoints, the main server and the H2 server, by sending three identical price
 * queries to each and timing the successful replies, then points the app model's base URL at the
 * chosen one. Starting the test issues all six requests back to back without waiting for any
 * reply. Each success adds its elapsed time to a per-server total and counter. When either server
 * reaches three successes, a one-shot Timer waits 4 seconds and then checkNetSpeedResult compares
 * whatever has finished. Counters and totals are fields that are never reset, so one presenter
 * instance runs one test.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.eth.network.entity.QueryPriceRequest;
import com.brarenia.www.model.eth.network.entity.QueryPriceResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

@PerActivity
public class TestNetSpeedPresenter<M extends AppModel, V extends TestNetSpeedMvpView>
        extends ModelPresenter<M, V> implements TestNetSpeedMvpPresenter<M, V> {
    /**
     * Sums of elapsed milliseconds over successful replies only, for main here and for H2 below.
     * For example, replies taking 400, 500 and 600 ms leave 1500.
     */
    private long totalTimeForMain = 0;
    private long totalTimeForH2 = 0;
    /**
     * Wall-clock time recorded when a server's success count reaches three. Zero means that server
     * has not finished, which is how checkNetSpeedResult tells finished servers from unfinished
     * ones.
     */
    private long totalFinishMilliSecsMain = 0;
    private long totalFinishMilliSecsH2 = 0;

    /**
     * Successful replies per server. Failed or empty replies are not counted, so a server may
     * never reach three.
     */
    private int testCountMain = 0;

    private int testCountH2 = 0;

    /**
     * Ensures only the first server to reach three successes schedules the checker. The other
     * server's completion only records its finish time.
     */
    private boolean timeTaskStarted = false;

    @Inject
    public TestNetSpeedPresenter(M mEspaceModel, SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(mEspaceModel, schedulerProvider, compositeDisposable);
    }

    @Override
    public void startTestNetSpeedTimer() {
        // Without network no request is sent and the base URL stays unchanged.
        if (!BrareniaApp.hasNetworkForApp()) {
            return;
        }
        // Calls alternate between the servers so both have requests in flight at about the same
        // moment. Each call records its own start time.
        doTestNetSpeedMain();
        doTestNetSpeedH2();

        doTestNetSpeedMain();
        doTestNetSpeedH2();

        doTestNetSpeedMain();
        doTestNetSpeedH2();
    }

    /**
     * Chooses the base URL from whatever finished within 4 seconds of the first server's third
     * success; it runs on the Timer's thread and reads fields written by the subscriber callbacks.
     * If both finished, main wins unless its total exceeds H2's by 3000 ms or more. With main 4000
     * and H2 1500 the gap is 2500, so main is kept; with main 5000 and H2 1500 the gap is 3500, so
     * H2 is chosen. If only one server finished, that server is used.
     */
    private void checkNetSpeedResult() {
        if (totalFinishMilliSecsMain > 0 && totalFinishMilliSecsH2 > 0) {
            // compare
            if (totalTimeForMain - totalTimeForH2 < 3000) {
                // main server is not more than 3s slower
                BrareniaApp.get().getAppModel().setBaseUrl(
                        ApiEndPoint.getSpeedMainUrl());
            } else {
                // h2 server have better speed
                BrareniaApp.get().getAppModel().setBaseUrl(
                        ApiEndPoint.getSpeedH2Url());
            }
        } else {
            if (totalFinishMilliSecsMain > 0) {
                // main server have finished
                BrareniaApp.get().getAppModel().setBaseUrl(
                        ApiEndPoint.getSpeedMainUrl());
            } else {
                if (totalFinishMilliSecsH2 > 0) {
                    // h2 server have finished
                    BrareniaApp.get().getAppModel().setBaseUrl(
                            ApiEndPoint.getSpeedH2Url());
                }
            }
        }
    }

    private void doTestNetSpeedMain() {
        // The start time is taken before subscription, so the measured cost includes scheduling
        // delay as well as network time.
        final long startMilliSecs = System.currentTimeMillis();
        getCompositeDisposable().add(
                getModelManager().testNetSpeedMain(new QueryPriceRequest("BTC"))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<QueryPriceResponse>>() {
                            @Override
                            public void onNext(ApiResponse<QueryPriceResponse> response) {
                                super.onNext(response);
                                // A reply counts as a success only if its data carries a non-empty
                                // price list. Any other reply is ignored without notice.
                                if (response != null) {
                                    QueryPriceResponse priceRes =
                                            response.getData();
                                    if (priceRes != null
                                            && !StringUtils.isEmpty(priceRes.getPriceList())) {
                                        // count a successful request and its time cost
                                        testCountMain = testCountMain + 1;
                                        final long finishMilliSecs = System.currentTimeMillis();
                                        long timeCost = finishMilliSecs - startMilliSecs;
                                        totalTimeForMain = totalTimeForMain + timeCost;

                                        // The third success marks this server finished.
                                        // finishMilliSecs is stored as the nonzero flag that the
                                        // checker tests.
                                        if (testCountMain >= 3) {
                                            totalFinishMilliSecsMain = finishMilliSecs;
                                            if (!timeTaskStarted) {
                                                timeTaskStarted = true;
                                                // start 4s checker task
                                                Timer timer = new Timer();
                                                // A new Timer is created for this one schedule. It
                                                // runs checkNetSpeedResult once after 4000 ms on the
                                                // Timer's own thread, not on the scheduler used for
                                                // the requests.
                                                timer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        checkNetSpeedResult();
                                                    }
                                                }, 4000);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors go to the base subscriber only, so a failed request is
                                // simply never counted.
                                super.onError(e);
                            }
                        }));
    }

    /**
     * Mirror of doTestNetSpeedMain against the H2 endpoint, updating the H2 counter, total and
     * finish time. Either method may be the one that starts the shared checker, because both test
     * and set the same timeTaskStarted flag.
     */
    private void doTestNetSpeedH2() {
        final long startMilliSecs = System.currentTimeMillis();
        getCompositeDisposable().add(
                getModelManager().testNetSpeedH2(new QueryPriceRequest("BTC"))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<QueryPriceResponse>>() {
                                    @Override
                                    public void onNext(
                                            ApiResponse<QueryPriceResponse> response) {
                                        super.onNext(response);
                                        if (response != null) {
                                            QueryPriceResponse priceRes =
                                                    response.getData();
                                            if (priceRes != null
                                                    && !StringUtils.isEmpty(priceRes.getPriceList())) {
                                                // count a successful request and its time cost
                                                testCountH2 = testCountH2 + 1;
                                                final long finishMilliSecs = System.currentTimeMillis();
                                                long timeCost = finishMilliSecs - startMilliSecs;
                                                totalTimeForH2 = totalTimeForH2 + timeCost;

                                                if (testCountH2 >= 3) {
                                                    totalFinishMilliSecsH2 = finishMilliSecs;
                                                    if (!timeTaskStarted) {
                                                        timeTaskStarted = true;
                                                        // start 4s checker task
                                                        Timer timer = new Timer();
                                                        timer.schedule(new TimerTask() {
                                                            @Override
                                                            public void run() {
                                                                checkNetSpeedResult();
                                                            }
                                                        }, 4000);
                                                    }
                                                }

                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                }));

    }
}

/*
 * Requests one signed page from listNewCourseInfo with courseCategoryId, ageId, page and iconId,
 * and reports the reply to a SimpleLoadListener under code 6. Observable.create enqueues the
 * Retrofit call on an io thread, and the success body is emitted and moved to the main thread.
 * There it goes to loadSuccess and then loadComplete. Failures go straight from
 * BaseCallback.showError to loadFailure.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.bean.ClassClassifyBeanNewBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no state, so concurrent calls do not interfere with each other.
 */
public class ClassClassifyModel {

    /**
     * page is the page number as an int and is sent as its decimal string, e.g. 2 becomes "2".
     * iconId passes through unchanged; both travel with courseCategoryId and ageId in one
     * signed request.
     */
    public void getClassClassify(final SimpleLoadListener listener, final String courseCategoryId, final String ageId,
                                 final int page, final String iconId) {
        Observable.create(new ObservableOnSubscribe<ClassClassifyBeanNewBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ClassClassifyBeanNewBean> emitter) throws Exception {
                // Unix time in whole seconds as a string. For example, 5,000 ms becomes "5". The
                // same value is signed and sent, so both describe one instant.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.NewCourseInfoListApi.class)
                        .listNewCourseInfo(SignUtils.sign(time), time, courseCategoryId, ageId,
                                String.valueOf(page), iconId)
                        .enqueue(new BaseCallback<ClassClassifyBeanNewBean>() {
                            @Override
                            public void onSuccess(Call<ClassClassifyBeanNewBean> call, Response<ClassClassifyBeanNewBean> response) {
                                ClassClassifyBeanNewBean classClassifyBean = response.body();
                                // A null body is turned by the RxJava 2 emitter into an error
                                // signal, so handleResult runs only for a real body.
                                emitter.onNext(classClassifyBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Called outside the Observable, so observeOn does not apply and
                                // no loadComplete follows.
                                listener.loadFailure(6, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The raw Consumer yields Object; the cast is safe here because the Observable
                // emits only ClassClassifyBeanNewBean.
                handleResult((ClassClassifyBeanNewBean) o);
            }

            public void handleResult(ClassClassifyBeanNewBean classClassifyBean) throws Exception {
                listener.loadSuccess(6, classClassifyBean);
                listener.loadComplete(6);
            }
        });
    }

}

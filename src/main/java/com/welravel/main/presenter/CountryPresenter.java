/*
 * Builds the country calling-code list from the bundled country.json asset. request starts an Rx
 * chain that reads the asset with getJson off the main thread and parses it with Gson into
 * CountryBean. It then flattens every payload group's list into one list, with each item tagged
 * with its group's category, and passes that list to the view's requestSuccess on the main thread.
 * The call returns at once; the result arrives later.
 */
package com.welravel.main.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.welravel.main.model.bean.CountryBean;
import com.welravel.main.mvp.view.ICountryView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 国家地区选择，读取国际区号列表，数据处理逻辑在子线程中执行
 */
public class CountryPresenter {

    private ICountryView mView;

    public CountryPresenter(ICountryView view) {
        mView = view;
    }

    /**
     * The subscription's Disposable is not kept, hence the CheckResult suppression. A read or
     * parse error is only printed, and the view is never called in that case.
     */
    @SuppressLint("CheckResult")
    @MVP_Itr
    public void request(Context context) {
        //通过obserbable将Json Array转换为对象
        Observable.create((ObservableOnSubscribe<String>) emitter -> emitter.onNext(getJson(context)))
                .subscribeOn(Schedulers.io())
                .flatMap((Function<String, Observable<List<CountryBean.PayloadBean.ListBean>>>) s -> {
                    // Flattening example: groups A with items a1, a2 and B with item b1 give the
                    // list a1, a2, b1. a1 and a2 get A's category and b1 gets B's, in the same
                    // order.
                    List<CountryBean.PayloadBean.ListBean> list = new ArrayList<>();
                    Gson gson = new Gson();
                    CountryBean countryBean = gson.fromJson(s, CountryBean.class);
                    List<CountryBean.PayloadBean> payloadBeans = countryBean.getPayload();
                    for (int i = 0; i < payloadBeans.size(); i++) {
                        CountryBean.PayloadBean payloadBean = payloadBeans.get(i);
                        List<CountryBean.PayloadBean.ListBean> listBeans = payloadBeans.get(i).getList();
                        for (int j = 0; j < listBeans.size(); j++) {
                            CountryBean.PayloadBean.ListBean listBean = listBeans.get(j);
                            listBean.setCategory(payloadBean.getCategory());
                            list.add(listBean);
                        }
                    }
                    // The source and this mapping run on the io scheduler, because the subscribeOn
                    // nearest the source decides the subscription thread; observeOn then moves
                    // delivery to the main thread.
                    return Observable.just(list);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryCodeBeans -> mView.requestSuccess(countryCodeBeans), Throwable::printStackTrace);//在主线程中更新UI
    }

    //读取assets中的json
    private String getJson(Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        BufferedReader br = null;
        try {
            InputStream is = am.open("country.json");
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine drops line breaks, so lines are joined with nothing between them. That
            // keeps the JSON valid, since line breaks there only act as whitespace.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}

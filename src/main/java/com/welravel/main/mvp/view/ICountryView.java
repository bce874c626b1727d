/*
 * One callback delivering a country list; no failure callback is declared.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.CountryBean;

import java.util.List;

public interface ICountryView {
    void requestSuccess(List<CountryBean.PayloadBean.ListBean> countryList);

}

// Stand-in for the Baidu search SDK's SuggestionSearch: no place-search server; the places are the
// small list below (name, address, uid, BD09 latitude and longitude). A request lists those whose
// name or address contains the keyword (case ignored) and delivers them later on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionSearch {

    private static final String[][] PLACES = {
            {"天安门", "北京市东城区东长安街", "place-tiananmen", "39.915", "116.404"},
            {"故宫博物院", "北京市东城区景山前街4号", "place-gugong", "39.924", "116.4034"},
            {"外滩", "上海市黄浦区中山东一路", "place-waitan", "31.2397", "121.4908"},
            {"东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "place-dongfangmingzhu", "31.2452", "121.5064"},
            {"西湖", "浙江省杭州市西湖区", "place-xihu", "30.2526", "120.1513"},
            {"广州塔", "广东省广州市海珠区阅江西路222号", "place-guangzhouta", "23.1122", "113.3311"},
    };

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        String keyword = option.keyword.toLowerCase(Locale.ROOT);
        List<SuggestionResult.SuggestionInfo> matches = new ArrayList<>();
        for (String[] place : PLACES) {
            if (place[0].toLowerCase(Locale.ROOT).contains(keyword) || place[1].toLowerCase(Locale.ROOT).contains(keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place[0];
                info.address = place[1];
                info.uid = place[2];
                info.pt = new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]));
                matches.add(info);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetSuggestionResult(new SuggestionResult(matches));
        });
    }

    /** Drops the listener; a result still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }
}

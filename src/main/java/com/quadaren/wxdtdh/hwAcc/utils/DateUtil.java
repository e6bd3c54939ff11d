/*
 * Decides whether a membership bought at a given epoch-millisecond time is still active. It
 * compares the whole days elapsed since purchase with the plan length chosen by the type string.
 */
package com.quadaren.wxdtdh.hwAcc.utils;

import android.util.Log;

public class DateUtil {
    public static Boolean checkVip(String viptype,String startime){
        // This parse runs outside the try, so a non-numeric time throws NumberFormatException to
        // the caller.
        long end = Long.parseLong(startime);
        Log.i("viewDataFill","payTimeMillis: "+end);
        long start = System.currentTimeMillis();
        Log.i("viewDataFill","currentTimeMillis: "+start);
        long between =  (start - end);//得到两者的毫秒数
        Log.i("viewDataFill","时间差: "+between);
        try {
            // Splits elapsed time into whole days, leftover hours and leftover minutes; e.g.
            // 93,900,000 ms gives day 1, hour 26-24=2, min 1565-1440-120=5.
            long day = between / (24 * 60 * 60 * 1000);
            long hour = (between / (60 * 60 * 1000) - day * 24);
            long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
            Log.i("viewDataFill","会员剩余: "+day+"天"+hour+"小时"+min+"分");

                // Returns false once at least 30, 90 or 365 whole days have passed. A lifetime
                // plan or an unknown type returns true, and so does a null type, whose
                // NullPointerException is caught below.
                switch (viptype) {
                    case "月度会员":
                        if(day>=30){
                            if(min>=0)
                            return false;
                        }
                        break;
                    case "季度会员":
                        if(day>=90){
                            if(min>=0)
                            return false;
                        }
                        break;
                    case "年度会员":
                        if(day>=365){
                            if(min>=0)
                            return false;
                        }
                        break;
                    case "永久会员":
                            return true;
                    default:
                        break;
                }


        }catch (Exception e){
            Log.i("viewDataFill",e.toString());
        }
        return true;
    }
}

/*
 * Restores a user's membership from Huawei IAP. checkHwVip asynchronously fetches owned purchases
 * and verifies each record's RSA signature with checkSign. It then asks DateUtil.checkVip whether
 * the plan is still running. For every valid, unexpired purchase it stores a row via
 * insertDatabase and sets the app-wide VIP flags, preferences and a sticky event. consumePurchase
 * separately asks IAP to consume a purchase by token, and the static helper and database fields
 * are overwritten on each insert.
 */
package com.quadaren.wxdtdh.hwAcc.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.hwAcc.database.DBHelper;
import com.quadaren.wxdtdh.hwAcc.hwConstant;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HwVipCheckUtil {
    public static String Stime="";
    public static String Stype;
    public static DBHelper myHelper = null;
    public static SQLiteDatabase database = null;
    public static void checkHwVip(Activity activity){
        //商品类型 0,1,2 其中0是消耗型商品，1是非持续性商品，2是订阅商品
        IapClient mClient = Iap.getIapClient(activity);
        // Returns immediately either way. Results are handled later in the success or failure
        // listener, so the caller learns the outcome only through the flags, preferences, event
        // and dialog.
        if(mClient==null){
            return;
        }
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // Only purchases of this price type are listed.
        ownedPurchasesReq.setPriceType(hwConstant.PRICETYPE );
        Task<OwnedPurchasesResult> task = mClient.obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // An empty list just shows the finished tip and changes nothing else.
                if (result.getInAppPurchaseDataList().size()==0){

                    TipDialog.show("查询完毕!", WaitDialog.TYPE.SUCCESS,1000);
                } else if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i=0; i<result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        // The data and signature lists are read at the same index, so each
                        // signature must belong to the record beside it.
                        String inAppSignature = result.getInAppSignature().get(i);
                        Log.e("getProduct", inAppPurchaseData);
                        if (!checkSign(inAppPurchaseData, inAppSignature, hwConstant.PUBLICKEY)) {
                            // 签名校验失败时跳过该条记录
                            continue;
                        }
                        // InAppPurchaseData and JSONObject.getString throw JSONException on
                        // malformed data or a missing key, which skips only that record.
                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            int purchaseState=inAppPurchaseDataBean.getPurchaseState();
                            Log.e("getProduct","inAppSignature"+purchaseState);
                            JSONObject json = new JSONObject(inAppPurchaseData);
                            String  productName = json.getString("productName");
                            Log.e("getProduct","inAppSignature："+productName);
                            String purchaseTime = json.getString("purchaseTime");
                            // purchaseTime must be epoch-millisecond text. False means the plan's
                            // day count has elapsed, e.g. a monthly plan bought 31 days ago.
                            Boolean isvip =  DateUtil.checkVip(productName,purchaseTime);
                            // Only state 0 with an unexpired plan counts; records in any other
                            // state are skipped without a message.
                            if (purchaseState == 0&&isvip) {
                                // Each qualifying record appends a new row and never replaces one,
                                // so repeated checks add repeated rows, and the tip below is shown
                                // once per qualifying record.
                                insertDatabase(activity, productName, purchaseTime);
                                // 认为用户订阅成功
                                MainApp.ISVIP = true;
                                MainApp.VIPTYPE = productName;
                                SPUtil.put(activity, "ISVIP", true);
                                SPUtil.put(activity, "VIPTYPE", productName);
                                // The event is sticky, so subscribers that register after this
                                // check still receive it.
                                EventBus.getDefault().postSticky("isvip");
                                Log.e("getProduct","ISVIP！！");
                                TipDialog.show("查询完毕!", WaitDialog.TYPE.SUCCESS,1000);
                            }
                        } catch (JSONException e1) {
                            // 解析失败时跳过该条记录
                        }


                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("getProduct",e.getMessage());
                // Every failure, whether from IAP or not, ends with the same finished tip that
                // success shows.
                if (e instanceof IapApiException) { //当返回的结果错误时
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatus();
                    apiException.getStatusCode();
                }
                TipDialog.show("查询完毕!", WaitDialog.TYPE.SUCCESS, 1000);
            }
        });


    }
    /**
     * 插入数据
     */
    public static void insertDatabase(Context context, String stype, String stime) {
        myHelper = null;
        database = null;
        // A fresh DBHelper is created here, so DBHelper.onCreate builds the info table on the very
        // first insert.
        myHelper = new DBHelper(context);
        myHelper.getWritableDatabase();
        if(myHelper == null){
            myHelper = new DBHelper(context);
        }
        database = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DBconstant.VIPTYPE,stype);
        values.put(DBconstant.STARTTIME,stime);
        database.insert(DBconstant.TABLE_NAME, null, values);
        // The handle is closed after this one insert, so the static database field must not be
        // reused without reopening it.
        database.close();
    }
    /**
     * Verifies a Base64 signature over the UTF-8 bytes of content with an RSA public key given as
     * Base64 X.509. Empty content, signature or key returns false without trying.
     */
    public static boolean checkSign(String content, String sign, String publicKey) {
        String charset = "utf-8";
        boolean result = false;
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(sign)) {
            if (TextUtils.isEmpty(publicKey)) {
                return result;
            }
        }else{
            return result;
        }
        // Any caught crypto or encoding failure is logged and leaves result false. Malformed
        // Base64 raises IllegalArgumentException, which is not among the caught types.
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(hwConstant.SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(charset));
            // True only when the signature matches these exact bytes, so any change to content,
            // even whitespace, fails.
            result = signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException e) {
            Log.e("doCheck", "NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e( "doCheck", "InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e( "doCheck", "InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e( "doCheck", "SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e( "doCheck", "UnsupportedEncodingException" + e);
        }
        return result;
    }
    /**
     * Asks IAP to consume one purchase, identified by its token, so the product can be bought
     * again. The outcome is reported only by a toast on success or a log line with the IAP status
     * code on failure.
     */
    public static void consumePurchase(Activity activity) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        //使用固定的购买凭证
        req.setPurchaseToken("PURCHASE_TOKEN_PLACEHOLDER");
        req.setDeveloperChallenge("test_consume");

        IapClient mClient= Iap.getIapClient(activity);
        Task<ConsumeOwnedPurchaseResult> task = mClient.consumeOwnedPurchase(req);
        task.addOnSuccessListener(result -> {
            // 消耗成功后可重新购买
            Toast.makeText(activity, "消耗成功，可重新购买", Toast.LENGTH_SHORT).show();
        }).addOnFailureListener(e -> {
            if (e instanceof IapApiException) {
                IapApiException apiEx = (IapApiException) e;
                Log.e("IAP", "消耗失败: " + apiEx.getStatusCode() + " - " + apiEx.getMessage());
            } else {
                Log.e("IAP", "消耗失败: " + e.getMessage());
            }
        });
    }


}

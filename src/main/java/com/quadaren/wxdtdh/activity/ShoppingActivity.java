package com.quadaren.wxdtdh.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.hwAcc.hwConstant;
import com.quadaren.wxdtdh.hwAcc.utils.HwVipCheckUtil;
import com.quadaren.wxdtdh.widget.ShoppDialog;
import com.quadaren.wxdtdh.widget.TermsDialog;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * The VIP offer. 开通 buys hwConstant.PRODUCTID through Huawei's in-app purchase; a purchase the
 * store reports made, and 恢复购买, are verified and recorded by HwVipCheckUtil.checkHwVip. Leaving
 * asks once more through ShoppDialog.
 */
public class ShoppingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        findViewById(R.id.ash_btn_close).setOnClickListener(this);
        findViewById(R.id.ash_btn_buy).setOnClickListener(this);
        findViewById(R.id.ash_btn_restore).setOnClickListener(this);
        findViewById(R.id.ash_txt_terms).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ash_btn_close:
                showLeaveDialog();
                break;
            case R.id.ash_btn_buy:
                buyVip();
                break;
            case R.id.ash_btn_restore:
                HwVipCheckUtil.checkHwVip(this);
                break;
            case R.id.ash_txt_terms:
                new TermsDialog(this).show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the store to buy hwConstant.PRODUCTID at hwConstant.PRICETYPE. A failure shows the
     * store's status code and leaves the VIP state alone.
     */
    private void buyVip() {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(hwConstant.PRODUCTID);
        req.setPriceType(hwConstant.PRICETYPE);
        Iap.getIapClient(this).createPurchaseIntent(req)
                .addOnSuccessListener(result -> HwVipCheckUtil.checkHwVip(this))
                .addOnFailureListener(e -> {
                    if (e instanceof IapApiException) {
                        TipDialog.show("支付未完成(" + ((IapApiException) e).getStatusCode() + ")", WaitDialog.TYPE.ERROR, 1500);
                    } else {
                        TipDialog.show("购买失败", WaitDialog.TYPE.ERROR, 1500);
                    }
                });
    }

    /**
     * 继续开通 buys, the close control keeps the screen, 退出 leaves it.
     */
    private void showLeaveDialog() {
        new ShoppDialog(this).setListener(new ShoppDialog.ShoppDialogListener() {
            @Override
            public void onActivateClick() {
                buyVip();
            }

            @Override
            public void onCloseClick() {
            }

            @Override
            public void onExitClick() {
                finish();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }
}

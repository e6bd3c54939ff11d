/*
 * Shows the user's profile header (avatar and nickname, with a VIP suffix) and routes the profile
 * buttons to other activities or to contact dialogs. When the view is built, it fills the header
 * from Constant values or from values stored through SPUtil, and registers on the default
 * EventBus. The string events "isvip", "intvip" and "islogin" then update the header. Avatars are
 * downloaded over HTTP on a background thread and applied on the UI thread. MainApp.ISVIP is
 * reloaded from the stored ISVIP flag whenever login() runs or an "islogin" event arrives.
 */
package com.quadaren.wxdtdh.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adorkable.iosdialog.IosAlertDialog;
import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.activity.AccountActivity;
import com.quadaren.wxdtdh.activity.InventoryActivity;
import com.quadaren.wxdtdh.activity.ShoppingActivity;
import com.quadaren.wxdtdh.bean.PermissionsResult;
import com.quadaren.wxdtdh.databinding.FragmentUserBinding;
import com.quadaren.wxdtdh.privacyview.SPUtil;
import com.quadaren.wxdtdh.privacyview.TermActivity;
import com.quadaren.wxdtdh.wxpay.Constant;
import com.hhw.da.core.DaStar;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    private FragmentUserBinding mBinding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes height 90 and the container id FL_user to DaStar once the view exists.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_user");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentUserBinding.inflate(inflater, container, false);
        initView();
        login();
        // createView can run again while the fragment is still registered, because unregistering
        // only happens in onDestroy. EventBus throws if the same subscriber registers twice, hence
        // the guard.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    private void initView(){
        mBinding.fusVipGroup.setOnClickListener(this);
        mBinding.fusBtnIssues.setOnClickListener(this);
        mBinding.fusBtnPrivacy.setOnClickListener(this);
        mBinding.fusBtnPact.setOnClickListener(this);
        mBinding.fusBtnService.setOnClickListener(this);
        mBinding.fusBtnShare.setOnClickListener(this);
        mBinding.fusBtnCollect.setOnClickListener(this);
        mBinding.cdAccount.setOnClickListener(this);

    }

    /**
     * Builds a titled dialog whose close button has a handler that adds no action of its own.
     */
    private void showServiceEmail(){
        IosAlertDialog iosAlertDialog=new IosAlertDialog(getActivity());
        iosAlertDialog.init();
        iosAlertDialog.setTitle("联系客服");
        iosAlertDialog.setMsg(true,"\n请发送邮件到：service@app.example\n");
        iosAlertDialog.setNegativeButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iosAlertDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cd_account:
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            case R.id.fus_btn_share:
                // Share and collect both open InventoryActivity; the int extra "index" is 0 for
                // share and 1 for collect.
                startActivity(new Intent(getActivity(), InventoryActivity.class).putExtra("index", 0));
                break;
            case R.id.fus_btn_collect:
                startActivity(new Intent(getActivity(), InventoryActivity.class).putExtra("index", 1));
                break;
            case R.id.fus_btn_issues:{
                IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
                iosAlertDialog.init();
                iosAlertDialog.setTitle("问题反馈");
                iosAlertDialog.setMsg(true,"\n请发送邮件到 feedback@app.example\n");
                iosAlertDialog.setNegativeButton("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                iosAlertDialog.show();
                break;
            }
            case R.id.fus_btn_service:  //联系客服
                showServiceEmail();
                break;
            case R.id.fus_btn_privacy:
                // The "type" extra tells TermActivity which text to show: "Privacy" here and
                // "Term" for the pact button.
                startActivity(new Intent(getActivity(), TermActivity.class).putExtra("type", "Privacy"));
                break;
            case R.id.fus_btn_pact:
                startActivity(new Intent(getActivity(), TermActivity.class).putExtra("type", "Term"));
                break;
            case R.id.fus_vip_group:
                startActivity(new Intent(getActivity(), ShoppingActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Receives plain string events. With no threadMode set, EventBus calls this on the thread that
     * posted the event.
     */
    @Subscribe
    public void onMessgeEvent(String aMessage){


        // "isvip" hides the FLUser container and adds the VIP suffix to the stored nickname.
        if (aMessage.equals("isvip")){

            mBinding.FLUser.setVisibility(View.GONE);

            String nick_name=  SPUtil.get(getActivity(), "NICKNAME","").toString();

            mBinding.tvNickname.setText(nick_name+"--VIP");


        }
        // "intvip" resets the avatar to the launcher icon and shows the login prompt.
        if (aMessage.equals("intvip")){
            mBinding.ivHeaderimage.setImageResource(R.mipmap.ic_launcher);

            mBinding.tvNickname.setText("请先登录");
        }

        if (aMessage.equals("islogin")) {

            String nick_name = SPUtil.get(getActivity(), "NICKNAME", "").toString();
            String headerImage = SPUtil.get(getActivity(), "HEARDERIMAGE", "").toString();
            Log.d("onEventMainThread", nick_name+headerImage);
            // Missing keys fall back to false, and the cast expects the stored value to be a
            // Boolean.
            MainApp.ISVIP = (boolean) SPUtil.get(getActivity(), "ISVIP",false);

            showHeaderImage(headerImage);
            // The nickname text is set on the UI thread because the event may have been posted
            // from another thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainApp.ISVIP){
                        mBinding.tvNickname.setText(nick_name+"--VIP");

                    }else
                        mBinding.tvNickname.setText(nick_name);

                }
            });
        }
    }
    /**
     * Does nothing while MainApp.ISLOGOUT is set. Non-empty Constant values take priority over
     * stored ones. For example, with Constant.NICK_NAME "", a stored nickname "abc" and ISVIP
     * true, the header shows "abc--VIP".
     */
    private void login(){
        Log.d("onEventMainThread", Constant.HEADER_IMAGE + "///" + Constant.NICK_NAME);

        if (!MainApp.ISLOGOUT) {
            if (Constant.HEADER_IMAGE.equals(""))
            {
                String headerImage=SPUtil.get(getActivity(), "HEARDERIMAGE","").toString();
                showHeaderImage(headerImage);
            }
            else
            showHeaderImage(Constant.HEADER_IMAGE);
            String nick_name=SPUtil.get(getActivity(),"NICKNAME","").toString();
            MainApp.ISVIP = (boolean) SPUtil.get(getActivity(), "ISVIP",false);
            if (Constant.NICK_NAME.equals("")) {
                if (MainApp.ISVIP){
                    mBinding.tvNickname.setText(nick_name+"--VIP");

                }else
                mBinding.tvNickname.setText(nick_name);
            } else {
                if (MainApp.ISVIP){
                    mBinding.tvNickname.setText(Constant.NICK_NAME +"--VIP");
                }else
                mBinding.tvNickname.setText(Constant.NICK_NAME);
            }

        }
    }
    /**
     * An empty url means there is no avatar, so the method returns without starting a thread.
     * Android does not allow network access on the main thread, which is why a worker thread does
     * the download.
     */
    private void showHeaderImage(String url) {

        if (url.equals(""))
            return;
        new Thread(new Runnable() {

            public void run() {
                try {

                    //Url的路径
                    URL picUrl = new URL(url);
                    //获得连接
                    HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
                    // 设置连接超时为2秒
                    conn.setRequestMethod("GET");
                    // Gives up connecting after 2000 ms.
                    conn.setConnectTimeout(2000);
                    //InputStream是图像进行读取
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();

                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();

                        // The bitmap is decoded on the worker thread, and only the view update is
                        // posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                mBinding.ivHeaderimage.setImageBitmap(bitmap);

                            }
                        });


                    }
                    // Runs on the success path and for non-200 responses alike; an exception skips
                    // it and lands in the empty catch.
                    conn.disconnect();


                } catch (Exception e) {

                }
            }
        }).start();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in createView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void networkResult(int type, int state, String data) {

    }

    @Override
    public void permissionsResult(PermissionsResult pr) {

    }
}

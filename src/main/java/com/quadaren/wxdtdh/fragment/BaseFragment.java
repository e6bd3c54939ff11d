package com.quadaren.wxdtdh.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.elnoren.loadingdialog.LoadingDialog;
import com.elnoren.loadingdialog.R;
import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.bean.PermissionsResult;
import com.quadaren.wxdtdh.utils.HttpUtil;

import java.util.Map;

/**
 * Base of the app's fragments: builds the view through createView and gives them one loading
 * dialog, toasts, HTTP GET requests answered in networkResult, and the location permission request
 * answered in permissionsResult.
 */
public abstract class BaseFragment extends Fragment {

    private static final int REQUEST_LOCATION = 3001;

    private LoadingDialog loadingDialog;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * type is the request code given to networkGetRequest; state 0 means data is the body,
     * otherwise data is the error message.
     */
    public abstract void networkResult(int type, int state, String data);

    public abstract void permissionsResult(PermissionsResult permissionsResult);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    /**
     * Shows the loading dialog with label, replacing one still open. hint is not shown; icon 0
     * uses the default loading icon.
     */
    public void showLoadingDialog(String label, String hint, int icon) {
        closeLoadingDialog();
        loadingDialog = new LoadingDialog(getActivity(), label, icon != 0 ? icon : R.drawable.ic_areo_loading, false);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Turns the open loading dialog to success or failure with text; it closes itself after ms.
     */
    public void steLoadingState(boolean success, int ms, String text) {
        if (loadingDialog != null) {
            loadingDialog.setLoadStatu(success, ms, text);
        }
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void networkGetRequest(String url, Map<String, String> params, int type) {
        HttpUtil.get(url, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResult(int state, String data) {
                networkResult(type, state, data);
            }
        });
    }

    /**
     * Explains that locating needs the location permission and asks for it on 确定.
     */
    public void showLocationDialog() {
        IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
        iosAlertDialog.init();
        iosAlertDialog.setTitle("定位权限未开启");
        iosAlertDialog.setMsg(true, "\n使用定位功能需要获取位置权限\n");
        iosAlertDialog.setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            }
        });
        iosAlertDialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        iosAlertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            MainApp.permission_location = granted;
            permissionsResult(new PermissionsResult(requestCode, granted));
        }
    }
}

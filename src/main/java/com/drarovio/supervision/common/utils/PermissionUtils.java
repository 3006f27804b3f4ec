/*
 * Requests storage, phone state, camera and fine location permissions as one group through
 * EasyPermissions, and notifies the OnPermissionBack listener once all of them are granted.
 * askPermissions either calls back at once or starts a request under code 200; the onPermissions
 * and onRationale methods take the results for that request and ignore other codes. A plain denial
 * shows a non-cancelable dialog that either asks again or finishes the activity, while a permanent
 * denial opens the EasyPermissions app settings dialog. The context passed in must be an Activity,
 * because requests and dialogs cast it.
 */
package com.drarovio.supervision.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.drarovio.supervision.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtils {

    /**
     * Request code shared by askPermissions and every result handler; results carrying another
     * code are ignored.
     */
    private static final int Code = 200;
    /**
     * Set by showAlertDialog so that the rationale callbacks can dismiss the denial dialog; null
     * until it is first shown.
     */
    private AlertDialog mAlertDialog;

    public interface OnPermissionBack{
        void hasPermissions();
    }

    private OnPermissionBack mOnPermissionBack;
    private Context mContext;


    /**
     * getRationale reads these entries by index, so reordering the array means reordering its
     * checks too.
     */
    private String[] PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public PermissionUtils(Context mContext,OnPermissionBack mOnPermissionBack) {
        this.mContext = mContext;
        this.mOnPermissionBack=mOnPermissionBack;
    }

    private Activity getActivity() {
        // Throws ClassCastException if the constructor received a context that is not an Activity.
        return ((Activity) mContext);
    }

    private String getRationale(){
        List<String> rationale=new ArrayList<>();
        if (!EasyPermissions.hasPermissions(mContext,PERMS[0])){
            rationale.add("\u8bfb\u5199\u624b\u673a\u5b58\u50a8\u4e2d\u7684\u5185\u5bb9");
        }
        if (!EasyPermissions.hasPermissions(mContext,PERMS[1])){
            rationale.add("\u8bfb\u5199\u624b\u673a\u72b6\u6001\u4fe1\u606f");
        }
        if (!EasyPermissions.hasPermissions(mContext,PERMS[2])){
            rationale.add("\u4f7f\u7528\u624b\u673a\u6444\u50cf\u5934");
        }
        if (!EasyPermissions.hasPermissions(mContext,PERMS[3])){
            rationale.add("\u83b7\u53d6\u624b\u673a\u4f4d\u7f6e\u4fe1\u606f");
        }
        StringBuilder builder=new StringBuilder();
        builder.append(mContext.getString(R.string.permissions_require_rationale));
        // Only the permissions still missing are listed, numbered from 1 in PERMS order; e.g. if
        // only CAMERA and ACCESS_FINE_LOCATION are missing, their lines come out as 1 and 2.
        for (int i = 0; i < rationale.size(); i++) {
            builder.append("\n"+(i+1)+"、"+rationale.get(i));
        }
        return builder.toString();
    }

    /**
     * 判断权限.
     */
    public void askPermissions() {
        if (hasPermissions()) {
            // Have permissions, do the thing!
            onPermissionsCallback();
        } else {
            // Request all permissions
            LogUtils.e("requestPermissions");
            EasyPermissions.requestPermissions(getActivity(),getRationale(),Code, PERMS);
        }
    }

    public void onPermissionsCallback(){
        mOnPermissionBack.hasPermissions();
    }

    public boolean hasPermissions(){
        return EasyPermissions.hasPermissions(mContext,PERMS);
    }

    private boolean somePermissionPermanentlyDenied(List<String> perms){
        return EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms);
    }


    /**
     * 判断是否所有权限已授权
     * @param requestCode 申请码
     * @param perms 申请通过的权限
     * */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.v("1、onPermissionsGranted="+ JsonUtils.toString(perms));
        // perms lists only what this round granted, so the full set is rechecked, and the listener
        // fires only when all four permissions are held.
        if (requestCode==Code&&hasPermissions()){
            onPermissionsCallback();
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //  如果拒绝权限点了勾选"不再提示",可以引导到设置界面,手动赋权限
        LogUtils.i("2、onPermissionsDenied="+ JsonUtils.toString(perms));
        if (requestCode==Code){
            // After a permanent denial the system request dialog no longer appears, so the user is
            // sent to app settings instead of the dialog that asks again.
            if (somePermissionPermanentlyDenied(perms)) {
                new AppSettingsDialog.Builder(getActivity())
                        .setTitle(R.string.permissions_require_title)
                        .setRationale(R.string.permissions_require_again)
                        .setPositiveButton(R.string.button_confirm).setNegativeButton(R.string.button_cancel)
                        .build().show();
            } else {
                showAlertDialog();
            }
        }
    }

    public void onRationaleAccepted(int requestCode) {
        LogUtils.d("3、onRationaleAccepted");
        if (requestCode==Code){
            if (mAlertDialog!=null){
                mAlertDialog.dismiss();
            }
        }
    }

    public void onRationaleDenied(int requestCode) {
        LogUtils.e("4、onRationaleDenied");
        if (requestCode==Code){
            if (mAlertDialog!=null){
                mAlertDialog.dismiss();
            }
        }
    }

    private void showAlertDialog(){
        mAlertDialog = new AlertDialog.Builder(mContext)
                .setMessage(R.string.permissions_require_denied)
                .setCancelable(false)
                .setPositiveButton(R.string.button_request_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Re-runs the whole check, so this dialog can reappear until every
                        // permission is granted or the user cancels.
                        askPermissions();
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling closes the host activity; besides asking again, this is the
                        // only way out of the non-cancelable dialog.
                        getActivity().finish();
                    }
                })
                .create();
        mAlertDialog.show();
    }
}

/*
 * Checks the results of a runtime permission request. It posts an EventBus event for each granted
 * permission and shows a tip dialog when a required permission was refused.
 */
package com.tormeria.howear.tool

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.tormeria.howear.model.event.PermissionAgreeEvent
import com.tormeria.howear.view.dialog.CommonTipDialog
import org.greenrobot.eventbus.EventBus

object PermissionTool {
    private val  TAG = PermissionTool::class.java.simpleName
   fun  requestPermissionCheck(context: Context, permissions: Array<String>, grantResults:IntArray):Boolean {
        var isAgreePermission:Boolean =true
        // Expects grantResults to have an entry for every index of permissions. The scan stops at
        // the first refusal, so later permissions get no event. For [A granted, background
        // location refused, C refused], an event is posted for A only and true is returned.
        for (index in permissions.indices) {
            if(grantResults[index]!=PackageManager.PERMISSION_GRANTED){
               isAgreePermission = false
               var  permissionStr =  permissions.get(index)
               // 后台定位权限被拒绝时不视为未授权
                if(permissionStr ==Manifest.permission.ACCESS_BACKGROUND_LOCATION){
                    // A refused background-location permission leaves the result true, so no
                    // dialog is shown.
                    isAgreePermission =  true
                }
                break
            }
            EventBus.getDefault().post(PermissionAgreeEvent(permissions.get(index)))
        }
        if(!isAgreePermission){
            CommonTipDialog.showPermissionsTip(context,null)

        }
        return  isAgreePermission
    }
}

/*
 * Requests the device's OAID through MdidSdkHelper and hands it to an AppIdsUpdater. getDeviceIds
 * starts the request with this object as the listener and logs the returned code. The id arrives
 * later in OnSupport, which forwards it to the callback given to the constructor.
 */
package com.dalmeza.impl;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dalmeza.utils.Yayalog;

public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        //得到错误码。
        Yayalog.loger("初始化 oaid");
        // The code is only logged and passed to no caller, and there is no retry, so a request
        // that never calls back leaves the listener silent.
        int errCode = CallFromReflect(cxt);
        if (errCode == 1008612) {
            Yayalog.loger("oaid 不支持的设备");
        } else if (errCode == 1008613) {
            Yayalog.loger("oaid 加载配置文件出错");
        } else if (errCode == 1008611) {
            Yayalog.loger("oaid 不支持的设备厂商");
        } else if (errCode == 1008614) {
            Yayalog.loger("oaid 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (errCode == 1008615) {
            Yayalog.loger("oaid 反射调用出错");
        }
        Log.d(getClass().getSimpleName(), "return value: " + errCode);
    }


    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With a null supplier the listener is never called; isSupport is not checked, so
        // otherwise the listener receives whatever getOAID returns.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        // The VAID and AAID are read but discarded.
        _supplier.getVAID();
        _supplier.getAAID();
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }


    /**
     * Receives the OAID string once OnSupport has a supplier.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}

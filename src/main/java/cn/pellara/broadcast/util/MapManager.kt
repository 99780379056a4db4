/*
 * Requests location permissions and, once they are granted, takes a single high-accuracy fix from
 * the AMap client. The fix is stored globally and passed to the caller's callback. getLocation()
 * registers the manager as a lifecycle observer, and then the permission result drives the client
 * setup. The client and the permission subscription are kept in fields so that the ON_STOP handler
 * can stop, destroy and drop both of them.
 */
package cn.pellara.broadcast.util

import android.Manifest
import android.annotation.SuppressLint

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.pellara.broadcast.AppConstant

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.talrolix.commonlib.util.L
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MapManager constructor(private val activity: FragmentActivity,
                             private val lifecycle: Lifecycle,
                             private val callback: (Location) -> Unit) : LifecycleObserver {
    /**
     * Reused across repeated getLocation() calls until stopLocation() clears it.
     */
    private var locationClient: AMapLocationClient? = null
    private var disposable: Disposable? = null

    @SuppressLint("MissingPermission", "CheckResult")
    fun getLocation() {
        // Registering before the request means an ON_STOP during the permission prompt still
        // disposes the subscription.
        lifecycle.addObserver(this)
        RxPermissions(activity)
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe(object : Observer<Any?> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Any?) {
                    // RxPermissions emits one Boolean for the combined request, which is true only
                    // when every listed permission is granted.
                    onNext(t as Boolean)
                }

                fun onNext(isGranted: Boolean) {
                    // A denial does nothing, and the callback never fires.
                    if (isGranted) {
                        // A client kept from an earlier call is reused; otherwise a new one is
                        // created and stored so that stopLocation() can reach it.
                        val client = locationClient ?: AMapLocationClient(activity)
                        locationClient = client
                        val clientOption = AMapLocationClientOption()
                        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                        // Asks for one fix. The listener also stops the client after the first
                        // successful result, so the callback fires at most once per request; a
                        // result with an error code is no fix and leaves the stored location.
                        clientOption.isOnceLocation = true
                        client.setLocationOption(clientOption)
                        client.setLocationListener {
                            if (it != null && it.errorCode == 0) {
                                L.e(it.toStr())
                                val location = Location(it.province ?: "", it.city ?: "", it.latitude, it.longitude)
                                // The fix is also stored globally, so other code can read the last
                                // known location.
                                AppConstant.location = location
                                callback(location)
                                client.stopLocation()
                            }
                        }
                        // Stopping first ends any run still going from an earlier call before the
                        // new one starts.
                        client.stopLocation()
                        client.startLocation()
                    }
                }

                override fun onError(e: Throwable) {
                    L.e(e.message)
                }

                override fun onComplete() {
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopLocation() {
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        disposable?.dispose()
        // Clearing the fields makes the next getLocation() build a new client rather than reuse
        // the destroyed one.
        locationClient = null
        disposable = null
    }
}

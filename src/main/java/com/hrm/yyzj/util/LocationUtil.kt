/*
 * Provides one shared LocationUtil, created lazily under a lock, that requests network-provider
 * location updates and passes each fix to a caller-supplied AppLocationListener. startLocation
 * stores the caller's listener and registers an anonymous LocationListener. That listener logs the
 * latitude and hands the location to locationListener, which forwards it to whichever
 * AppLocationListener is stored at that moment.
 */
package com.hrm.yyzj.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager

import com.hrm.yyzj.MyLog
import com.hrm.yyzj.SampleApplicationLike

import kotlin.LazyThreadSafetyMode

class LocationUtil {
    // LocationManager对象，这是管理定位控件的对象
    private var locManager: LocationManager  = SampleApplicationLike.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var appLocationListener: AppLocationListener? = null
    private fun stopLocation() {
        locManager.removeUpdates(locationListener)
    }

    @SuppressLint("MissingPermission")
    fun startLocation(context: Context, appLocationListener: AppLocationListener?) {
        this.appLocationListener = appLocationListener
        locManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER, 10, 10f, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    MyLog(location.latitude)
                    locationListener.onLocationChanged(location)
                }

                override fun onLocationChanged(locations: MutableList<Location>) {
                    super.onLocationChanged(locations)
                }

                override fun onProviderDisabled(provider: String) {
                }

                override fun onProviderEnabled(provider: String) {
                }
            }
        )
    }

    private val locationListener = LocationListener { location ->
        appLocationListener?.onLocationChanged(location)
    }

    companion object {
        val instance: LocationUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationUtil()
        }
    }

    interface AppLocationListener {
        fun onLocationChanged(location: Location?)
    }
}

// Stand-in for RxPermissions (rxjava2): only the members this app calls.
package com.tbruyelle.rxpermissions2

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

/**
 * Asks the platform for runtime permissions through a headless fragment. request() emits one
 * value: true when every permission is granted.
 */
class RxPermissions private constructor(
    private val context: () -> Context,
    private val fragmentManager: () -> FragmentManager
) {
    constructor(activity: FragmentActivity) : this({ activity }, { activity.supportFragmentManager })
    constructor(fragment: Fragment) : this({ fragment.requireContext() }, { fragment.childFragmentManager })

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED

    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        // With no permissions, all() is true, so this stub emits true; the library instead ends
        // the stream with an IllegalArgumentException error.
        if (permissions.all { isGranted(it) }) {
            Observable.just(true)
        } else {
            val result = ReplaySubject.create<Boolean>()
            requestFragment().ask(arrayOf(*permissions), result)
            result
        }
    }

    private fun requestFragment(): RxPermissionsFragment {
        val manager = fragmentManager()
        (manager.findFragmentByTag(TAG) as? RxPermissionsFragment)?.let { return it }
        val fragment = RxPermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}

/** Headless fragment that makes the platform request and hands back its answer. */
class RxPermissionsFragment : Fragment() {
    private val pending = HashMap<Int, ReplaySubject<Boolean>>()
    private var nextCode = 42

    internal fun ask(permissions: Array<String>, result: ReplaySubject<Boolean>) {
        val code = nextCode++
        pending[code] = result
        @Suppress("DEPRECATION")
        requestPermissions(permissions, code)
    }

    @Deprecated("platform callback")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val result = pending.remove(requestCode) ?: return
        result.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        result.onComplete()
    }
}

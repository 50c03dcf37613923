package com.velvera.app

import app.core.AppGlobals
import app.core.ChatDataSource
import params.HttpParam
import badge.UnreadCounter
import codec.ParamEncoder
import http.HttpClientHolder
import ssl.SslHelper

import android.app.Activity
import android.app.Application
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.WebView

import androidx.multidex.MultiDexApplication

import com.solrenor.im.IMApp
import com.solrenor.im.util.Language
import com.velvera.base.util.App
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.dao.NetDao
import com.velvera.live.dao.SDKManager
import com.velvera.live.main.HomeActivity

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class APP : MultiDexApplication() {

    private fun getString(string: String?, defaultString: String?): String? {
        return if (isEmpty(string)) {
            defaultString
        } else {
            string
        }
    }

    private fun initOkGo() {
        val builders = OkHttpClient.Builder()
        builders.readTimeout(60000L, TimeUnit.MILLISECONDS)
        builders.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        builders.connectTimeout(60000L, TimeUnit.MILLISECONDS)
        val sslParams2 = SslHelper.sslParams()
        builders.sslSocketFactory(sslParams2.socketFactory, sslParams2.trustManager)
        builders.hostnameVerifier(SslHelper.hostnameVerifier)

        val client_channel = ParamEncoder.encode(AppGlobals.getChannel())
        val api_version = ParamEncoder.encode("1")
        val versionName = ParamEncoder.encode(AppGlobals.getVersionName())
        val client = ParamEncoder.encode("android")
        val language = ParamEncoder.encode(App.getLanguage())
        // Every request carries the common client parameters in its query string
        builders.addInterceptor { chain ->
            val request = chain.request()
            val url: HttpUrl = request.url().newBuilder()
                .addQueryParameter("client_channel", client_channel)
                .addQueryParameter("api_version", api_version)
                .addQueryParameter("client", client)
                .addQueryParameter("version", versionName).addQueryParameter("lang", language)
                .build()
            chain.proceed(request.newBuilder().url(url).build())
        }
        HttpClientHolder.getInstance()
            .setContext(this).setClient(builders.build())
            .addParam(HttpParam("client_channel", client_channel))
            .addParam(HttpParam("api_version", api_version))
            .addParam(HttpParam("client", client))
            .addParam(HttpParam("version", versionName))
            .addParam(HttpParam("lang", language))
    }

    private fun initNet() {
        NetDao.getLocalHost()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Language.setAppLanguage(this)
    }

    override fun onCreate() {
        super.onCreate()
        try {
            App.setKeyDomain("com.wqtv.livetv")
            SDKManager.preInit(this,"8","YOUR_APP_KEY","YOUR_APP_ID","YOUR_APP_SECRET")
            initOkGo()
            initNet()
            initPieWebView()
            initActivityLifecycleCallbacks()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initPieWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(this)
            if ("process" != processName) {
                WebView.setDataDirectorySuffix(getString(processName, "live") ?: "")
            }
        }
    }

    private fun initActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(p0: Activity, p1: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                Language.setAppLanguage(activity)
                IMApp.activityAmount++
                if (activity is HomeActivity) {
                    ChatDataSource.getInstance().setAppBackground(0)
                    UnreadCounter.refresh()
                    UnreadCounter.setCount(0)
                }
            }

            override fun onActivityResumed(p0: Activity) {}

            override fun onActivityPaused(p0: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                val app : IMApp  = IMApp
                app.activityAmount = app.activityAmount - 1
                if (app.activityAmount == 0) {
                    ChatDataSource.getInstance().setAppBackground(1)
                    app.unreadCount.value?.let {
                        if (activity is HomeActivity) {
                            UnreadCounter.setCount(it)
                        }
                    }
                }
            }

            override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}

            override fun onActivityDestroyed(p0: Activity) {}
        })
    }

    fun getProcessName(cxt: Context?): String? {
        if (cxt == null) {
            return null
        }
        val am = cxt.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningApp: Iterator<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses.iterator()
        while (runningApp.hasNext()) {
            val proInfo = runningApp.next()
            if (proInfo.pid == android.os.Process.myPid()) {
                return proInfo.processName
            }
        }
        return null
    }

    // True for null or for a string made only of whitespace and control characters
    private fun isEmpty(input: String?): Boolean {
        if (input == null) {
            return true
        }
        return input.trim { it <= ' ' }.isEmpty()
    }

    class CrashHandler : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            GlobalViewModel.logAction(21)
            com.solrenor.lib.http.api.Model.INSTANCE.saveClientErrorLog(android.util.Log.getStackTraceString(e)).subscribe({}, {})
        }
    }
}

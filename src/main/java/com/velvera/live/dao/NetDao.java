/*
 * Picks a working API host from domain lists. It first loads the bundled domain.json asset into
 * the static fields. It then starts from a saved host, a stored list or the bundled list, and
 * probes every host at /app/encryptionVersion. The first host that answers is saved and triggers a
 * GlobalViewModel sync. When every host in a local list fails, it fetches a list from TXDOMAINCFG,
 * falling back to ALDOMAINCFG. Apart from host selection, it computes lowercase hex MD5 and
 * fetches news pages signed with a time-based token.
 */
package com.velvera.live.dao;

import android.content.Context;
import android.text.TextUtils;

import app.core.LogUtils;

import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.networks.BaseCallBack;
import com.velvera.live.networks.HttpApi;

import domain.DomainHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;

import http.HttpClient;

import request.RequestBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetDao {

    /**
     * Counts failed probes across all checkDomains calls. Each failure callback compares it with
     * the list size to decide when to fetch a remote list.
     */
    public static int mIdx = 0;
    /**
     * These stay empty until initDomainWithAsset runs, and an empty URL makes getDomains return at
     * once.
     */
    public static String ALDOMAINCFG = "";
    public static String TXDOMAINCFG = "";
    public static String LOCALCONFIG = "";
    /**
     * The first successful probe clears this flag, so only that host is saved and starts a sync.
     */
    public static boolean isFirstDomain = true;
    /**
     * Filled from the asset's maintain array. It is cleared before each reload so entries are not
     * added twice.
     */
    public static ArrayList<String> maintainDomain = new ArrayList<>();

    public static boolean showNewDesign = true;

    public static boolean showAgree = false;

    public NetDao() {

    }

    public static void getAlConfig() {
        getDomains(ALDOMAINCFG);
    }

    public static void getDomains(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Skips fetching while DomainHelper reports that a check is in progress.
        if (DomainHelper.isChecking())
            return;
        RequestBuilder requestBuilder = HttpClient.getInstance().get(url);
        requestBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Only a failed TXDOMAINCFG fetch falls back to ALDOMAINCFG. A failed ALDOMAINCFG
                // fetch stops here, so the chain cannot loop.
                if (TXDOMAINCFG.equals(url))
                    getAlConfig();
            }

            @Override
            public void onResponse(final String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The key comes from App.getKeyDomain. A missing key or a non-array throws
                    // JSONException, which leads to the same fallback as onError.
                    JSONArray jsonDomains = json.getJSONArray(App.getKeyDomain());
                    if (jsonDomains.length() > 0) {
                        // The whole response text is stored as the domain config before any host
                        // is probed.
                        Config.setDomainConfig(response);
                        for (int i = 0; i < jsonDomains.length(); i++) {
                            // isFinish is true here, so failed probes of remotely fetched hosts
                            // never start another list fetch.
                            checkDomains(jsonDomains.getString(i), jsonDomains.length(), true);
                        }
                    }
                } catch (JSONException e) {
                    if (TXDOMAINCFG.equals(url))
                        getAlConfig();
                }
            }
        });
    }

    public static void getTxConfig() {
        getDomains(TXDOMAINCFG);
    }

    public static void getLocalHost() {
        // Loads the asset first so LOCALCONFIG and the remote URLs exist before they are used.
        initDomainWithAsset(App.getApplicationContext());
        boolean flag = false;
        String host = Config.getDomainHost();
        String config = Config.getDomainsConfig();
        // A saved host is activated at once. With no saved host and an empty stored config, the
        // bundled list is used, and flag asks for a random host from it to be activated as well.
        if (!host.isEmpty()) {
            DomainHelper.activateHost(host, true);
        } else if ("".equals(config)) {
            config = LOCALCONFIG;
            flag = true;
        }
        // Also covers a saved host with an empty stored config: the bundled list is then probed,
        // but flag stays false.
        if (config.isEmpty()) {
            config = LOCALCONFIG;
        }
        try {
            JSONObject json = new JSONObject(config);
            JSONArray jsonDomains = json.getJSONArray(App.getKeyDomain());
            if (jsonDomains.length() > 0) {
                // Draws an index in 0..length-1. The activation below draws its own index, so
                // currentHost and the activated host can be different entries.
                DomainHelper.currentHost = jsonDomains.getString(new Random().nextInt(jsonDomains.length()));
                if (flag) {
                    DomainHelper.activateHost(jsonDomains.getString(new Random().nextInt(jsonDomains.length())), true);
                }
                // isFinish is false here, so if enough probes fail, checkDomains moves on to the
                // remote lists.
                for (int i = 0; i < jsonDomains.length(); i++) {
                    checkDomains(jsonDomains.getString(i), jsonDomains.length(), false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void checkDomains(final String host, int all, boolean isFinish) {
        String url = host + "/app/encryptionVersion";

        HttpClient.getInstance().get(url).build().enqueue(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.logError("TAG", e.toString());
                // Example: with three hosts that all fail, the third error brings mIdx to 3 and,
                // for a local list, calls getTxConfig. mIdx is not reset here, so failures from
                // earlier rounds count toward the total too.
                mIdx++;
                if (mIdx >= all && !isFinish)
                    getTxConfig();
            }

            @Override
            public void onResponse(String s) {
                // Any response counts as success, whatever its body contains.
                DomainHelper.activateHost(host, false);
                if (isFirstDomain) {
                    Config.setDomainHost(host);
                    isFirstDomain = false;
                    //重新拉取配置
                    GlobalViewModel.INSTANCE.sync();
                }
            }


        });
    }

    public static void initDomainWithAsset(Context context) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(context.getResources().getAssets().open("domain.json"));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder result = new StringBuilder();
            // Lines are joined with no separator between them, which the JSON parser accepts.
            while ((line = bufReader.readLine()) != null)
                result.append(line);
            JSONObject json = new JSONObject(result.toString());
            // A missing key throws and skips every later field. For example, with no maintain
            // array, maintainDomain stays cleared and showAgree and showNewDesign keep their
            // earlier values.
            ALDOMAINCFG = json.getString("aliyun");
            TXDOMAINCFG = json.getString("tencent");
            // domains is kept as JSON text so getLocalHost can parse it the same way as a stored
            // config.
            LOCALCONFIG = json.get("domains").toString();
            maintainDomain.clear();
            JSONArray dets = json.getJSONArray("maintain");
            if (dets != null && dets.length() > 0) {
                for (int i = 0; i < dets.length(); i++)
                    maintainDomain.add(dets.getString(i));
            }
            showAgree = json.getBoolean("showAgree");
            showNewDesign = json.getBoolean("showNewDesign");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each reader is closed in its own try, so a failing close does not stop the other.
            try {
                if (bufReader != null)
                    bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (inputReader != null)
                    inputReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    public static String md5(String str) {
        // Null or empty input returns "" without hashing. getBytes uses the platform default
        // charset.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] results = md.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte res : results) {
                // Masking turns the signed byte into 0..255, so -1 becomes 255 and prints as ff
                // rather than ffffffff.
                int b = res & 0xff;
                String hs = Integer.toHexString(b);
                // Pads single hex digits so each byte gives two characters: 10 becomes "a", then
                // "0a", for 32 characters in all.
                if (hs.length() == 1) {
                    hs = "0" + hs;
                }
                sb.append(hs);
            }
            return sb.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void news(int page, BaseCallBack callBack) {
        // Page size is fixed at 20, and page is passed as pageNum unchanged.
        String url = HttpApi.mainURL + HttpApi.news_list + "?pageSize=20&pageNum=" + page;
        long time = System.currentTimeMillis();
        // The same millisecond value is sent in the t header and hashed into the token, so both
        // come from this single reading.
        String token = "bro-news/" + HttpApi.news_list + time;
        RequestBuilder requestBuilder = HttpClient.getInstance().get(url);
        requestBuilder.addHeader("t", time + "");
        requestBuilder.addHeader("client-type", "bro-news");
        requestBuilder.addHeader("token", md5(token));
        requestBuilder.build().enqueue(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callBack.failed("网络异常");
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    // data is read before code is checked, so a response without data, even one
                    // with a failing code, ends in the catch.
                    String data = json.getString("data");
                    if (code == 200) {
                        callBack.success(data);
                    } else {
                        callBack.failed(msg);
                    }
                } catch (JSONException e) {
                    // On malformed JSON the caller is told through failed.
                    e.printStackTrace();
                    callBack.failed("网络异常");
                }
            }
        });
    }
}

/*
 * Chooses the base URL that the app's Retrofit clients use by collecting candidate domains and
 * probing them. initDomains reads fim.json from assets for two remote list URLs and a domain
 * array, seeds baseDomain with a random entry, prefers the first host saved by an earlier run,
 * then probes every saved or bundled domain. Each probe that gets any HTTP response is saved under
 * "IM_HOST", and the first one becomes baseDomain and imBaseDomain. If every local probe fails,
 * fetchDomainList downloads a new list from tencentDomain, then from aliyunDomain, saves it under
 * IM_DOMAINS and probes those entries. getRetrofit and getImRetrofit build their clients once,
 * using whatever domain is current at their first call.
 */
package app.upload;

import app.core.AppGlobals;

import android.content.Context;
import android.text.TextUtils;

import com.velvera.base.util.App;

import app.util.AppPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import http.HttpClientHolder;

public class DomainManager {
    /**
     * Built lazily by getRetrofit from baseDomain and not rebuilt by this class, so a later domain
     * change does not reach it.
     */
    public static Retrofit retrofit;
    public static Retrofit imRetrofit;
    /**
     * Domains read from the assets file; initDomains probes these only when no downloaded list has
     * been saved.
     */
    public static ArrayList<String> domainList = new ArrayList<>();
    /**
     * URL of a remote domain list, from the "tencent" key of fim.json; it is tried first once all
     * local probes have failed.
     */
    public static String tencentDomain = "";//腾讯云
    /**
     * Second remote list URL, from the "aliyun" key; it is used only after the tencentDomain
     * request fails or its reply cannot be parsed.
     */
    public static String aliyunDomain = "";//阿里云
    public static String baseDomain = "";
    public static String imBaseDomain = "";
    /**
     * Every domain that answered a probe, in order of answer, with no duplicate check; persisted
     * as a JSON array under IM_HOST.
     */
    public static List<String> hostList = new ArrayList<>();
    /**
     * Set by the first probe that answers; it stops fetchDomainList and keeps later answers from
     * replacing the base domain.
     */
    public static boolean hostFetched = false;
    public static String domainsKey = "IM_DOMAINS";
    /**
     * Number of failed probes, compared with the list size to tell when every local probe has
     * failed.
     */
    public static int count = 0;

    public static synchronized int getRequestCount() {
        return count;
    }

    /**
     * Returns the value before the increment; callers read the new value through a separate
     * getRequestCount call.
     */
    public static synchronized int incrementRequestCount() {
        return count++;
    }

    public static boolean isHostFetched() {
        return hostFetched;
    }

    public static boolean setHostFetched(boolean fetched) {
        return hostFetched = fetched;
    }

    public static List getHostList() {
        return hostList;
    }

    public static String getDomainsKey() {
        return domainsKey;
    }

    // Requests the domain's API endpoint; the first domain that answers becomes the base domain
    public static void probeHost(final String domain, final int size, final boolean isRemote) {
        // size is the number of domains probed in this round, and isRemote marks probes of a
        // downloaded list, whose failures never start the fallback again.
        String baseUrl = domain + "/api/flashapi.php";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(baseUrl)
                .get()
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        e.printStackTrace();
                        incrementRequestCount();
                        // Example: with three local domains, the third failure brings count to 3
                        // and starts the fallback. count is never reset and also counts failed
                        // remote probes, and fetchDomainList returns at once if any probe has
                        // already answered.
                        if (getRequestCount() >= size && !isRemote) {
                            fallbackToTencent();
                        }
                    }

                    // OkHttp calls onResponse for any HTTP status, so even an error page counts as
                    // a live host; the body is not read.
                    @Override
                    public void onResponse(Call call, final Response response) {
                        // Only the first responder becomes the base domain, and an empty string is
                        // skipped so it never becomes a URL.
                        if (!isHostFetched() && !domain.isEmpty()) {
                            setHostFetched(true);
                            imBaseDomain = baseDomain = domain;
                        }
                        // Every responder is appended and the whole list is rewritten on each
                        // response, so the first saved entry is the host initDomains prefers on
                        // the next start.
                        getHostList().add(domain);
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < getHostList().size(); i++) {
                            jsonArray.put(getHostList().get(i));
                        }
                        AppPrefs.putString("IM_HOST", jsonArray.toString());

                    }
                });
    }

    /**
     * Second stage of the remote fallback, reached from fetchDomainList when the tencentDomain
     * request fails.
     */
    public static void fallbackToAliyun() {
        DomainManager.fetchDomainList(aliyunDomain);
    }

    /**
     * Downloads a JSON object, takes the array under App.getKeyDomain(), saves it under IM_DOMAINS
     * for the next initDomains and probes each entry with isRemote true. It does nothing when url
     * is empty, as when fim.json failed to load, or when a host has already been found.
     */
    public static void fetchDomainList(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (hostFetched) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Only a failed tencentDomain request moves on; a failure at aliyunDomain
                        // ends the chain.
                        if (tencentDomain.equals(url)) {
                            fallbackToAliyun();
                        }
                    }

                    @Override
                    public void onResponse(Call call, final Response response) {
                        try {
                            String responseBody = response.body().string();
                            JSONObject jsonObject = new JSONObject(responseBody);

                            // getJSONArray throws when the key is missing, which leads to the
                            // catch branch and the same fallback as a network failure.
                            final JSONArray jsonArray = jsonObject.getJSONArray(App.getKeyDomain());
                            // An empty array is neither saved nor probed.
                            if (jsonArray.length() > 0) {
                                AppPrefs.putString(getDomainsKey(), jsonArray.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    probeHost(jsonArray.getString(i), jsonArray.length(), true);
                                }
                            }

                        } catch (Exception e) {
                            if (tencentDomain.equals(url)) {
                                fallbackToAliyun();
                            }
                        }
                    }
                });
    }

    /**
     * Run at start-up; lists saved by earlier runs take priority over bundled ones. On a first run
     * nothing is stored, the "" default does not parse as JSON, and the exception is logged,
     * leaving that list empty.
     */
    public static void initDomains() {
        DomainManager.loadDomainsFromAssets(AppGlobals.getContext());
        List<String> preHosts = new ArrayList<>();
        List<String> preDomains = new ArrayList<>();
        try {
            String s = AppPrefs.getString(domainsKey, "");
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                preDomains.add(jsonArray.get(i).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String s = AppPrefs.getString("IM_HOST", "");
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                preHosts.add(jsonArray.get(i).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A saved host replaces the random pick from assets only if it starts with "http"; this
        // sets the domain before any probe answers, so a Retrofit client built early uses it.
        if (preHosts.size() > 0 && !preHosts.get(0).isEmpty() && preHosts.get(0).startsWith("http")) {
            baseDomain = preHosts.get(0);
            imBaseDomain = preHosts.get(0);
        }
        // Example: with nothing saved and three bundled domains, three probes run, each with size
        // 3.
        if (preDomains.size() == 0) {
            preDomains.addAll(domainList);
        }
        for (String domain : preDomains) {
            // isRemote is false, so if all of these fail, fallbackToTencent is called.
            DomainManager.probeHost(domain, preDomains.size(), false);
        }
    }

    /**
     * The base URL is fixed at the first call; Retrofit's builder throws if baseDomain is empty or
     * not a valid URL at that moment.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().client(HttpClientHolder.getInstance().getClient()).baseUrl(baseDomain).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())).build();
        }
        return retrofit;
    }

    /**
     * First stage of the remote fallback, called when every local probe has failed.
     */
    public static void fallbackToTencent() {
        DomainManager.fetchDomainList(tencentDomain);
    }

    /**
     * Works like getRetrofit but with imBaseDomain; setImBaseDomain has no effect on an instance
     * that is already built.
     */
    public static Retrofit getImRetrofit() {
        if (imRetrofit == null) {
            imRetrofit = new Retrofit.Builder().client(HttpClientHolder.getInstance().getClient()).baseUrl(imBaseDomain).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())).build();
        }
        return imRetrofit;
    }

    /**
     * Reads the whole asset into one string, dropping line breaks, before parsing. A missing key
     * or a parse error jumps to the catch and leaves later fields as they were; for example, if
     * "domains" is absent, both list URLs are already set but domainList stays empty.
     */
    public static void loadDomainsFromAssets(Context context) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(context.getResources().getAssets().open("fim.json"));
            bufReader = new BufferedReader(inputReader);

            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufReader.readLine()) != null)
                stringBuilder.append(line);

            JSONObject jsonObject = new JSONObject(stringBuilder.toString());
            aliyunDomain = jsonObject.getString("aliyun");
            tencentDomain = jsonObject.getString("tencent");
            JSONObject domains = jsonObject.getJSONObject("domains");
            final String key = App.getKeyDomain();
            // isNull is true for a missing key as well as a JSON null, so any key without its own
            // entry falls back to the "default" array.
            JSONArray domainArray = domains.getJSONArray(domains.isNull(key) ? "default" : key);
            if (domainArray.length() > 0) {
                // nextInt(length) gives an index from 0 to length-1, so with 4 entries any of the
                // four may become the domain before any probe runs.
                imBaseDomain = baseDomain = domainArray.getString(new Random().nextInt(domainArray.length()));
            }
            for (int index = 0; index < domainArray.length(); index++) {
                // Entries are appended rather than replaced, so a second call would add
                // duplicates.
                domainList.add(domainArray.getString(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader it wraps.
            if (null != bufReader) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != inputReader) {
                try {
                    inputReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setImBaseDomain(String imBaseDomain) {
        // An empty value is ignored so it cannot clear the current domain; a null argument throws
        // here.
        if (!imBaseDomain.isEmpty()) {
            DomainManager.imBaseDomain = imBaseDomain;
        }
    }
}

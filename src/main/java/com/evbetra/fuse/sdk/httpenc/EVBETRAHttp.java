/*
 * Static HTTP helpers send GET and POST requests, with parameters form-encoded by map2Url, and
 * return the response body as one string. They return null on any failure. Response lines are
 * concatenated without separators, and both connect and read are limited to 5 seconds. getState
 * then reads the "state" field of such a JSON response. Progress and errors go to LogUtils test
 * strings at numeric levels.
 */
package com.evbetra.fuse.sdk.httpenc;

import android.os.StrictMode;
import android.text.TextUtils;

import com.evbetra.fuse.sdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EVBETRAHttp {
    /**
     * 发送Get请求
     */
    public static String httpGet(String url, Map<String, String> params) {
        String paramUrl = "";
        if (params != null) {
            // map2Url also returns "" for an empty map, so null and empty parameter maps behave
            // the same way.
            paramUrl = map2Url(params);
        }
        LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + url);
        // The "?" is always appended. A url "u" with no params becomes "u?", and with {a:"1", b:"x
        // y"} it becomes "u?a=1&b=x+y", in the map's iteration order.
        url = url + "?" + paramUrl;
        String response = null;
        HttpURLConnection httpURLConnection = null;
        InputStreamReader mInputStreamReader = null;
        try {
            // This lifts StrictMode checks for the calling thread, so network I/O on the main
            // thread does not throw. The permissive policy stays in effect for that thread after
            // this method returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL realUrl = new URL(url);
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：HttpURLConnection" + url);
            httpURLConnection = (HttpURLConnection) realUrl.openConnection();
            // Connecting and each read are bounded, at 5000 ms.
            httpURLConnection.setConnectTimeout(1000 * 5);
            httpURLConnection.setReadTimeout(1000 * 5);
            // The first getResponseCode call sends the request. The second call in the if below
            // reuses the status that has already been received.
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：getResponseCode:" + httpURLConnection.getResponseCode());
            // Only status 200 reads the body. Any other status throws, the catch below handles it,
            // and the method returns null.
            if (httpURLConnection.getResponseCode() == 200) {
                // 以下是生成文本串过程
                LogUtils.getInstance().setTestString(1, "httpGet get请求地址：InputStreamReader");
                mInputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
                LogUtils.getInstance().setTestString(1, "httpGet get请求地址：bufferedReader");
                BufferedReader reader = new BufferedReader(mInputStreamReader);
                LogUtils.getInstance().setTestString(1, "httpGet get请求地址：strBuffer");
                StringBuffer strBuffer = new StringBuffer();
                String line = null;
                LogUtils.getInstance().setTestString(1, "httpGet get请求地址：line" + url);
                // readLine drops line terminators, so a body "a\nb" becomes "ab".
                while ((line = reader.readLine()) != null) {
                    strBuffer.append(line);
                }
                LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + url);
                response = strBuffer.toString();
                LogUtils.getInstance().setTestString(1, "httpGet get 请求result：" + response);
            } else {
                LogUtils.getInstance().setTestString(4, "httpGet 请求URL超时:");
                throw new RuntimeException("请求URL超时");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.getInstance().setTestString(4, "httpGet get 请求result：" + response);
            LogUtils.getInstance().e("httpGet 请求：error info:" + e.getMessage());
        } finally {
            try {
                if (httpURLConnection != null) {
                    // If no response was ever received, this getResponseCode call can throw again.
                    // The IOException is only printed.
                    LogUtils.getInstance().setTestString(1, "httpGet get请求返回操作码：" + httpURLConnection.getResponseCode());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (httpURLConnection != null) {
                // 释放资源
                httpURLConnection.disconnect();
            }

            if (mInputStreamReader != null) {
                try {
                    mInputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return response;
    }


    /**
     * 发送Post请求
     */
    public static String httpPost(String url, Map<String, String> params) {
        String paramUrl = "";
        if (params != null) {
            // Parameters go in the request body, not the URL. Null or empty params send an empty
            // body.
            paramUrl = map2Url(params);
        }
        String response = null;

        HttpURLConnection httpURLConnection = null;
        InputStreamReader mInputStreamReader = null;
        try {
            LogUtils.getInstance().setTestString(1, "httpPost post请求：" + url);
            LogUtils.getInstance().setTestString(1, "httpPost post请求：" + params);
            URL realUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) realUrl.openConnection();
            // These flags and headers must be set before getOutputStream below, because that call
            // opens the connection.
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpURLConnection.setRequestProperty("Charset", "utf-8");
            httpURLConnection.setUseCaches(false);
            // 设置连接超时时间
            int mTimeOut = 1000 * 5;
            // Both timeouts are set before the connection opens, so they apply to connecting and
            // to reading the response.
            httpURLConnection.setConnectTimeout(mTimeOut);
            httpURLConnection.setReadTimeout(mTimeOut);
            DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
            // 写入参数块
            dos.writeBytes(paramUrl);
            // 清空缓冲区且保存参数
            dos.flush();
            dos.close();

            LogUtils.getInstance().setTestString(1, url + " connection=>" + httpURLConnection.getResponseCode());
            // Unlike httpGet there is no 200 check. For a status of 400 or above getInputStream
            // throws, the exception is caught, and null is returned.
            mInputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());

            // 以下是生成文本串过程
            BufferedReader reader = new BufferedReader(mInputStreamReader);
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                strBuffer.append(line);
            }
            response = strBuffer.toString();
            LogUtils.getInstance().setTestString(1, "YHhttpPost post请求result：" + response);
        } catch (Exception e) {
            LogUtils.getInstance().setTestString(4, "YHhttpPost post请求result：" + e.getMessage());
            LogUtils.getInstance().e("YHhttpPost 请求：error info:" + e.getMessage());
        } finally {
            try {
                if (httpURLConnection != null) {
                    LogUtils.getInstance().setTestString(1, "YHhttpPost post请求返回操作码：" + httpURLConnection.getResponseCode());
                }
            } catch (IOException e1) {
            }

            if (httpURLConnection != null) {
                // 释放资源
                httpURLConnection.disconnect();
            }

            if (mInputStreamReader != null) {
                try {
                    mInputStreamReader.close();
                } catch (IOException e) {
                }
            }
        }
        return response;
    }


    /**
     * 访问接口返回状态
     *
     * @throws JSONException
     */
    public static boolean getState(String authResult) throws JSONException {
        // A null input returns false. Text that is not valid JSON throws JSONException to the
        // caller.
        boolean flagVerify = false;
        if (authResult != null) {
            JSONObject jsonCode = new JSONObject(authResult);
            // optString turns a numeric 0 into "0", so {"state":0} and {"state":"0"} both pass. A
            // missing state gives "" and fails.
            if ("0".equals(jsonCode.optString("state"))) {
                LogUtils.getInstance().setTestString(3, "success");
                LogUtils.getInstance().d("success");
                flagVerify = true;
            } else {
                LogUtils.getInstance().setTestString(4, "Request is suc");
                LogUtils.getInstance().e("Request IS ERROR");
                flagVerify = false;
            }
        }
        return flagVerify;
    }

    /**
     * 将map型转为请求参数型
     */
    public static String map2Url(Map<String, String> paramToMap) {
        // Null or empty input gives "", which leaves a bare "?" in httpGet URLs.
        if (paramToMap == null || paramToMap.isEmpty()) {
            return "";
        }
        StringBuffer url = new StringBuffer();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : paramToMap.entrySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                url.append("&");
            }
            // Keys are appended unencoded. A null or empty value leaves just "key=", so {a:"",
            // b:"c d"} gives "a=&b=c+d".
            url.append(entry.getKey()).append("=");
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                try {
                    url.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return url.toString();

    }

}

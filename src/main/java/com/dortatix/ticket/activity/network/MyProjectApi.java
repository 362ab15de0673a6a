/*
 * Runs HTTP requests on background threads, turns each JSON reply into the caller's ModelBase
 * subclass with Gson and posts it to the main thread, and loads images through Universal Image
 * Loader and Glide. Every request method hands send a lazy Body and a Deliver wrapper; send calls
 * load, which rewrites the host with toBackend, percent-encodes the URL, adds the stored token
 * header and POSTs when a body exists. Image methods share imageUrl for the same host rewrite. One
 * instance owns the executor and the Gson used by every call.
 */
package com.dortatix.ticket.activity.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortatix.ticket.activity.MyApplication;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.CouponCenterBean;
import com.dortatix.ticket.activity.models.Imageback;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求和图片加载。请求在后台线程执行，结果（解析失败时为 resultCode "-1" 的空模型）在主线程回调一次。
 */
public class MyProjectApi {

    private static MyProjectApi sInstance = null;

    /**
     * Cached pool: idle threads are reused and new ones made when all are busy, so requests run in
     * parallel without a queue limit; daemon threads never keep the process alive.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "MyProjectApi");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Default Gson settings, so JSON keys must match model field names exactly.
     */
    private final Gson mGson = new Gson();

    private MyProjectApi() {
    }

    public static MyProjectApi getInstance() {
        if (sInstance == null) {
            sInstance = new MyProjectApi();
        }
        return sInstance;
    }

    /**
     * 后台地址：系统属性 ticket.backend 设置时替换 scheme://host[:port]，路径和参数不变。
     */
    public static String toBackend(String url) {
        // Read on every call, so setting or clearing the property affects the next request or
        // image.
        String backend = System.getProperty("ticket.backend");
        if (url == null || backend == null || backend.isEmpty()) {
            return url;
        }
        // A URL with no scheme, such as a relative image path, is returned unchanged.
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        return backend + url.substring(end);
    }

    /**
     * Builds the request body lazily, so serialization and file reading run on the worker thread
     * and their IOException is caught by send.
     */
    private interface Body {
        byte[] get() throws IOException;
    }

    private interface Deliver {
        void to(ModelBase model);
    }

    // POST json
    public void buildJsonRequest(String url, final JSONObject json, Class<? extends ModelBase> cls, final ModelBase.OnResult callBack) {
        // json.toString() runs when the worker builds the body, so edits made before then are
        // sent; a null callBack still sends the request but drops the result.
        send(url, "application/json; charset=UTF-8", () -> json.toString().getBytes("UTF-8"), cls, model -> {
            if (callBack != null) {
                callBack.OnListener(model);
            }
        });
    }

    // GET
    public void buildJsonRequest(String url, Class<? extends ModelBase> cls, final ModelBase.OnResult callBack) {
        // A null Body makes load skip the output stream, so the connection keeps its default GET
        // and the null content type is never used.
        send(url, null, null, cls, model -> {
            if (callBack != null) {
                callBack.OnListener(model);
            }
        });
    }

    /**
     * Hands bean back to the callback unchanged next to the model, letting one callback tell which
     * item a response belongs to.
     */
    public void buildJsonHasBeanRequest(String url, final JSONObject json, Class<? extends ModelBase> cls, final CouponCenterBean bean, final ModelBase.OnResultBean callBack) {
        send(url, "application/json; charset=UTF-8", () -> json.toString().getBytes("UTF-8"), cls, model -> {
            if (callBack != null) {
                callBack.OnListener(bean, model);
            }
        });
    }

    public void buildJsonChannelRequest(String url, final JSONObject json, Class<? extends ModelBase> cls, final ChannelBean bean, final ModelBase.OnResultChannelBean callBack) {
        send(url, "application/json; charset=UTF-8", () -> json.toString().getBytes("UTF-8"), cls, model -> {
            if (callBack != null) {
                callBack.OnListener(bean, model);
            }
        });
    }

    // multipart/form-data POST (上传头像)
    public void buildMultipartRequest(String url, final Map<String, String> params, final String fileKey, final File file, Class<? extends ModelBase> cls, final ModelBase.OnResult callBack) {
        // Both the header and every delimiter use this one variable, so they always match.
        final String boundary = "----MyProjectApi" + System.currentTimeMillis();
        send(url, "multipart/form-data; boundary=" + boundary, () -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Parameters with null values are left out; every other entry becomes a text part.
                if (entry.getValue() != null) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // Reads the whole file into memory; a missing or unreadable file throws here on the
            // worker, and send turns that into the fallback model.
            out.write(readAll(new FileInputStream(file)));
            // The leading CRLF ends the file data before the closing delimiter with its two final
            // dashes.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            return out.toByteArray();
        }, cls, model -> {
            if (callBack != null) {
                callBack.OnListener(model);
            }
        });
    }

    private void send(final String url, final String contentType, final Body body, final Class<? extends ModelBase> cls, final Deliver deliver) {
        mExecutor.execute(() -> {
            ModelBase model;
            try {
                // Gson returns null for an empty body; throwing sends that case down the same
                // fallback path as network, HTTP and JSON errors.
                model = mGson.fromJson(load(url, contentType, body), cls);
                if (model == null) {
                    throw new IOException("empty response");
                }
            } catch (Exception e) {
                LogUtil.e("request failed " + url + " : " + e);
                // Built from an empty JSON object, so list and data fields are null and callers
                // check resultCode before using them.
                model = mGson.fromJson("{}", cls);
                model.resultCode = "-1";
                model.resultMsg = "网络异常，请稍后重试";
            }
            final ModelBase result = model;
            // Posting to the main looper lets the callback touch views.
            new Handler(Looper.getMainLooper()).post(() -> deliver.to(result));
        });
    }

    private String load(String url, String contentType, Body body) throws IOException {
        // The backend rewrite runs before percent-encoding, so the substituted host passes through
        // encodeUrl too.
        HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(toBackend(url))).openConnection();
        try {
            // Connect and read each time out after 15 seconds; a timeout throws and yields the
            // fallback model.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // 用户令牌放在请求头 token 中
            String token = TokenPersist.getToken();
            if (Utils.notEmpty(token)) {
                conn.setRequestProperty("token", token);
            }
            if (body != null) {
                // The body is built before method and headers are set; if building throws, nothing
                // is sent and finally still disconnects.
                byte[] data = body.get();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
            }
            int code = conn.getResponseCode();
            // Any status outside 200–299 throws, so error pages are never parsed into a model.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            // Decoded as UTF-8 whatever charset the response names.
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Closes the stream in every case, including when a read throws, so callers hand ownership
        // of it here.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    // 路径中的中文、空格等转成 %XX
    private static String encodeUrl(String url) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); ) {
            // codePointAt and charCount keep surrogate pairs together, so a character beyond the
            // basic plane becomes one four-byte UTF-8 sequence.
            int cp = url.codePointAt(i);
            i += Character.charCount(cp);
            // Printable ASCII from '!' to '~' passes through, including '%', '?', '&' and '/', so
            // already-encoded sequences and the query stay intact.
            if (cp > 0x20 && cp < 0x7f) {
                sb.append((char) cp);
            } else {
                // Everything else, space and controls included, becomes %XX per UTF-8 byte: a
                // space gives %20 and 'é' (bytes C3 A9) gives %C3%A9; masking with 0xff keeps
                // negative bytes from sign-extending.
                for (byte b : new String(Character.toChars(cp)).getBytes("UTF-8")) {
                    sb.append(String.format("%%%02X", b & 0xff));
                }
            }
        }
        return sb.toString();
    }

    // ---------------- 图片 ----------------

    // 服务器返回相对路径，拼上 NEW_IMAGE_BASE_URL
    private static String imageUrl(String url) {
        // startsWith("http") also matches https; a null url would throw here, and every caller in
        // this class checks for empty first.
        return toBackend(url.startsWith("http") ? url : ApiConstants.NEW_IMAGE_BASE_URL + url);
    }

    private ImageLoader imageLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        // Initializes the loader with its default configuration on first use, so callers need no
        // setup.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(MyApplication.getContext()));
        }
        return loader;
    }

    private static void setHeight(ImageView imageView, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // A view without layout params is left unchanged, so the height change does nothing.
        if (params != null) {
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }

    private void display(String url, final ImageView imageView, int defaultRes, final int width, final int height) {
        if (TextUtils.isEmpty(url)) {
            // Cancelling first keeps an earlier load for this same view from landing after the
            // placeholder is set.
            imageLoader().cancelDisplayTask(imageView);
            if (defaultRes != 0) {
                imageView.setImageResource(defaultRes);
            }
            return;
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        // defaultRes 0 means no placeholder; otherwise one resource covers loading, empty and
        // failed states.
        if (defaultRes != 0) {
            builder.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
        }
        // A target size is passed only when both sides are positive; otherwise null leaves sizing
        // to the loader.
        ImageSize size = width > 0 && height > 0 ? new ImageSize(width, height) : null;
        imageLoader().displayImage(imageUrl(url), new ImageViewAware(imageView), builder.build(), size, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // 只给宽度时按图片比例设置高度
                if (width > 0 && height == 0 && bitmap != null && bitmap.getWidth() > 0) {
                    // Integer math: width 300 with a 600x400 bitmap gives 300*400/600 = 200,
                    // truncated; the width check above avoids dividing by zero.
                    setHeight(imageView, width * bitmap.getHeight() / bitmap.getWidth());
                }
            }
        }, null);
    }

    public void diaplayImage(String url, ImageView imageView, int width, int height) {
        display(url, imageView, 0, width, height);
    }

    public void diaplayImage(String url, ImageView imageView, int defaultRes, int width, int height) {
        display(url, imageView, defaultRes, width, height);
    }

    /**
     * diaplayImageQJ, diaplayShareQJ and diaplayImageSearch take the same path as diaplayImage
     * without a placeholder.
     */
    public void diaplayImageQJ(String url, ImageView imageView, int width, int height) {
        display(url, imageView, 0, width, height);
    }

    public void diaplayShareQJ(String url, ImageView imageView, int width, int height) {
        display(url, imageView, 0, width, height);
    }

    public void diaplayImageSearch(String url, ImageView imageView, int width, int height) {
        display(url, imageView, 0, width, height);
    }

    // 预加载分享图片，结果通过 back 返回
    public void diaplayImage(String url, int width, int height, final Imageback.image_back back) {
        // An empty url reports false at once on the calling thread, without touching the loader.
        if (TextUtils.isEmpty(url)) {
            back.onBack(false);
            return;
        }
        ImageSize size = width > 0 && height > 0 ? new ImageSize(width, height) : null;
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        // Loads into the caches without a view; back gets true only when a bitmap arrived, false
        // on failure or cancellation.
        imageLoader().loadImage(imageUrl(url), size, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                back.onBack(bitmap != null);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                back.onBack(false);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                back.onBack(false);
            }
        });
    }

    public void diaplayImageShare(String url, int width, int height, Imageback.image_back back) {
        diaplayImage(url, width, height, back);
    }

    private DrawableRequestBuilder<String> glide(Context context, String url, int defaultRes) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(imageUrl(url));
        if (defaultRes != 0) {
            // One resource serves as both placeholder and error image.
            request = request.placeholder(defaultRes).error(defaultRes);
        }
        return request;
    }

    // 头像：同一地址可能重新上传，不走缓存
    public void diaplayHeadImage(Context context, String url, ImageView imageView, int defaultRes, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            if (defaultRes != 0) {
                imageView.setImageResource(defaultRes);
            }
            return;
        }
        // dontAnimate skips the fade, and bypassing both caches makes every call fetch from the
        // network.
        DrawableRequestBuilder<String> request = glide(context, url, defaultRes).dontAnimate()
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        // Resized only when both sides are positive; otherwise Glide sizes to the view.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    public void diaplayHeadImage(Context context, String url, ImageView imageView, int width, int height) {
        diaplayHeadImage(context, url, imageView, 0, width, height);
    }

    // ratio = 宽/高，大于 0 时高度设为 屏幕宽/ratio
    public void setGlideImg(Context context, String url, ImageView imageView, int defaultRes, double ratio) {
        if (ratio > 0) {
            // Set before the empty-url check, so space is reserved even without an image. Example:
            // screen width 1080 and ratio 1.5 give 720; the cast truncates.
            setHeight(imageView, (int) (Utils.getScreenWidth(context) / ratio));
        }
        if (TextUtils.isEmpty(url)) {
            if (defaultRes != 0) {
                imageView.setImageResource(defaultRes);
            }
            return;
        }
        glide(context, url, defaultRes).into(imageView);
    }

    /**
     * This overload, setGlideImgAndGifTop and setGlideImgOrder delegate unchanged to setGlideImg.
     */
    public void setGlideImgAndGif(Context context, String url, ImageView imageView, int defaultRes, double ratio) {
        setGlideImg(context, url, imageView, defaultRes, ratio);
    }

    public void setGlideImgAndGifTop(Context context, String url, ImageView imageView, int defaultRes, double ratio) {
        setGlideImg(context, url, imageView, defaultRes, ratio);
    }

    public void setGlideImgOrder(Context context, String url, ImageView imageView, int defaultRes, double ratio) {
        setGlideImg(context, url, imageView, defaultRes, ratio);
    }

    public void setGlideImgAndGif(Context context, String url, ImageView imageView, int defaultRes, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            if (defaultRes != 0) {
                imageView.setImageResource(defaultRes);
            }
            return;
        }
        // Unlike setGlideImg, the view's layout is left alone and only the decoded size is set
        // through override.
        glide(context, url, defaultRes).override(width, height).into(imageView);
    }

    // 清除图片缓存（磁盘操作放到后台线程）
    public void deleteDiskCache() {
        final Context context = MyApplication.getContext();
        mExecutor.execute(() -> {
            // Glide's clearDiskCache must not run on the main thread, hence the executor; the
            // loader's disk cache is cleared after it on the same thread.
            Glide.get(context).clearDiskCache();
            imageLoader().clearDiskCache();
        });
    }
}

package com.galvitor.leliang;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.soloader.SoLoader;
import com.galvitor.leliang.retrofitUtils.okhttputils.Okhttp3Utils;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

/**
 * The host's part under Robolectric: Fresco's native libraries cannot load on a JVM, so SoLoader runs in test mode
 * and the pipeline is set up without native code before the app's own start runs on.
 * <p>
 * Replies (RxJava's io scheduler, Retrofit's enqueued calls) and images (Fresco, Glide) come back to the main looper
 * from other threads. What a test started and did not wait for would land while Robolectric sets up the next test and
 * redraw this test's ended screens there, so each test ends (onTerminate) once none is in flight: the io scheduler and
 * Glide run on pools that count their tasks, Fresco counts its requests, and the app's OkHttp client its calls.
 */
public class TestAppApplication extends AppApplication {
    /** Replies and images on their way: tasks handed to the pools below and not yet run, Fresco requests not ended. */
    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();
    private static final ThreadPoolExecutor IO = counted(8);

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(IO));
        if (!Glide.isSetup()) {
            Glide.setup(new GlideBuilder(this).setDiskCacheService(counted(1)).setResizeService(counted(2)));
        }
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setRequestListeners(Collections.<RequestListener>singleton(new BaseRequestListener() {
                    @Override
                    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
                        IN_FLIGHT.incrementAndGet();
                    }

                    @Override
                    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
                        IN_FLIGHT.decrementAndGet();
                    }

                    @Override
                    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
                        IN_FLIGHT.decrementAndGet();
                    }

                    @Override
                    public void onRequestCancellation(String requestId) {
                        IN_FLIGHT.decrementAndGet();
                    }
                }))
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    /**
     * Waits until what the test started has landed on the main looper, without running it: Robolectric drops what is
     * queued there when the test ends, and running it could start frames without end (see CategoryTest).
     */
    @Override
    public void onTerminate() {
        long end = System.currentTimeMillis() + 10_000;
        while (!nothingInFlight()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("replies or images still on their way after ten seconds");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        super.onTerminate();
    }

    /** True once every reply and image the app asked for has been posted to the main looper. */
    static boolean nothingInFlight() {
        OkHttpClient client = Okhttp3Utils.okHttpClient;
        return IN_FLIGHT.get() == 0 && (client == null || client.dispatcher().runningCallsCount() == 0);
    }

    /** A pool of daemon threads whose tasks count as in flight from their hand-over until they have run. */
    private static ThreadPoolExecutor counted(int threads) {
        return new ThreadPoolExecutor(threads, threads, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "test-background");
            t.setDaemon(true);
            return t;
        }) {
            @Override
            public void execute(Runnable command) {
                IN_FLIGHT.incrementAndGet();
                super.execute(command);
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                IN_FLIGHT.decrementAndGet();
            }
        };
    }
}

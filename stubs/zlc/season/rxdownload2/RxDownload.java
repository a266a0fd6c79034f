// Stand-in for RxDownload2 RxDownload: downloads a URL into a file over OkHttp, reporting progress as DownloadStatus.
package zlc.season.rxdownload2;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {
    private static final long MIN_PROGRESS_STEP = 64 * 1024;
    private static RxDownload instance;

    private final OkHttpClient client = new OkHttpClient();

    private RxDownload() {
    }

    public static synchronized RxDownload getInstance() {
        if (instance == null) {
            instance = new RxDownload();
        }
        return instance;
    }

    /**
     * Each upstream item starts a download of url to savePath/saveName (savePath null: the public Downloads
     * folder). Progress comes as DownloadStatus items; the stream completes once the file is in place.
     */
    public <Upstream> ObservableTransformer<Upstream, DownloadStatus> transform(final String url, final String saveName,
                                                                              final String savePath) {
        return upstream -> upstream.flatMap(item -> download(url, saveName, savePath));
    }

    /** [0] the downloaded file, [1] the partial file written while downloading. */
    public File[] getRealFiles(String saveName, String savePath) {
        File dir = savePath != null ? new File(savePath)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File[]{new File(dir, saveName), new File(dir, saveName + ".download")};
    }

    private Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.<DownloadStatus>create(emitter -> {
            File[] files = getRealFiles(saveName, savePath);
            File target = files[0];
            File partial = files[1];
            Call call = client.newCall(new Request.Builder().url(url).build());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                File dir = target.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long step = Math.max(MIN_PROGRESS_STEP, total / 100);
                long done = 0;
                long reported = 0;
                // The stub always downloads from the first byte and overwrites any partial file,
                // unlike RxDownload2, which can resume an interrupted download.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (done - reported >= step) {
                            reported = done;
                            emitter.onNext(new DownloadStatus(done, total));
                        }
                    }
                }
                if (target.exists() && !target.delete()) {
                    throw new IOException("cannot replace " + target);
                }
                if (!partial.renameTo(target)) {
                    throw new IOException("cannot move " + partial + " to " + target);
                }
                emitter.onNext(new DownloadStatus(done, total < 0 ? done : total));
                emitter.onComplete();
            } catch (IOException | RuntimeException e) {
                partial.delete();
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}

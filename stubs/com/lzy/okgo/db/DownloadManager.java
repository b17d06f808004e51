// Stand-in for OkGo 3.x's download database: the saved downloads, kept in a file under the app's files folder.
package com.lzy.okgo.db;

import android.app.Application;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class DownloadManager {
    private static DownloadManager instance;
    private final List<Progress> list = new ArrayList<>();
    private final File file;

    @SuppressWarnings("unchecked")
    private DownloadManager() {
        Application app = OkGo.getInstance().getContext();
        file = app == null ? null : new File(app.getFilesDir(), "okgo_download");
        if (file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                list.addAll((List<Progress>) in.readObject());
            } catch (Exception ignored) {
            }
            // nothing runs after a restart
            for (Progress p : list) if (p.status == Progress.WAITING || p.status == Progress.LOADING) p.status = Progress.PAUSE;
        }
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    /** One record a tag, as the library's table keyed on the tag keeps them. */
    public synchronized void replace(Progress progress) {
        list.removeIf(p -> p != progress && p.tag.equals(progress.tag));
        if (!list.contains(progress)) list.add(progress);
        save();
    }

    public synchronized void delete(String tag) {
        list.removeIf(p -> p.tag.equals(tag));
        save();
    }

    /**
     * These lists hold the same Progress objects that the tasks change as they run, while the
     * library reads fresh copies from its database.
     */
    public List<Progress> getAll() {
        return get(p -> true);
    }

    public List<Progress> getFinished() {
        return get(p -> p.status == Progress.FINISH);
    }

    public List<Progress> getDownloading() {
        return get(p -> p.status != Progress.FINISH);
    }

    private synchronized List<Progress> get(Predicate<Progress> filter) {
        List<Progress> result = new ArrayList<>();
        for (Progress p : list) if (filter.test(p)) result.add(p);
        return result;
    }

    private void save() {
        if (file == null) return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(list));
        } catch (Exception ignored) {
        }
    }
}

/*
 * Holds the options state shared through the activity: the seek bar range and position, the user's
 * page choice and the story index. Its constructor starts the index load at once by handing an
 * IndexLoader, together with a handler on the main looper, to a cached thread pool through
 * BackgroundTaskRunner. indexList stays unset until the loader delivers its result.
 */
package app.options;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import async.BackgroundTaskRunner;

import com.melbelia.org.horrorstories.model.Index;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class OptionsViewModel extends AndroidViewModel {

    public final Context context;
    public final MutableLiveData<Integer> maxProgress;
    public final MutableLiveData<Integer> progress;
    public final MutableLiveData<Integer> pageSelection;
    public final MutableLiveData<List<Index>> indexList;

    public OptionsViewModel(Application application) {
        super(application);
        // Keeps the application context rather than an activity, so the model can outlive activity
        // recreation without holding on to a destroyed activity.
        context = application.getApplicationContext();

        // Livedata for SeekBar
        maxProgress = new MutableLiveData<>();
        progress = new MutableLiveData<>();
        // Page chosen by the user
        pageSelection = new MutableLiveData<>();
        // Loads Horror Stories Index
        indexList = new MutableLiveData<>();
        // The main-looper handler travels with the task; LiveData.setValue, called in
        // IndexLoader.onResult, may only run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newCachedThreadPool();
        IndexLoader task = new IndexLoader(this);
        try {
            executor.execute(new BackgroundTaskRunner<>(handler, task));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Page offset taken from the first attribute of the <index> element, 0 if absent or invalid
    public static int getIndexOffset(OptionsViewModel viewModel, Document doc) {
        Objects.requireNonNull(viewModel);
        NodeList indexNode = doc.getElementsByTagName("index");
        int offset = 0;
        // Only the first index element is consulted, and its first attribute is read whatever its
        // name. A value of "3" adds 3 to every item's page bounds, while a non-numeric value
        // leaves the offset at 0.
        if (indexNode.item(0).hasAttributes()) {
            try {
                offset = Integer.parseInt(doc.getElementsByTagName("index").item(0).getAttributes().item(0).getTextContent());
            } catch (Exception ignored) { }
        }
        return offset;
    }
}

/*
 * Checks two things the app does at start, with no screen involved. The lookup lists must load
 * through the API, and the periodic update check must be put into WorkManager exactly once, even
 * when the application starts again. Both read what the application's own start-up did against the
 * stub server.
 */
package org.quatanor.android.beerbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.LoadResult;
import unnamed.LookupLists;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void lookupsArriveThroughTheApi() {
        BeerBrowserApp application = (BeerBrowserApp) RuntimeEnvironment.getApplication();
        LiveData<?> lookups = application.api.getLookups();
        // An observer makes the LiveData active, and the empty one keeps it active for the whole
        // test.
        lookups.observeForever(value -> { });
        app.await(() -> lookups.getValue() != null && ((LoadResult) lookups.getValue()).isSuccess());
        LookupLists lists = (LookupLists) ((LoadResult) lookups.getValue()).data;
        // nameOf maps an id to its name within one lookup list. Ids 1 and 2 are entries in the
        // stub server's lists.
        assertEquals("Lager", LookupLists.nameOf(1, lists.types));
        assertEquals("Can", LookupLists.nameOf(2, lists.packages));
        assertEquals("Belgium", LookupLists.nameOf(1, lists.countries));
    }

    @Test
    public void updateCheckIsEnqueuedOnceAndKeptOnTheNextStart() throws Exception {
        BeerBrowserApp application = (BeerBrowserApp) RuntimeEnvironment.getApplication();
        WorkManager workManager = WorkManager.getInstance(application);
        // get blocks on the future until the WorkManager query finishes.
        List<WorkInfo> first = workManager.getWorkInfosForUniqueWork("update-check").get();
        assertEquals(1, first.size());
        assertEquals(WorkInfo.State.ENQUEUED, first.get(0).getState());
        // WorkManager tags a request with its worker class name, so this shows which worker the
        // request runs.
        assertTrue(first.get(0).getTags().contains(
                org.quatanor.android.beerbrowser.update.UpdateWorker.class.getName()));

        // Every six hours, within the last five minutes of the period.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(application)
                .getWorkDatabase().workSpecDao().getWorkSpec(first.get(0).getId().toString())).get();
        assertEquals(21600000L, spec.intervalDuration);
        assertEquals(300000L, spec.flexDuration);

        // Calling onCreate again repeats the start. The same id shows the existing work was kept,
        // not replaced.
        application.onCreate();
        List<WorkInfo> second = workManager.getWorkInfosForUniqueWork("update-check").get();
        assertEquals(1, second.size());
        assertEquals(first.get(0).getId(), second.get(0).getId());
    }
}

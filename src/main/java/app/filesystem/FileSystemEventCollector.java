/*
 * Collects flow values for a FileSystemFragment and routes each one to the fragment's view models
 * or to navigation, using handling chosen by an index fixed at construction. Indices 0 to 2 expect
 * Boolean values, 3 expects a FileSystemEvent and 4 a list of GroupFileSystemItem; any other index
 * treats values as DispatchEvent. The casts are unchecked, so attaching a collector to a flow of
 * the wrong type fails with ClassCastException on the first emission. Every branch finishes
 * without suspending and returns z5.c_2.a.
 */
package app.filesystem;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import app.events.DispatchEvent;
import app.events.LoadingState;
import app.events.FileSystemEvent;
import app.model.GroupFileSystemItem;

import com.britefen.zip.ui.MainViewModel;
import com.britefen.zip.ui.fileSystem.FileDir;
import com.britefen.zip.ui.fileSystem.FileSystemFragment;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FileSystemEventCollector implements FlowCollector {
    public final int index;

    public final FileSystemFragment fragment;


    public FileSystemEventCollector(FileSystemFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;

    }

    @Override
    public final Object emit(Object uncastedValue,
                             Continuation continuation) {

        switch (index) {
            case 0: {
                Boolean isCompress = (Boolean) uncastedValue;
                // Unboxing here means a null value throws NullPointerException before the view
                // model is touched.
                isCompress.booleanValue();
                fragment.getFileSystemViewModel().mutableIsCompress.setValue(isCompress);
                return z5.c_2.a;
            }
            case 1: {
                // A null value fails on unboxing, and false does nothing; only true triggers the
                // lazy-list action.
                if ((Boolean) uncastedValue) {
                    FileSystemFragment.dispatchLazyListAction((FileSystemFragment) fragment, 0, true);
                }
                return z5.c_2.a;
            }
            case 2: {
                Boolean refresh = (Boolean) uncastedValue;
                boolean isFinished = refresh.booleanValue();
                fragment.getFileSystemViewModel().mutableIsRefresh.setValue(refresh);
                // The refresh flag is stored in either case, but only true starts the postponed
                // enter transition.
                if (isFinished) {
                    fragment.startPostponedEnterTransition();
                }

                return z5.c_2.a;
            }
            case 3: {
                FileSystemEvent event = (FileSystemEvent) uncastedValue;
                // A FileSystemEvent of any other subtype is ignored.
                if (event instanceof FileOpenEvent) {
                    fragment.getMainViewModel().selectAll(((FileOpenEvent) event).zipFile);
                } else if (event instanceof DirChangeEvent) {
                    fragment.getMainViewModel().unSelectAll(((DirChangeEvent) event).zipFile);
                } else if (event instanceof ErrorEvent) {
                    fragment.getMainViewModel().exitEditMode(((ErrorEvent) event).message);
                }
                return z5.c_2.a;
            }
            case 4: {
                List<GroupFileSystemItem> dataList = (List) uncastedValue;
                // In this case only MainViewModel's currentDir is updated, and the emitted list is
                // not read.
                if (fragment.getFileSystemViewModel().shouldOnlyUpdateCurrentDir()) {
                    File currentDirFile = fragment.getFileSystemViewModel().getCurrentDirFile();
                    if (currentDirFile != null) {
                        MainViewModel mainViewModel = fragment.getMainViewModel();
                        mainViewModel.currentDir.setValue(currentDirFile);
                    }
                } else {
                    // Hand the current directory back to the previous screen.
                    NavBackStackEntry prevBackStackEntry = FragmentKt.findNavController(fragment).getPreviousBackStackEntry();
                    // With no previous back-stack entry, the hand-back is skipped and the
                    // directory data is still updated below.
                    if (prevBackStackEntry != null) {
                        SavedStateHandle stateHandle = prevBackStackEntry.getSavedStateHandle();
                        if (stateHandle != null) {
                            stateHandle.set("UPDATE_DIR_KEY", fragment.getFileSystemViewModel().getCurrentDirFile());
                        }
                    }

                    // Sums item counts across groups; for example, groups holding 3 and 5 items
                    // give 8.
                    int fileCount = 0;

                    for (GroupFileSystemItem group : dataList) {
                        fileCount += group.data.size();
                    }

                    // Read again here because the earlier read existed only inside the saved-state
                    // step; a null directory skips the update.
                    File currentDirFile = fragment.getFileSystemViewModel().getCurrentDirFile();
                    if (currentDirFile != null) {
                        fragment.getMainViewModel().updateCurrentDirData(currentDirFile, fileCount, (FileDir) fragment.getFileSystemViewModel().fileDir.getValue());
                    }
                }

                return z5.c_2.a;
            }
            default: {
                // Only LoadingState gets a reaction; all other dispatch events are dropped.
                DispatchEvent event = (DispatchEvent) uncastedValue;
                if (event instanceof LoadingState) {
                    fragment.getFileSystemViewModel().onLoadingState();
                }

                return z5.c_2.a;
            }
        }
    }
}

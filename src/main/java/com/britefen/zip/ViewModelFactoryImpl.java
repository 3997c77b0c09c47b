/*
 * Backs HiltViewModelFactory for one view-model scope: the constructor stores the SavedStateHandle
 * and creates one SwitchingProvider per view-model type, each given its own index.
 * getHiltViewModelMap then exposes those providers keyed by each view-model's fully qualified
 * class name, and the factory finds the provider for a requested class by that name and calls get
 * on it. The class name strings, the fields and the indexes have to stay in step, since the name
 * is the only link between a requested view-model class and its provider.
 */
package com.britefen.zip;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;

public final class ViewModelFactoryImpl extends ViewModelComponentBase {
    /**
     * Held for the lifetime of this component and assigned before any provider is given this
     * instance.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Each provider field is created once in the constructor, so every map built by
     * getHiltViewModelMap holds the same provider objects.
     */
    public final SwitchingProvider bargainViewModelProvider;

    public final SwitchingProvider buyViewModelProvider;

    public final SwitchingProvider directorySelectViewModelProvider;

    public final SwitchingProvider drawerViewModelProvider;

    public final SwitchingProvider fileBrowserViewModelProvider;

    public final SwitchingProvider fileReaderViewModelProvider;

    public final SwitchingProvider fileSystemViewModelProvider;

    public final SwitchingProvider importSelectorViewModelProvider;

    public final SwitchingProvider mainFragmentViewModelProvider;

    public final SwitchingProvider mainViewModelProvider;

    public final SwitchingProvider passwordViewModelProvider;

    public final SwitchingProvider mileVoViewModelProvider;

    public final SwitchingProvider privacyDialogViewModelProvider;

    public final SwitchingProvider privacyViewModelProvider;

    public final SwitchingProvider rateActivityViewModelProvider;

    public final SwitchingProvider rateViewModelProvider;

    public final SwitchingProvider renameViewModelProvider;

    public final SwitchingProvider restrictViewModelProvider;

    public final SwitchingProvider splashViewModelProvider;

    public final SwitchingProvider subscriptionViewModelProvider;

    public final SwitchingProvider timeLineViewModelProvider;

    public final SwitchingProvider timeLineViewPagerViewModelProvider;

    public final SwitchingProvider trashViewModelProvider;

    public final SwitchingProvider tutorialListViewModelProvider;

    public final SwitchingProvider unArchiveProgressViewModelProvider;

    public final SwitchingProvider zipViewModelProvider;

    /**
     * Every provider receives the singleton component and this instance; the activity-retained
     * component parameter is not stored.
     */
    public ViewModelFactoryImpl(SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
        // Set first, so the field already has its value when this instance is passed to the
        // providers below.
        this.savedStateHandle = savedStateHandleParam;
        // Indexes run from 0 to 25 in the same order as the fields and the map entries, with each
        // index used once; a new view-model needs a new unused index here, a field and a matching
        // key in getHiltViewModelMap.
        bargainViewModelProvider = new SwitchingProvider(singletonComponent, this, 0, 1);
        buyViewModelProvider = new SwitchingProvider(singletonComponent, this, 1, 1);
        directorySelectViewModelProvider = new SwitchingProvider(singletonComponent, this, 2, 1);
        drawerViewModelProvider = new SwitchingProvider(singletonComponent, this, 3, 1);
        fileBrowserViewModelProvider = new SwitchingProvider(singletonComponent, this, 4, 1);
        fileReaderViewModelProvider = new SwitchingProvider(singletonComponent, this, 5, 1);
        fileSystemViewModelProvider = new SwitchingProvider(singletonComponent, this, 6, 1);
        importSelectorViewModelProvider = new SwitchingProvider(singletonComponent, this, 7, 1);
        mainFragmentViewModelProvider = new SwitchingProvider(singletonComponent, this, 8, 1);
        mainViewModelProvider = new SwitchingProvider(singletonComponent, this, 9, 1);
        passwordViewModelProvider = new SwitchingProvider(singletonComponent, this, 10, 1);
        mileVoViewModelProvider = new SwitchingProvider(singletonComponent, this, 11, 1);
        privacyDialogViewModelProvider = new SwitchingProvider(singletonComponent, this, 12, 1);
        privacyViewModelProvider = new SwitchingProvider(singletonComponent, this, 13, 1);
        rateActivityViewModelProvider = new SwitchingProvider(singletonComponent, this, 14, 1);
        rateViewModelProvider = new SwitchingProvider(singletonComponent, this, 15, 1);
        renameViewModelProvider = new SwitchingProvider(singletonComponent, this, 16, 1);
        restrictViewModelProvider = new SwitchingProvider(singletonComponent, this, 17, 1);
        splashViewModelProvider = new SwitchingProvider(singletonComponent, this, 18, 1);
        subscriptionViewModelProvider = new SwitchingProvider(singletonComponent, this, 19, 1);
        timeLineViewModelProvider = new SwitchingProvider(singletonComponent, this, 20, 1);
        timeLineViewPagerViewModelProvider = new SwitchingProvider(singletonComponent, this, 21, 1);
        trashViewModelProvider = new SwitchingProvider(singletonComponent, this, 22, 1);
        tutorialListViewModelProvider = new SwitchingProvider(singletonComponent, this, 23, 1);
        unArchiveProgressViewModelProvider = new SwitchingProvider(singletonComponent, this, 24, 1);
        zipViewModelProvider = new SwitchingProvider(singletonComponent, this, 25, 1);
    }

    @Override
    public final Map getHiltViewModelMap() {
        // The expected size of 26 matches the 26 puts below, so the table is sized up front and
        // does not resize while filling; the linked map keeps insertion order.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(26);
        // Keys must equal the view-model's fully qualified class name; for example a request for
        // com.britefen.zip.ui.trash.TrashViewModel finds trashViewModelProvider, the provider
        // built with index 22.
        map.put("com.britefen.user.ui.buyProduct.bargin.BargainViewModel", bargainViewModelProvider);
        map.put("com.britefen.user.ui.buyProduct.BuyViewModel", buyViewModelProvider);
        map.put("com.britefen.zip.ui.widget.selectDirectory.DirectorySelectViewModel", directorySelectViewModelProvider);
        map.put("com.britefen.zip.ui.drawerSetting.DrawerViewModel", drawerViewModelProvider);
        map.put("com.britefen.zip.ui.fileBrowser.externalStorage.FileBrowserViewModel", fileBrowserViewModelProvider);
        map.put("com.britefen.zip.ui.fileReader.FileReaderViewModel", fileReaderViewModelProvider);
        map.put("com.britefen.zip.ui.fileSystem.FileSystemViewModel", fileSystemViewModelProvider);
        map.put("com.britefen.zip.ui.widget.importMethod.ImportSelectorViewModel", importSelectorViewModelProvider);
        map.put("com.britefen.zip.ui.main.MainFragmentViewModel", mainFragmentViewModelProvider);
        map.put("com.britefen.zip.ui.MainViewModel", mainViewModelProvider);
        map.put("com.britefen.zip.ui.widget.password.PasswordViewModel", passwordViewModelProvider);
        map.put("com.britefen.zip.ui.fileBrowser.photo.MileVoViewModel", mileVoViewModelProvider);
        // Class names from other packages are keyed the same way, so one map serves view-models
        // from several modules.
        map.put("com.solveno.common.widget.dialog.PrivacyDialogViewModel", privacyDialogViewModelProvider);
        map.put("com.britefen.zip.ui.widget.privacy.PrivacyViewModel", privacyViewModelProvider);
        map.put("com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityViewModel", rateActivityViewModelProvider);
        map.put("com.britefen.zip.ui.widget.rate.RateViewModel", rateViewModelProvider);
        map.put("com.britefen.zip.ui.widget.rename.RenameViewModel", renameViewModelProvider);
        map.put("com.britefen.zip.ui.widget.restrict.RestrictViewModel", restrictViewModelProvider);
        map.put("com.britefen.ad.ui.SplashViewModel", splashViewModelProvider);
        map.put("com.britefen.user.ui.buyProduct.SubscriptionViewModel", subscriptionViewModelProvider);
        map.put("com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewModel", timeLineViewModelProvider);
        map.put("com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewPagerViewModel", timeLineViewPagerViewModelProvider);
        map.put("com.britefen.zip.ui.trash.TrashViewModel", trashViewModelProvider);
        map.put("com.britefen.zip.ui.tutorial.TutorialListViewModel", tutorialListViewModelProvider);
        map.put("com.britefen.zip.ui.main.widget.progress.UnArchiveProgressViewModel", unArchiveProgressViewModelProvider);
        map.put("com.britefen.zip.ui.widget.zip.ZipViewModel", zipViewModelProvider);
        // With all 26 entries added, the unmodifiable branch is the one taken: callers get a
        // read-only view, and a put on it throws UnsupportedOperationException. Each call builds a
        // fresh map around the same providers.
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }
}
